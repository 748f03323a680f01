package com.belvenia.arctiscompanion.services.bluetooth.devices

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.airoha_client.AirohaClient
import com.belvenia.arctiscompanion.analytics.HeadsetData
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadataItem
import com.belvenia.arctiscompanion.device_registration.ConnectionStep
import com.belvenia.arctiscompanion.eq_presets.EQPreset
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.eq_presets.EQPresetTenBand
import com.belvenia.arctiscompanion.eq_presets.EqualizerService
import com.belvenia.arctiscompanion.models.device.DeviceFamily
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteSpinColor
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteState
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.BluetoothPowerOnDefaultService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ExtendedRangeModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.InactivityTimerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.PowerOptionsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Drives one headset over an AirohaClient connection and receives both its unsolicited sync
 * messages and its connect/disconnect events.
 */
class NovaEliteBTService(private val btConnection: AirohaClient,
                         private val coroutineScope: CoroutineScope
) : HeadsetBluetoothService, 
    ExtendedRangeModeService, 
    EqualizerService, 
    PowerOptionsService, 
    InactivityTimerService, 
    BluetoothPowerOnDefaultService, 
    AirohaClient.SyncMessageListener, 
    AirohaClient.ConnectionListener {

    // Context + services
    private lateinit var appContext: Context
    private lateinit var connectedDevicesService: ConnectedDevicesService

    // Headset info
    override var btDevice: BluetoothDevice? = null
    override lateinit var isInitialized: ObservableBoolean
    override lateinit var deviceFriendlyName: String
    override lateinit var deviceFamily: DeviceFamily
    var metadataHandled = false

    // State
    private lateinit var _connectionState: MutableStateFlow<ConnectionStep>
    override lateinit var connectionState: StateFlow<ConnectionStep>
    override lateinit var headsetState: HeadsetState
    override var oldState: HeadsetData? = null
    var saveIconAnimationStartCallback: (() -> Unit)? = null
    override var readyCallback: Observable.OnPropertyChangedCallback? = null
    /**
     * Casts headsetState to NovaEliteState, so this throws if headsetState is another HeadsetState
     * type or has not been assigned yet.
     */
    override fun getCurrentFirmwareVersions(): Map<String, String>
    {
        val rvList = mutableMapOf<String, String>()
        rvList.apply {
            put("rx_mcu", (headsetState as NovaEliteState).rxMCUVersion)
            put("rx_bt", (headsetState as NovaEliteState).rxBTVersion)
            put("tx_dsp", (headsetState as NovaEliteState).dspVersion)
            put("tx_mcu_1", (headsetState as NovaEliteState).txMCU1Version)
            put("tx_mcu_2", (headsetState as NovaEliteState).txMCU2Version)
        }

        return rvList
    }



    // EQ Presets
    private lateinit var btPresetFlow: MutableStateFlow<List<EQPresetTenBand>> 
    private lateinit var micPresetFlow: MutableStateFlow<List<EQPresetTenBand>> 


    /**
     * Only MIC and SPEAKER_BT have preset lists here; any other peripheral gets null. Both flows
     * are lateinit and must be assigned before either method is called.
     */
    override fun observePresets(eqPresetPeripheral: EQPresetPeripheral): Flow<List<EQPreset>>? = when (eqPresetPeripheral) {
            EQPresetPeripheral.MIC -> micPresetFlow
            EQPresetPeripheral.SPEAKER_BT -> btPresetFlow
            else -> null
    }
    override fun getPresets(eqPresetPeripheral: EQPresetPeripheral): List<EQPreset>? = when (eqPresetPeripheral) {
            EQPresetPeripheral.MIC -> micPresetFlow.value
            EQPresetPeripheral.SPEAKER_BT -> btPresetFlow.value
            else -> null
    }

    /**
     * Hands out the mutable flow itself, so callers can push connection steps that connectionState
     * observers will see.
     */
    fun get_connectionState(): MutableStateFlow<ConnectionStep> { return _connectionState }

    /**
     * A null device returns false and changes no state.
     */
    override fun initializeAndConnectToDevice(device: BluetoothDevice?): Boolean {
        device?.let {
            btDevice = it
            loggingService.debug(TAG, "Connecting to ${it.address}")
            _connectionState.value = ConnectionStep.HeadsetInitializationProgress(
                appContext.getString(R.string.connection_novaEliteStep1)
            )
            // The listener is registered before connecting so sync messages that arrive while the
            // link comes up are dispatched.
            btConnection.setSyncMessageListener(this)
            btConnection.connectToDevice(it,NovaEliteAirohaDevicePayloadHelper(),this)
            return true
        }

        return false
    }
    override fun onDeviceConnected(device: BluetoothDevice) {
        // Runs headset initialization off the callback thread on the shared scope.
        coroutineScope.launch { 
            initializeHeadset()
        }
    }
    override fun onDeviceDisconnected(device: BluetoothDevice) {
        // Cancelling the scope is final: later launches on it, including from a reconnect on this
        // instance, never run.
        coroutineScope.cancel()
    }
    override fun onSyncMessageReceived( commandId: Byte, data: ByteArray) {
        // Ids are matched as signed bytes, so ids above 127 are written as negative numbers. An
        // unlisted id is ignored.
        when (commandId) {
            (-69).toByte() -> handleSyncMicMutedStatus(data)
            (-75).toByte() -> handleSyncConnectionStatus(data)
            (-73).toByte() ->  handleSyncBatteryStatus(data)
            (-72).toByte() -> handleSyncANCLevel(data)
            (-71).toByte() -> handleSyncTransparencyLevel(data)
            (-67).toByte() -> handleSyncNoiseCancelMode(data)
            (55).toByte() -> handleSyncMicVolume(data)
            (-65).toByte() -> handleSyncMuteBrightness(data)
            (56).toByte() -> handleSyncSidetone(data)
            (60).toByte() -> handleSyncMicNoiseReduction(data)
            (57).toByte() -> handleSyncOnEarSidetone(data)
            (39).toByte() -> handleSyncVolumeLimiter(data)
            (-78).toByte() -> handleSyncBluetoothPowerOnDefault(data)
            (-63).toByte() -> handleSyncAutoOffTimerDelay(data)
            (-77).toByte() -> handleSyncBluetoothCallOption(data)
            (29).toByte() -> handleGetMicEQSettings(data)
            (27).toByte() -> handleGet24gEQSettings(data)
            (31).toByte() -> handleGetBTEQSettings(data)
        }
    }

    /**
     * Requires btDevice to be set, since every `!!` here throws otherwise. Each failure path calls
     * destroy() and returns.
     */
    private fun setupConnectedDeviceAndMetadataHandling(spinColor: NovaEliteSpinColor)
    {
        // Get the real copy of the supported device from the database & stop service if it's null or can't be found
        // this data is used to create the connectedDevice based on a match on BluetoothName
        val supportedDevice = devicesService.getDeviceByBluetoothId(btDevice!!.name)
        if (supportedDevice != null) {
            // Upsert the connected device, if necessary
            try {
                // A null result becomes an exception here, so it is handled by the same catch as a
                // failed insert.
                connectedDevice = connectedDevicesService.upsertConnectedDevice(supportedDevice.id, btDevice!!.address)!!
            } catch (e: Exception) {
                loggingService.error(TAG, "Unable to insert connected device for supported device: ${supportedDevice.id} - ${e.message}")
                destroy()
                return
            }

            // Only handle metadata when the connected device has none yet
            if (connectedDevice.metadata.isEmpty()) {
                // Map the spin color to the color name to be saved
                val colorName = when (spinColor) {
                    NovaEliteSpinColor.BLACK -> appContext.getString(R.string.general_color_black)
                    NovaEliteSpinColor.WHITE -> appContext.getString(R.string.general_color_white)
                    NovaEliteSpinColor.SAGE_AND_GOLD -> appContext.getString(R.string.general_color_sageAndGold)
                    else -> appContext.getString(R.string.general_color_black)
                }

                // Upsert the metadata for this connected device
                try {
                    // As above, a null result is treated as a failed upsert.
                    connectedDevice = connectedDevicesService.upsertConnectedDeviceMetadata(connectedDevice.connectedDevice.id, buildMetadataItems(colorName))!!
                } catch (e: Exception) {
                    loggingService.error(
                        TAG,
                        "Unable to insert metadata for connected device: ${connectedDevice.connectedDevice.id} - ${e.message}"
                    )
                    destroy()
                    return
                }
            }
        } else {
            loggingService.error(TAG, "No supported device in database matches currently connected device ${btDevice!!.name}")
            destroy()
            return
        }
    }

    private fun buildMetadataItems(color: String): List<DeviceMetadataItem> {
        return listOf(
            DeviceMetadataItem("headset_color", color, "color"),
            DeviceMetadataItem("device_name", deviceFriendlyName, "device_name"),
            DeviceMetadataItem("platform", "PC", "platform")
        )
    }
}
