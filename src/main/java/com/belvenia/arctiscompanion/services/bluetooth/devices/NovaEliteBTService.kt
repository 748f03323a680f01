/*
 * Connects to the headset through an Airoha client, reads its settings, status, firmware and EQ
 * data into a single NovaEliteState, and lets the app change settings by sending command ids with
 * small byte payloads. Every state change goes through updateHeadsetState, which swaps in a
 * modified copy and posts it to the LiveData exposed as liveData. Setters run through
 * sendSetCommandToDevice: it applies the new value first, rolls back the touched fields if the
 * command fails, and on success restarts a ten-second timer whose expiry calls saveProfile to send
 * command 9. Unsolicited sync messages from the device arrive in onSyncMessageReceived and are
 * dispatched by command id to handlers that write the same state. Bluetooth and mic EQ presets are
 * held in two StateFlows, while 2.4 GHz parametric presets are imported into EQPresetsService.
 * initializeAndConnectToDevice has to run first, since later steps read btDevice.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.airoha_client.AirohaClient
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.analytics.DeviceConnectedEvent
import com.belvenia.arctiscompanion.analytics.DeviceSettingChangedEvent
import com.belvenia.arctiscompanion.analytics.FactoryResetEvent
import com.belvenia.arctiscompanion.analytics.HeadsetData
import com.belvenia.arctiscompanion.analytics.TwoFourGigahertzConnectionStatusChangedEvent
import com.belvenia.arctiscompanion.device_metadata.ConnectedDeviceMetadata
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadataItem
import com.belvenia.arctiscompanion.device_metadata.DevicesService
import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import com.belvenia.arctiscompanion.device_registration.ConnectionStep
import com.belvenia.arctiscompanion.eq_presets.EQPreset
import com.belvenia.arctiscompanion.eq_presets.EQPresetData
import com.belvenia.arctiscompanion.eq_presets.EQPresetDataDTO
import com.belvenia.arctiscompanion.eq_presets.EQPresetMetadata
import com.belvenia.arctiscompanion.eq_presets.EQPresetParametric
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.eq_presets.EQPresetTenBand
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService
import com.belvenia.arctiscompanion.eq_presets.EqualizerService
import com.belvenia.arctiscompanion.models.device.BluetoothCallOption
import com.belvenia.arctiscompanion.models.device.BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.models.device.DeviceFamily
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.novaElite.NovaElite24gMode
import com.belvenia.arctiscompanion.models.device.novaElite.NovaElite24gStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteANCLevel
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteBTStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteBatteryStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteCustomEQNameIndex
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteData
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteEQPresetSlot
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteInactivityTimer
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteLineOutMode
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicMuted
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicNoiseReduction
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicPresetSlot
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteNoiseControlType
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteSidetoneStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteSpinColor
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteState
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteUSBAudioInput
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteVolumeLimiter
import com.belvenia.arctiscompanion.models.device.novaElite.parametricEQ.NovaEliteParametricEQ
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.BluetoothPowerOnDefaultService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ExtendedRangeModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.InactivityTimerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.PowerOptionsService
import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType
import com.belvenia.arctiscompanion.util.CoroutineScopeProvider
import com.belvenia.arctiscompanion.util.extensions.getRangeOrNull
import com.belvenia.arctiscompanion.util.extensions.removeBytes
import com.belvenia.arctiscompanion.util.extensions.string
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.SortedMap
import java.util.UUID
import kotlin.text.Charsets
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Implements the headset, equalizer, power and inactivity-timer interfaces on top of one
 * AirohaClient, and every command is sent through that client. The instance also registers itself
 * as the client's sync-message listener and connection listener, so unsolicited device updates and
 * connect or disconnect events come back into this class.
 */
class NovaEliteBTService(
    override var loggingService: LoggingService,
    var eqPresetsService: EQPresetsService,
    override var analyticsService: AnalyticsService,
    override var devicesService: DevicesService,
    var connectedDevicesService: ConnectedDevicesService,
    private var appContext: Context,
    private val btConnection: AirohaClient,
    coroutineScopeProvider: CoroutineScopeProvider
) :
    HeadsetBluetoothService,
    ExtendedRangeModeService,
    EqualizerService,
    PowerOptionsService,
    InactivityTimerService,
    BluetoothPowerOnDefaultService,
    AirohaClient.SyncMessageListener,
    AirohaClient.ConnectionListener {
    override val TAG: String = "NovaEliteBTService"
    /**
     * All background work runs in this scope: initialization after connecting, the save timer, the
     * save and factory-reset coroutines, and the firmware refresh after a connection-status sync.
     * onDeviceDisconnected cancels the scope, which cancels every job still running in it.
     */
    private val coroutineScope: CoroutineScope = coroutineScopeProvider.getIOOperationsCoroutineScope(true)
    /**
     * Set by initializeAndConnectToDevice. setupConnectedDeviceAndMetadataHandling reads its name
     * and address with !!, so the connect call has to come first.
     */
    override var btDevice: BluetoothDevice? = null
    /**
     * Assigned only inside setupConnectedDeviceAndMetadataHandling: first from the
     * connected-device upsert, then replaced by the result of the metadata upsert. Reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var connectedDevice: ConnectedDeviceMetadata
    override var readyCallback: Observable.OnPropertyChangedCallback? = null
    /**
     * Guards getHeadsetStatus so that device and metadata setup runs once per service instance. It
     * is set after the setup call returns, whether that call succeeded or ended in destroy().
     */
    var metadataHandled = false
    /**
     * Analytics baseline. trackConnected fills it with the settings snapshot taken at connect
     * time, and trackSettingsChanged replaces it only when a newer snapshot differs. While it is
     * null, no settings-changed event is sent.
     */
    override var oldState: HeadsetData? = null
    /**
     * Invoked at the start of each save coroutine in saveProfile, before command 9 is sent.
     */
    var saveIconAnimationStartCallback: (() -> Unit)? = null

    /**
     * Backing flag, set to true in initializeHeadset once settings and status have been read. The
     * public property below only mirrors it.
     */
    private var _isInitialized = ObservableBoolean(false)
    /**
     * The anonymous subclass is built with _isInitialized as a dependency, so data binding
     * notifies its callbacks whenever the backing flag changes. get() always reads the backing
     * flag instead of its own stored value.
     */
    override var isInitialized: ObservableBoolean = object : ObservableBoolean(_isInitialized) {
        override fun get(): Boolean {
            return _isInitialized.get()
        }
    }

    // Nova Elite EQ presets
    private var btPresetFlow: MutableStateFlow<List<EQPresetTenBand>> = MutableStateFlow(
        listOf(
            /* Flat = [ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 ] */
            EQPresetTenBand("Flat", "FLAT", false, byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00), NovaEliteEQPresetSlot.FLAT.value),
            EQPresetTenBand("Bass Boost", "BASS", false, byteArrayOf(0x23, 0x37, 0x28, 0x0A, 0xF0.toByte(), 0xF0.toByte(), 0xF5.toByte(), 0xF5.toByte(), 0xF5.toByte(), 0xF5.toByte()), NovaEliteEQPresetSlot.BASSBOOST.value),
            EQPresetTenBand("Focus", "FOCUS", false, byteArrayOf(0xCD.toByte(), 0xDC.toByte(), 0xF5.toByte(), 0xDC.toByte(), 0xE6.toByte(), 0x28, 0x3C, 0x23, 0xDC.toByte(), 0x00), NovaEliteEQPresetSlot.FOCUS.value),
            EQPresetTenBand("Smiley", "SMILEY", false, byteArrayOf(0x1E, 0x23, 0x0F, 0xF0.toByte(), 0xD7.toByte(), 0xD7.toByte(), 0xE6.toByte(), 0x0F, 0x1E, 0x28), NovaEliteEQPresetSlot.SMILEY.value),
        )
    )

    // Nova Elite MIC presets
    private var micPresetFlow: MutableStateFlow<List<EQPresetTenBand>> = MutableStateFlow(
        listOf(
            /* Flat = [ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 ] */
            EQPresetTenBand("Flat", "FLAT", false, byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00), NovaEliteMicPresetSlot.FLAT.value),
            /* Balanced = [ -101, 0, 0, -31, -21, 0, 20, 30, 10, 0 ] */
            EQPresetTenBand("Balanced", "BAL", false, byteArrayOf(0x9B.toByte(), 0x00, 0x00, 0xE1.toByte(), 0xEB.toByte(), 0x00, 0x14, 0x1E, 0x0A, 0x00), NovaEliteMicPresetSlot.BALANCED.value),
            /* Broadcast 1 = [ -101, -101, -31, 60, 30, -26, 0, 30, 40, 40 ] **
            ** Broadcast 2 ==> [-101, 20, 50, 20, -31, -21, 0, 30, 40, 40]  */
            EQPresetTenBand("Broadcast High Pitch", "BC HI", false, byteArrayOf(0x9B.toByte(), 0x9B.toByte(), 0xE1.toByte(), 0x3C, 0x1E, 0xE6.toByte(), 0x00, 0x1E, 0x28, 0x28), NovaEliteMicPresetSlot.BROADCAST_HIGH.value),
            EQPresetTenBand("Broadcast Low Pitch", "BC LO", false, byteArrayOf(0x9B.toByte(), 0x14, 0x32, 0x14, 0xE1.toByte(), 0xEB.toByte(), 0x00, 0x1E, 0x28, 0x28), NovaEliteMicPresetSlot.BROADCAST_LOW.value),
            /* Clarity 1 = [ -101, -31, -26, 0, 0, 0, 30, 40, 40, 40 ]       **
            ** Clarity 2 = [ -101, -101, -41, -41, 0, 0, 30, 40, 40, 40 ]    */
            EQPresetTenBand("Clarity Low Pitch", "CT LO", false, byteArrayOf(0x9B.toByte(), 0xE1.toByte(), 0xE6.toByte(), 0x00, 0x00, 0x00, 0x1E, 0x28, 0x28, 0x28), NovaEliteMicPresetSlot.CLARITY_LOW.value),
            EQPresetTenBand("Clarity High Pitch", "CT HI", false, byteArrayOf(0x9B.toByte(), 0x9B.toByte(), 0xD7.toByte(), 0xD7.toByte(), 0x00, 0x00, 0x1E, 0x28, 0x28, 0x28), NovaEliteMicPresetSlot.CLARITY_HIGH.value),
            /* Deep = [ -101, 40, 40, 30, 0, -31, -11, 0, 0, 0 ]             */
            EQPresetTenBand("Deep Voice", "DEEP", false, byteArrayOf(0x9B.toByte(), 0x28, 0x28, 0x1E, 0x00, 0xE1.toByte(), 0xF5.toByte(), 0x00, 0x00, 0x00), NovaEliteMicPresetSlot.DEEP.value),
            /* Less Nasal = [ -101, 0, 0, 0, -21, -41, -21, 20, 40, 0 ]      */
            EQPresetTenBand("Less Nasal", "NASAL", false, byteArrayOf(0x9B.toByte(), 0x00, 0x00, 0x00, 0xEB.toByte(), 0xD7.toByte(), 0xEB.toByte(), 0x14, 0x28, 0x00), NovaEliteMicPresetSlot.LESS_NASAL.value),
        )
    )

    /**
     * Min, max and step triples for the adjustable levels. For example, mic volume runs from 1 to
     * 10 in steps of 1, giving ten values, and the noise reduction levels run from 0 to 3.
     */
    companion object {
        const val minSidetone = 0f
        const val maxSidetone = 10f
        const val stepSidetone = 1f

        const val minOnEarSidetone = 0f
        const val maxOnEarSidetone = 10f
        const val stepOnEarSidetone = 1f

        const val minMicVolume = 1f
        const val maxMicVolume = 10f
        const val stepMicVolume = 1f
        const val minBoomReductionValue = 0f
        const val maxBoomReductionValue = 3f
        const val stepBoomReductionValue = 1f

        const val minOnEarReductionValue = 0f
        const val maxOnEarReductionValue = 3f
        const val stepOnEarReductionValue = 1f

        val minANCValue = 1f
        val maxANCValue = 3f
        val stepANCValue = 1f
        val minTransparencyValue = 1f
        val maxTransparencyValue = 10f
        val stepTransparencyValue = 1f

        const val minMuteBrightness = 0f
        const val maxMuteBrightness = 10f
        const val stepMuteBrightness = 1f

        // Set command ids. The device reports changes with the same ids, which
        // onSyncMessageReceived matches as signed bytes: 0xBD is -67, 0xB9 is -71, 0xC1 is -63,
        // 0xB8 is -72, 0xB3 is -77 and 0xB2 is -78.
        const val WRITE_NOVA_ELITE_SET_NOISE_CONTROL_COMMAND_ID = 0xBD.toByte() //189

        const val WRITE_NOVA_ELITE_SET_TRANSPARENCY_LEVEL_COMMAND_ID = 0xB9.toByte() //185

        const val WRITE_NOVA_ELITE_SET_INACTIVITY_TIMER_COMMAND_ID = 0xC1.toByte() //193

        const val WRITE_NOVA_ELITE_SET_ANC_LEVEL_COMMAND_ID = 0xB8.toByte() //184
        const val WRITE_NOVA_ELITE_SET_BT_CALL_OPTION_COMMAND_ID = 0xB3.toByte() //179
        const val WRITE_NOVA_ELITE_SET_BLUETOOTH_POWER_ON_DEFAULT_COMMAND_ID = 0xB2.toByte() //178

        // Read command used by getAudioSettings; its response carries the band data, parametric
        // blocks and audio options that are parsed there.
        const val WRITE_NOVA_ELITE_GET_AUDIO_SETTINGS_COMMAND_ID = 0x20.toByte() //32
    }

    /**
     * Rebuilt on each read. Both device names map to identical per-component versions, and the
     * keys are the same five component keys used by currentFirmwareVersions. The getter refers to
     * novaEliteDeviceName and novaEliteSGDeviceName, which are declared further down; this works
     * because the getter only runs after construction.
     */
    override val targetFirmwareVersions: SortedMap<String, SortedMap<String, String>>
        get() = mapOf(
            novaEliteDeviceName to mapOf(
                "rx_mcu" to "0002.004.086",
                "rx_bt" to "0002.004.086",
                "tx_dsp" to "0002.004.086",
                "tx_mcu_1" to "0001.025.000",
                "tx_mcu_2" to "0001.025.000"
            ).toSortedMap(),
            novaEliteSGDeviceName to mapOf(
                "rx_mcu" to "0002.004.086",
                "rx_bt" to "0002.004.086",
                "tx_dsp" to "0002.004.086",
                "tx_mcu_1" to "0001.025.000",
                "tx_mcu_2" to "0001.025.000"
            ).toSortedMap(),
        ).toSortedMap()

    override var targetFirmwareShortReleaseNotes: String? = null

    /**
     * Timer values in enum order. setInactivityTimerFromDropdown converts the chosen dropdown
     * position with NovaEliteInactivityTimer.fromInt, so a position only works if some entry has
     * that value.
     */
    override val inactivityTimerValues: List<Int> = NovaEliteInactivityTimer.entries.map { it.value.toInt() }

    /**
     * Seven labels in dropdown order: never, one minute, then 5, 10, 15, 30 and 60 minutes. Each
     * position must match a value in NovaEliteInactivityTimer for setInactivityTimerFromDropdown
     * to accept it.
     */
    override val inactivityTimerOptionsText: List<String> = listOf(
        appContext.getString(R.string.general_never),
        appContext.getString(R.string.general_oneMinute),
        appContext.getString(R.string.general_numMinutes, 5),
        appContext.getString(R.string.general_numMinutes, 10),
        appContext.getString(R.string.general_numMinutes, 15),
        appContext.getString(R.string.general_numMinutes, 30),
        appContext.getString(R.string.general_numMinutes, 60),
    )

    override val inactivityTimerNestedMenu: Boolean = true
    override var inactivityTimerDescription: String = appContext.getString(R.string.deviceSetting_inactivityTimer_description)
    /**
     * Replaced in getHeadsetStatus: the sage-and-gold spin color switches it to
     * novaEliteSGDeviceName, and every other color to novaEliteDeviceName. The same string then
     * goes into the headset metadata, the state and the analytics data.
     */
    override var deviceFriendlyName: String = "Arctis Nova Elite"
    val novaEliteDeviceName = "Arctis Nova Elite"
    val novaEliteSGDeviceName = "Arctis Nova Elite S&G"
    override var deviceFamily: DeviceFamily = DeviceFamily.NOVA_ELITE
    /**
     * Progress step shown while connecting: step 1 on creation and on each connect call, step 2
     * when initializeHeadset starts reading, and step 3 once settings and status are in.
     */
    private val _connectionState: MutableStateFlow<ConnectionStep> = MutableStateFlow(ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_novaEliteStep1)))
    override val connectionState: StateFlow<ConnectionStep> = _connectionState.asStateFlow()
    /**
     * The link state is owned by the Airoha client. This getter only passes the client's flow
     * through, and mConnectionState reads the same value.
     */
    override val connectionStateFlow: StateFlow<BluetoothConnectionState>
        get() {
            return btConnection.observeStatus
        }

    /**
     * The only state object. It is always a NovaEliteState and is replaced, not mutated, through
     * updateHeadsetState, which also posts each new value to headsetStateData.
     */
    override var headsetState: HeadsetState = NovaEliteState()
    private var headsetStateData: MutableLiveData<HeadsetState> = MutableLiveData(headsetState)

    /**
     * Builds a new map on each read from the five version strings that getFirmwareVersions and
     * getHeadsetStatus store in the state. It uses the same keys as targetFirmwareVersions.
     */
    override val currentFirmwareVersions: Map<String, String> get()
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





    /**
     * Only mic and Bluetooth speaker presets are held here; any other peripheral returns null. The
     * flows emit a new list whenever updateCustomPresetInBTPresetList swaps in a custom preset.
     */
    override fun observePresets(eqPresetPeripheral: EQPresetPeripheral): Flow<List<EQPreset>>? = when (eqPresetPeripheral) {
            EQPresetPeripheral.MIC -> micPresetFlow
            EQPresetPeripheral.SPEAKER_BT -> btPresetFlow
            else -> null
    }
    /**
     * Snapshot version of observePresets: the current list of the same flow, or null for any other
     * peripheral.
     */
    override fun getPresets(eqPresetPeripheral: EQPresetPeripheral): List<EQPreset>? = when (eqPresetPeripheral) {
            EQPresetPeripheral.MIC -> micPresetFlow.value
            EQPresetPeripheral.SPEAKER_BT -> btPresetFlow.value
            else -> null
    }

    override fun getCurrentlySetEQ(eqPresetPeripheral: EQPresetPeripheral): Flow<EQPreset?> =
        super<HeadsetBluetoothService>.getCurrentlySetEQ(eqPresetPeripheral)

    /**
     * Returns the mutable flow itself, so a caller can write connection steps directly alongside
     * the ones this class posts.
     */
    fun get_connectionState(): MutableStateFlow<ConnectionStep> { return _connectionState }

    /**
     * Stores the device, resets the progress to step 1, and starts the client connection with a
     * Nova Elite payload helper and this instance as the connection listener. It returns true once
     * the connect call has been issued; the outcome of the connection arrives later through
     * onDeviceConnected.
     */
    override fun initializeAndConnectToDevice(device: BluetoothDevice): Boolean {
        device?.let {
            btDevice = it
            loggingService.debug(TAG, "Connecting to ${it.address}")
            _connectionState.value = ConnectionStep.HeadsetInitializationProgress(
                appContext.getString(R.string.connection_novaEliteStep1)
            )
            // The sync listener is set before connecting, so sync messages the client delivers
            // once the link is up are routed to onSyncMessageReceived.
            btConnection.setSyncMessageListener(this)
            btConnection.connectToDevice(it,NovaEliteAirohaDevicePayloadHelper(),this)
            return true
        }

        return false
    }
    /**
     * Initialization is launched in the IO scope because every step suspends on a device round
     * trip; this callback returns right away.
     */
    override fun onDeviceConnected(device: BluetoothDevice) {
        coroutineScope.launch { 
            initializeHeadset()
        }
    }
    /**
     * Cancelling the scope stops initialization, a pending save timer and any save in flight for
     * this instance.
     */
    override fun onDeviceDisconnected(device: BluetoothDevice) {
        coroutineScope.cancel()
    }
    /**
     * Dispatches device-initiated updates by command id; ids not listed are ignored. The signed
     * values are the set command ids read as bytes. For example, 55 is 0x37 from setMicVolume and
     * -65 is 0xBF from setMuteBrightness. The ids 29, 27 and 31 are 0x1D, 0x1B and 0x1F from
     * setEQPreset, and their data goes to the same EQ handlers used by the initial reads.
     */
    override fun onSyncMessageReceived( commandId: Byte, data: ByteArray) {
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
     * Finds the supported-device record whose Bluetooth id equals the device's Bluetooth name,
     * then upserts the connected device by record id and MAC address. It writes headset color,
     * name and platform metadata only when the stored device has no metadata yet. A lookup miss, a
     * null result or an exception is logged and ends in destroy().
     */
    private fun setupConnectedDeviceAndMetadataHandling(spinColor: NovaEliteSpinColor)
    {
        // Get the real copy of the supported device from the database & stop service if it's null or can't be found
        // this data is used to create the connectedDevice based on a match on BluetoothName
        val supportedDevice = devicesService.getDeviceByBluetoothId(btDevice!!.name)
        if (supportedDevice != null) {
            // Upsert the connected device, if necessary
            try {
                // A null result makes !! throw inside the try, so it is handled like any other
                // upsert failure.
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
                    // Spin colors outside these three, such as UNKNOWN, are stored as black.
                    NovaEliteSpinColor.BLACK -> appContext.getString(R.string.general_color_black)
                    NovaEliteSpinColor.WHITE -> appContext.getString(R.string.general_color_white)
                    NovaEliteSpinColor.SAGE_AND_GOLD -> appContext.getString(R.string.general_color_sageAndGold)
                    else -> appContext.getString(R.string.general_color_black)
                }

                // Upsert the metadata for this connected device
                try {
                    // The metadata is keyed by the connected device's id. The returned record
                    // replaces connectedDevice, so later readers see the metadata too.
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

    /**
     * Three fixed items: the localized color name, the current deviceFriendlyName as set by
     * getHeadsetStatus, and a platform that is always recorded as PC.
     */
    private fun buildMetadataItems(color: String): List<DeviceMetadataItem> {
        return listOf(
            DeviceMetadataItem("headset_color", color, "color"),
            DeviceMetadataItem("device_name", deviceFriendlyName, "device_name"),
            DeviceMetadataItem("platform", "PC", "platform")
        )
    }

    override var mConnectionState: BluetoothConnectionState
        get() = connectionStateFlow.value
        set(value) {
            // Assignments are only logged and dropped; reads always return the current value of
            // connectionStateFlow.
            loggingService.debug(
                TAG,
                "ignore request to set mConnectionState to $value. The connection state is maintained by the airoha client, not this service."
            )
        }

    // Reads settings, status and EQ data from the headset, syncs the custom EQ presets, then reports the connection.
    internal suspend fun initializeHeadset() {
        // Step 2 is posted before any device command, so the progress text changes while the reads
        // are in flight.
        _connectionState.value =
            (ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_novaEliteStep2)))

        // The settings read is the only one whose failure stops initialization. The method then
        // returns with progress left at step 2 and isInitialized still false, so the later EQ,
        // name and serial reads are skipped.
        val settingsSuccess = getHeadsetSettings()
        if (settingsSuccess.isFailure) return
        // The status read returns nothing to check. If it fails, the firmware versions, spin color
        // and friendly name keep their previous values, and metadata setup does not run.
        getHeadsetStatus()

        _connectionState.value = ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_novaEliteStep3))

        // isInitialized turns true before the EQ, custom-name and audio-settings reads, so
        // observers can treat the headset as ready while those are still loading.
        _isInitialized.set(true)

        // Each call reads the current preset record for one path and passes it to the same handler
        // that sync messages of that EQ type use.
        getCurrent24gEQ()
        getCurrentBTEQ()
        getCurrentMicEQ()

        // The four names are queried one at a time, each in its own round trip; a failed query
        // yields null.
        val twoFourGhz = getCustomEQName(NovaEliteCustomEQNameIndex.TWO_FOUR)
        val twoFourGhzGame = getCustomEQName(NovaEliteCustomEQNameIndex.TWO_FOUR_GAME)
        val bluetooth = getCustomEQName(NovaEliteCustomEQNameIndex.BLUETOOTH)
        val mic = getCustomEQName(NovaEliteCustomEQNameIndex.MIC)
        // The audio settings read and the custom preset import run only when all four names were
        // read; one failed name query skips the whole block.
        if (bluetooth != null && mic != null && twoFourGhz != null && twoFourGhzGame != null) {
            // The Bluetooth and mic names label the custom presets that are built from the band
            // bytes in the audio settings response.
            getAudioSettings(
                bluetooth.longName,
                bluetooth.shortName,
                mic.longName,
                mic.shortName
            )?.let { audioSettings ->
                updateCustomPresetInBTPresetList(
                    audioSettings.btCustomEQonGameHub,
                    EQPresetPeripheral.SPEAKER_BT
                )

                // Like the Bluetooth call above, this puts the custom mic preset at the end of
                // micPresetFlow, replacing any earlier custom entry.
                updateCustomPresetInBTPresetList(
                    audioSettings.micCustomEQonGameHub,
                    EQPresetPeripheral.MIC
                )

                // The first 60-byte parametric block is imported as a custom 2.4 GHz preset under
                // the name read for index TWO_FOUR.
                checkAndUpsertNewEQPreset(
                    audioSettings.twoFourGhzCustomEQonGameHubParametricEQData,
                    true,
                    twoFourGhz.shortName,
                    twoFourGhz.longName
                )

                // The second block is imported, as non-custom, only when its long name is not
                // exactly CUSTOM; the comparison is case sensitive.
                if (twoFourGhzGame.longName != "CUSTOM") {
                    checkAndUpsertNewEQPreset(
                        audioSettings.twoFourGhzCustomGameEQonGameHubParametricEQData,
                        false,
                        twoFourGhzGame.shortName,
                        twoFourGhzGame.longName
                    )
                }
            }
        }

        // The serial is read before trackConnected, so the connected event's snapshot includes it.
        getSerialNumber()

        // Sets the analytics baseline and records the connection event; every later
        // settings-changed event compares against this baseline.
        trackConnected()
    }

    /**
     * Built fresh on each read from the current state; the firmware map uses the same component
     * keys as currentFirmwareVersions.
     */
    override val baseDeviceInfo: HeadsetData get() {
        val state = headsetState as NovaEliteState

        return HeadsetData(
            headsetName = deviceFriendlyName, fwVersion = mapOf(
                "tx_mcu_1" to state.txMCU1Version,
                "tx_mcu_2" to state.txMCU2Version,
                "tx_dsp" to state.dspVersion,
                "rx_mcu" to state.rxMCUVersion,
                "rx_bt" to state.rxBTVersion
            ), serialNum = state.serialNumber
        )
    }

    /**
     * Flattens the current state into the analytics snapshot used by the connected and
     * settings-changed events. Enums become fixed strings or numbers, and missing values become
     * empty strings or null.
     */
    override fun currentDeviceSettings(): HeadsetData {
        val baseDeviceInfo = this.baseDeviceInfo
        val state = headsetState as NovaEliteState

        // Only the raw 2.4 GHz status 0x08 counts as connected. Sidetone volumes are reported as 0
        // unless the matching sidetone is ON: for example, boom sidetone OFF with a stored volume
        // of 5 reports boom as 0.
        return NovaEliteData(
            headsetName = baseDeviceInfo.headsetName,
            fwVersion = baseDeviceInfo.fwVersion,
            serialNum = baseDeviceInfo.serialNum,
            spinColor = state.spinColor,
            batteryLevel = mapOf("headset" to state.batteryLevel, "hub" to state.chargerBatteryLevel),
            connectionStatus24g = state.status24G == 0x08,
            eq24gType = state.current24SpeakerPreset?.isCustom,
            eqName24g = state.twoFourGhzEQPresetLongName,
            eqBtType = state.currentBTSpeakerPreset?.isCustom,
            eqNameBt = state.btEQPresetLongName,
            eqMicType = state.currentBTMicPreset?.isCustom,
            eqNameMic = state.micEQPresetLongName,
            micVolume = state.micVolume,
            sidetoneVolume = mapOf(
                "boom" to if (state.boomSidetoneStatus == NovaEliteSidetoneStatus.ON) state.boomSidetoneVolume else 0,
                "on_ear" to if (state.onEarSidetoneStatus == NovaEliteSidetoneStatus.ON) state.onEarSidetoneVolume else 0
            ),
            volumeLimiter = state.volumeLimiter == NovaEliteVolumeLimiter.ENABLED,
            inactivityTimer = state.inactivityTimer?.let {
                // A null timer and an unrecognized timer value both report null; recognized values
                // are converted to minutes.
                NovaEliteInactivityTimer.fromInt(it)?.toMinutesInt()
            },
            btCallOption = when (state.bluetoothCallOption) {
                // The call option is reported with these fixed labels, and a missing value as an
                // empty string.
                BluetoothCallOption.DO_NOTHING -> "do nothing"
                BluetoothCallOption.LOWER_VOLUME -> "attenuate"
                BluetoothCallOption.MUTE -> "mute"
                null -> ""
            },
            btPowerOnDefault = state.bluetoothPowerOnDefault == BluetoothPowerOnDefault.ENABLED,
            noiseControl = mapOf(
                "enabled" to state.noiseCancelMode.toNoiseControlType().toString(), "anc_level" to when (state.ancLevel) {
                    // The ANC level is reported as 1, 2 or 3. The state keeps its previous ANC
                    // level when a device byte is unknown, so the value here is never null.
                    NovaEliteANCLevel.LOW -> 1
                    NovaEliteANCLevel.MIDDLE -> 2
                    NovaEliteANCLevel.HIGH -> 3
                },
                "transparency_level" to state.transparencyLevel
            ),
            noiseControlMic = mapOf(
                "enabled" to when (state.micNoiseReductionState) {
                    // The mic noise reduction mode and the per-mic levels are reported as labels.
                    // Levels other than 1, 2 and 3 become empty strings, so a level of 0 also
                    // reads as empty.
                    NovaEliteMicNoiseReduction.BOTH_OFF -> "both off"
                    NovaEliteMicNoiseReduction.BOOM_ON -> "boom on"
                    NovaEliteMicNoiseReduction.ON_EAR_ON -> "on-ear on"
                    NovaEliteMicNoiseReduction.BOTH_ON -> "both on"
                    else -> ""
                }, "boom" to when (state.boomNoiseReduction) {
                    0x01 -> "low"
                    0x02 -> "medium"
                    0x03 -> "high"
                    else -> ""
                },
                "on_ear" to when (state.onEarNoiseReduction) {
                    0x01 -> "low"
                    0x02 -> "medium"
                    0x03 -> "high"
                    else -> ""
                }
            ),
            xboxMode = state.xboxMode,
            usbAudioInput = when (state.usbAudioInput) {
                // USB input and line output modes are reported as lowercase labels, and a missing
                // value as an empty string.
                NovaEliteUSBAudioInput.USB1_ONLY -> "usb1_only"
                NovaEliteUSBAudioInput.USB1_USB2 -> "usb1_usb2"
                NovaEliteUSBAudioInput.USB1_USB3 -> "usb1_usb3"
                NovaEliteUSBAudioInput.USB1_XBOX -> "usb1_xbox"
                null -> ""
            }, lineOutputMode = when (state.lineOutputMode) {
                NovaEliteLineOutMode.SPEAKERS -> "speakers"
                NovaEliteLineOutMode.STREAM -> "stream"
                null -> ""
            },
        )
    }

    /**
     * Disconnects through the interface's disconnectDevice.
     * setupConnectedDeviceAndMetadataHandling calls this when a database step fails.
     */
    override fun destroy() {
        disconnectDevice()
    }

    /**
     * Encodes a preset for one peripheral into the device's record layout and sends it through
     * sendSetCommandToDevice. The slot and names in state change immediately and are restored if
     * the command fails. Mic and Bluetooth presets must be EQPresetTenBand and 2.4 GHz presets
     * EQPresetParametric; the casts throw otherwise.
     */
    override suspend fun setEQPreset(
        eqPreset: EQPreset,
        peripheral: EQPresetPeripheral,
        onAudibleChangeMade: () -> Unit,
    ) {
        when (peripheral) {
            // Mic record: command 0x1D with a 78-byte payload made of the slot, a 6-byte short
            // name, a 61-byte long name and 10 band bytes.
            EQPresetPeripheral.MIC -> {
                eqPreset as EQPresetTenBand

                // A null slot, or a slot byte that fromByte does not recognize, is sent as CUSTOM.
                val presetSlot: NovaEliteMicPresetSlot = if (eqPreset.presetSlot != null){
                    NovaEliteMicPresetSlot.fromByte(eqPreset.presetSlot!!) ?: NovaEliteMicPresetSlot.CUSTOM
                } else {
                    NovaEliteMicPresetSlot.CUSTOM
                }

                val presetShortName = eqPreset.shortName
                val presetLongName = eqPreset.name

                val presetShortNameByteArray = presetShortName.encodeToByteArray()
                val presetLongNameByteArray = presetLongName.encodeToByteArray()

                // Data Object
                //      1b  6b          61b        10b
                // [ Slot, Short name, Long name, Data ]
                val payload = ByteArray(1 + 6 + 61 + 10)
                // Payload byte 0 holds the slot. A short name such as FLAT fills bytes 1 to 4 and
                // leaves bytes 5 and 6 zero.
                payload[0] = presetSlot.value.toByte()

                // Unused bytes stay zero, so shorter names are zero-padded. The copy length is the
                // name's encoded byte count, cut to its 6-byte or 61-byte field.
                presetShortNameByteArray.copyInto(payload, 1, 0, minOf(presetShortNameByteArray.size, 6))
                presetLongNameByteArray.copyInto(payload, 7, 0, minOf(presetLongNameByteArray.size, 61))

                // The band bytes start at offset 68. Ten of them fill the payload up to its last
                // byte, and more than ten would make copyInto throw.
                eqPreset.data.copyInto(payload, 68, 0, eqPreset.data.size)

                // On failure only the mic slot and the two names are restored from the snapshot;
                // the preset lists are not touched.
                sendSetCommandToDevice(
                    0x1D.toByte(), payload,
                    {it.copy(micPresetSlot = presetSlot, micEQPresetShortName = presetShortName, micEQPresetLongName = presetLongName)},
                    {newState, oldState ->
                        newState.copy(
                            micPresetSlot = oldState.micPresetSlot,
                            micEQPresetShortName = oldState.micEQPresetShortName,
                            micEQPresetLongName = oldState.micEQPresetLongName
                        )
                    }
                )
            }
            // Bluetooth record: the same 78-byte layout and slot fallback as the mic branch, sent
            // with command 0x1F.
            EQPresetPeripheral.SPEAKER_BT -> {
                eqPreset as EQPresetTenBand

                val presetSlot: NovaEliteEQPresetSlot = if (eqPreset.presetSlot != null){
                    NovaEliteEQPresetSlot.fromByte(eqPreset.presetSlot!!)  ?: NovaEliteEQPresetSlot.CUSTOM
                } else {
                    NovaEliteEQPresetSlot.CUSTOM
                }

                val presetShortName = eqPreset.shortName
                val presetLongName = eqPreset.name

                val presetShortNameByteArray = presetShortName.encodeToByteArray()
                val presetLongNameByteArray = presetLongName.encodeToByteArray()

                // Data Object
                //      1b  6b          61b        10b
                // [ Slot, Short name, Long name, Data ]
                val payload = ByteArray(1 + 6 + 61 + 10)
                payload[0] = presetSlot.value.toByte()

                presetShortNameByteArray.copyInto(payload, 1, 0, minOf(presetShortNameByteArray.size, 6))
                presetLongNameByteArray.copyInto(payload, 7, 0, minOf(presetLongNameByteArray.size, 61))

                eqPreset.data.copyInto(payload, 68, 0, eqPreset.data.size)

                // The rollback restores only the Bluetooth slot and names.
                sendSetCommandToDevice(
                    0x1F.toByte(), payload,
                    {it.copy(btPresetSlot = presetSlot, btEQPresetShortName = presetShortName, btEQPresetLongName = presetLongName)},
                    {newState, oldState ->
                        newState.copy(
                            btPresetSlot = oldState.btPresetSlot,
                            btEQPresetShortName = oldState.btEQPresetShortName,
                            btEQPresetLongName = oldState.btEQPresetLongName
                        )
                    }
                )
            }
            // 2.4 GHz record: command 0x1B with a 128-byte payload; from offset 68 onward it holds
            // the converted parametric EQ.
            EQPresetPeripheral.SPEAKER_24GHZ -> {
                eqPreset as EQPresetParametric

                // Command: 0x1B

                val parametricEQParams = NovaEliteParametricEQ(eqPreset.data.parametricEQ)

                // The slot is derived from isCustom alone; any preset slot stored on the object is
                // not used here.
                val presetSlot: Byte = if (eqPreset.isCustom){
                    NovaEliteEQPresetSlot.CUSTOM.value.toByte()
                } else {
                    NovaEliteEQPresetSlot.SONAR.value.toByte()
                }

                // Turns the stored parametric EQ into device bytes. getCurrent24gEQ reads the same
                // region back from the last 60 bytes of the record.
                val parametricEQParamsByteArray = NovaEliteParametricEQ.convertNovaEliteParametricEQIntoDeviceData(parametricEQParams)

                val presetShortName = eqPreset.shortName
                val presetLongName = eqPreset.name

                val presetShortNameByteArray = presetShortName.encodeToByteArray()
                val presetLongNameByteArray = presetLongName.encodeToByteArray()

                // Data Object (128 bytes)
                //      1b  6b          61b        Rest of the data
                // [ Slot, Short name, Long name, EQ Params ]
                val payload = ByteArray(128)
                payload[0] = presetSlot
                presetShortNameByteArray.copyInto(payload, 1, 0, minOf(presetShortNameByteArray.size, 6))
                presetLongNameByteArray.copyInto(payload, 7, 0, minOf(presetLongNameByteArray.size, 61))
                // The parametric bytes fill at most the 60 bytes from offset 68 to 127; any unused
                // bytes stay zero.
                parametricEQParamsByteArray.copyInto(payload, 68, 0, parametricEQParamsByteArray.size)

                // The state records the slot as CUSTOM or SONAR, matching the byte that was sent.
                sendSetCommandToDevice(
                    0x1B.toByte(), payload,
                    {it.copy(twoFourGhzEQPresetLongName = presetLongName, twoFourGhzPresetSlot = if(eqPreset.isCustom) NovaEliteEQPresetSlot.CUSTOM else NovaEliteEQPresetSlot.SONAR, twoFourGhzEQPresetShortName = presetShortName)},
                    {newState, oldState ->
                        newState.copy(
                            twoFourGhzEQPresetLongName = oldState.twoFourGhzEQPresetLongName,
                            twoFourGhzPresetSlot = oldState.twoFourGhzPresetSlot,
                            twoFourGhzEQPresetShortName = oldState.twoFourGhzEQPresetShortName,
                        )
                    }
                )
            }
        }
    }

    /**
     * Maps the two requested levels to one mode byte and two level bytes for command 0x3C. A zero
     * level turns that mic off, but its level byte is still sent as 1. For example, boomNR 2 with
     * onEarNR 0 gives BOOM_ON with bytes 2 and 1, and both at 0 gives BOTH_OFF with 1 and 1. The
     * state stores the levels as passed, zeros included.
     */
    suspend fun setMicNoiseReduction(boomNR: Int, onEarNR: Int) {
        var micNRState = NovaEliteMicNoiseReduction.BOTH_OFF
        var bNR = 1
        var oNR = 1

        // Negative levels match none of these branches and leave the mode at BOTH_OFF.
        if(boomNR > 0 && onEarNR == 0){
            micNRState = NovaEliteMicNoiseReduction.BOOM_ON
            bNR = boomNR
        } else if (boomNR == 0 && onEarNR > 0) {
            micNRState = NovaEliteMicNoiseReduction.ON_EAR_ON
            oNR = onEarNR
        } else if (boomNR > 0 && onEarNR > 0) {
            micNRState = NovaEliteMicNoiseReduction.BOTH_ON
            bNR = boomNR
            oNR = onEarNR
        }

        // Command: 0x3C
        // Data Object
        //      1b 1b   1b
        // [ Mode, B, O ]

        sendSetCommandToDevice(
            0x3C.toByte(), byteArrayOf(micNRState.value.toByte(), bNR.toByte(), oNR.toByte()),
            {it.copy(
                micNoiseReductionState = micNRState,
                boomNoiseReduction = boomNR,
                onEarNoiseReduction = onEarNR
            )},
            {newState, oldState ->
                newState.copy(
                    micNoiseReductionState = oldState.micNoiseReductionState,
                    boomNoiseReduction = oldState.boomNoiseReduction,
                    onEarNoiseReduction = oldState.onEarNoiseReduction
                )
            }
        )
    }

    /**
     * Always the same LiveData instance; updateHeadsetState posts each new state to it.
     */
    override val liveData: MutableLiveData<HeadsetState> get() {
        return headsetStateData
    }

    override fun setState(newState: BluetoothConnectionState) {
        TODO("Not yet implemented")
    }

    override val extendedRangeMode: Boolean
        get() = TODO("Not yet implemented")
    override fun setExtendedRangeMode(enabled: Boolean) { TODO("Not yet implemented") }

    /**
     * Sends the mode as one byte with command 0x27. The state stores
     * NovaEliteVolumeLimiter.fromInt(newMode), and the rollback restores the previous limiter
     * value.
     */
    suspend fun setVolumeLimiter(newMode: Int) {
        sendSetCommandToDevice(
            0x27, byteArrayOf(newMode.toByte()),
            {it.copy(volumeLimiter = NovaEliteVolumeLimiter.fromInt(newMode))},
            {newState, oldState -> newState.copy(volumeLimiter = oldState.volumeLimiter)}
        )
    }

    /**
     * Sends the volume as one byte with command 0x37 and restores only micVolume on failure.
     */
    suspend fun setMicVolume(volume: Int) {
        sendSetCommandToDevice(
            0x37, byteArrayOf(volume.toByte()),
            {it.copy(micVolume = volume)},
            {newState, oldState ->  newState.copy(micVolume = oldState.micVolume)}
        )
    }

    /**
     * Sends command 0x38 with an on/off byte followed by a level byte.
     */
    suspend fun setSidetoneVolume(sidetone: Int) {
        // When sidetone is turned off, the stored level is sent instead of 0. For example,
        // sidetone 0 with a stored level of 6 sends [0, 6], while sidetone 4 sends [1, 4].
        val sidetoneSliderValue = if (sidetone > 0) sidetone else (headsetStateData.value as NovaEliteState).boomSidetoneVolume
        val newSidetoneStatus = if (sidetone == 0) 0 else 1

        sendSetCommandToDevice(
            0x38, byteArrayOf(newSidetoneStatus.toByte(), sidetoneSliderValue.toByte()),
            {it.copy(
                boomSidetoneStatus = NovaEliteSidetoneStatus.fromInt(newSidetoneStatus),
                boomSidetoneVolume = sidetone
            )},
            {newState, oldState ->
                newState.copy(
                    boomSidetoneStatus = oldState.boomSidetoneStatus,
                    boomSidetoneVolume = oldState.boomSidetoneVolume
                )
            }
        )
    }

    /**
     * Same encoding as setSidetoneVolume, but with command 0x39 and the on-ear fields. A value of
     * 0 sends off with the stored on-ear level; any other value sends on with that value.
     */
    suspend fun setOnEarSidetoneVolume(sidetone: Int) {
        val sidetoneSliderValue = if (sidetone > 0) sidetone else (headsetStateData.value as NovaEliteState).onEarSidetoneVolume
        val newSidetoneStatus = if (sidetone == 0) 0 else 1

        sendSetCommandToDevice(
            0x39, byteArrayOf(newSidetoneStatus.toByte(), sidetoneSliderValue.toByte()),
            {it.copy(
                onEarSidetoneStatus = NovaEliteSidetoneStatus.fromInt(newSidetoneStatus),
                onEarSidetoneVolume = sidetone
            )},
            {newState, oldState ->
                newState.copy(
                    onEarSidetoneStatus = oldState.onEarSidetoneStatus,
                    onEarSidetoneVolume = oldState.onEarSidetoneVolume
                )
            }
        )
    }


    /**
     * Sends one brightness byte with command 0xBF. In the rollback lambda the second argument is
     * the pre-change snapshot, so muteBrightness is restored from it.
     */
    suspend fun setMuteBrightness(brightness: Int) {
        sendSetCommandToDevice(
            0xBF.toByte(),
            byteArrayOf(brightness.toByte()),
            {
                it.copy(muteBrightness = brightness)
            },
            { state, newState ->
                state.copy(muteBrightness = newState.muteBrightness)
            },
        )
    }

    /**
     * Every read and write goes through this wrapper, which returns the client's Result and passes
     * timeBetweenRetry through unchanged. Callers mostly use getOrNull and treat a failure as
     * having no data.
     */
    private suspend fun sendCommandToDevice(
        commandId: Byte,
        data: ByteArray = ByteArray(0),
        timeBetweenRetry: Duration? = null,
    ): Result<ByteArray> {
        return btConnection.sendCommandToDevice(commandId, data, timeBetweenRetry)
    }

    /**
     * Reads command 16 and splits the first 60 bytes of the response into five 12-character
     * version strings. A failed command leaves the state unchanged.
     */
    suspend fun getFirmwareVersions() {
        val response = sendCommandToDevice(16).getOrNull()
        response?.let {
            val dongleMain = StringBuilder()
            val dongleWorking = StringBuilder()
            val dongleBootloader = StringBuilder()
            val rightSideMain = StringBuilder()
            val rightSideBootloader = StringBuilder()

            // Block k starts at 12 times k: bytes 0 to 11 give txMCU1Version, 12 to 23
            // txMCU2Version, 24 to 35 dspVersion, 36 to 47 rxMCUVersion and 48 to 59 rxBTVersion.
            // A response shorter than 60 bytes makes the indexing throw.
            var start = 0
            var end = 12

            // note i'm putting one character at a time into this string builder so it isn't the worst but it isn't the *best* way to do this.
            for (i in start until end) {
                // Utils.parseFirmwareVersionByteToChar turns each byte into one character, so each
                // version string is exactly 12 characters long.
                dongleMain.append(Utils.parseFirmwareVersionByteToChar(it[i]))
                dongleWorking.append(Utils.parseFirmwareVersionByteToChar(it[i + 12]))
                dongleBootloader.append(Utils.parseFirmwareVersionByteToChar(it[i + 24]))
                rightSideMain.append(Utils.parseFirmwareVersionByteToChar(it[i + 36]))
                rightSideBootloader.append(Utils.parseFirmwareVersionByteToChar(it[i + 48]))
            }

            // Only the five version fields change; every other field keeps its value.
            updateHeadsetState { state ->
                state.copy(
                    txMCU1Version = dongleMain.toString(),
                    txMCU2Version = dongleWorking.toString(),
                    dspVersion = dongleBootloader.toString(),
                    rxMCUVersion = rightSideMain.toString(),
                    rxBTVersion = rightSideBootloader.toString(),
                )
            }
        }
    }

    /**
     * Reads command 18 and stores one serial number: the first of two candidate ranges that yields
     * a non-empty string, or an empty string if neither does. A failed command leaves the stored
     * serial unchanged.
     */
    suspend fun getSerialNumber() {
        val response = sendCommandToDevice(18).getOrNull()
        response?.let {
            val first: String? = it.getRangeOrNull(0, 18)?.removeBytes(0)?.string()
            val second: String? = it.getRangeOrNull(19, 37)?.removeBytes(0)?.string()
            var serialNumber = ""
            // Prefer the first serial, fall back to the second, else keep it empty
            serialNumber = if (!first.isNullOrEmpty()) {
                // Each candidate is cut from its own range of the response and passed through the
                // shared extension helpers; a null or empty result falls through to the next
                // choice.
                first
            } else if (!second.isNullOrEmpty()) {
                second
            } else {
                serialNumber
            }

            updateHeadsetState { state ->
                state.copy(serialNumber = serialNumber)
            }
        }
    }

    /**
     * Reads command 17, which carries the same five version blocks as the firmware read plus the
     * spin color, the Bluetooth power-on default and a modes byte. It updates the friendly name
     * and the state, then runs the one-time device and metadata setup.
     */
    suspend fun getHeadsetStatus() {
        val data = sendCommandToDevice(17).getOrNull()
        data?.let {
            val dongleMain = StringBuilder()
            val dongleWorking = StringBuilder()
            val dongleBootloader = StringBuilder()
            val rightSideMain = StringBuilder()
            val rightSideBootloader = StringBuilder()

            var start = 0
            var end = 12

            // note i'm putting one character at a time into this string builder so it isn't the worst but it isn't the *best* way to do this.
            for (i in start until end) {
                dongleMain.append(Utils.parseFirmwareVersionByteToChar(it[i]))
                dongleWorking.append(Utils.parseFirmwareVersionByteToChar(it[i + 12]))
                dongleBootloader.append(Utils.parseFirmwareVersionByteToChar(it[i + 24]))
                rightSideMain.append(Utils.parseFirmwareVersionByteToChar(it[i + 36]))
                rightSideBootloader.append(Utils.parseFirmwareVersionByteToChar(it[i + 48]))
            }

            // Byte 77 holds the spin color. The response must reach byte 89, which is read as
            // modesSupportedCSV.
            val spinColor = NovaEliteSpinColor.fromInt(it[77].toInt())

            // The when covers the four spin colors without an else branch, so any new enum value
            // needs its own branch here.
            deviceFriendlyName = when (spinColor) {
                NovaEliteSpinColor.BLACK,
                NovaEliteSpinColor.WHITE,
                NovaEliteSpinColor.UNKNOWN -> novaEliteDeviceName
                NovaEliteSpinColor.SAGE_AND_GOLD -> novaEliteSGDeviceName
            }

            // Byte 79 becomes the Bluetooth power-on default, and the friendly name chosen above
            // is stored along with the versions.
            updateHeadsetState { state ->
                state.copy(
                    txMCU1Version = dongleMain.toString(),
                    txMCU2Version = dongleWorking.toString(),
                    dspVersion = dongleBootloader.toString(),
                    rxMCUVersion = rightSideMain.toString(),
                    rxBTVersion = rightSideBootloader.toString(),
                    spinColor = spinColor,
                    bluetoothPowerOnDefault = BluetoothPowerOnDefault.fromByte(it[79]),
                    modesSupportedCSV = it[89].toInt(),
                    friendlyName = deviceFriendlyName,
                )
            }

            // Runs after the name is chosen, so buildMetadataItems stores the matching device
            // name. The flag keeps setup from repeating when the status is read again.
            if (!metadataHandled) {
                loggingService.info(TAG, "Setting up connected device and metadata handling...")
                setupConnectedDeviceAndMetadataHandling(spinColor)
                metadataHandled = true
            }
        }
    }

    /**
     * currentDeviceSettings is called twice, once for the baseline and once for the event, so the
     * two are separate snapshot objects.
     */
    private fun trackConnected() {
        oldState = currentDeviceSettings()
        analyticsService.track(DeviceConnectedEvent(currentDeviceSettings()))
    }

    /**
     * Sends a settings-changed event with the old and new snapshots only when a baseline exists
     * and the new snapshot is unequal to it; the new snapshot then becomes the baseline.
     */
    private fun trackSettingsChanged() {
        val previousState = oldState
        if (previousState != null) {
            val newState = currentDeviceSettings()
            if (previousState != newState) {
                analyticsService.track(DeviceSettingChangedEvent(previousState, newState))
                oldState = newState
            }
        }
    }

    override fun saveProfile() {
        // pendingChanges is cleared before the coroutine is launched, so a second call right away
        // sends command 9 only once. If the command fails, pendingChanges is set again so a later
        // save sends it once more.
        if (headsetState.pendingChanges) {
            // The analytics event is taken first, comparing the current settings against the last
            // tracked snapshot.
            trackSettingsChanged()
            updateHeadsetState { state ->
                state.copy(
                    pendingChanges = false,
                )
            }

            // The save runs in the service scope, so saveProfile returns before command 9 is sent.
            coroutineScope.launch {
                saveIconAnimationStartCallback?.invoke()
                // Command 9 is sent with an empty payload.
                val saveResult = sendCommandToDevice(9)
                // isSaving is cleared whether or not the save succeeded.
                updateHeadsetState { state ->
                    state.copy(
                        isSaving = false,
                        pendingChanges = state.pendingChanges || saveResult.isFailure,
                    )
                }
            }
        }
    }

    // <editor-fold desc="EQ Management">

    suspend fun getCustomEQName(eqIndex: NovaEliteCustomEQNameIndex): GetCustomEQNameResult? {
        val response = sendCommandToDevice(
            24, byteArrayOf(eqIndex.value)
        ).getOrNull()

        // bytes 2..7 hold the short name, bytes 8..68 the long name
        return if (response == null) null
        else {
            // byteArrayToString cuts both fields at their first zero byte. copyOfRange throws if
            // the response is shorter than 69 bytes.
            val shortName = byteArrayToString(response.copyOfRange(2, 8))
            val longName = byteArrayToString(response.copyOfRange(8, 69))
            GetCustomEQNameResult(shortName, longName)
        }
    }

    // </editor-fold>

    // <editor-fold desc="Factory Reset">
    override fun factoryReset() {
        // The reset event is tracked with the current device info before the reset command is
        // sent.
        coroutineScope.launch {
            analyticsService.track(FactoryResetEvent(baseDeviceInfo))
            // Command -3 is the byte 0xFD. On success the full initialization runs again: it
            // re-reads settings, status, EQ and serial and sends a new connected event. On failure
            // nothing changes.
            val packet = sendCommandToDevice(-3)
            if (packet.isSuccess) {
                initializeHeadset()
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="EQ Management">

    suspend fun getCurrent24gEQ() {
        // Reads command 26 and passes the record to handleGet24gEQSettings; a failed read changes
        // nothing.
        val response = sendCommandToDevice(26).getOrNull()
        if (response != null) {
            handleGet24gEQSettings(response)
        }
    }

    // byte 0: preset slot, bytes 1..6: short name, bytes 7..67: long name, last 60 bytes: EQ values
    private fun handleGet24gEQSettings(rawResponse: ByteArray) {
        val shortName = byteArrayToString(rawResponse.copyOfRange(1, 7))
        val longName = byteArrayToString(rawResponse.copyOfRange(7, 68))
        val presetSlot = NovaEliteEQPresetSlot.fromByte(rawResponse[0]);
        val isCustom = when (presetSlot) {
            NovaEliteEQPresetSlot.CUSTOM -> true
            else -> false
        }
        // The band data is taken as the last 60 bytes whatever the record's length. It lines up
        // with offset 68 only for a 128-byte record like the one setEQPreset builds.
        val eqList = rawResponse.takeLast(60).toByteArray()
        // The preset is imported into EQPresetsService before the state update, and any slot other
        // than CUSTOM counts as non-custom.
        checkAndUpsertNewEQPreset(eqList, isCustom, shortName, longName)
        updateHeadsetState {
            it.copy(
                twoFourGhzEQPresetLongName = longName,
                twoFourGhzPresetSlot = presetSlot,
                twoFourGhzEQPresetShortName = shortName
            )
        }
    }

    /**
     * Reads command 30 and passes the record to handleGetBTEQSettings; nothing happens on failure.
     */
    suspend fun getCurrentBTEQ() {
        val response = sendCommandToDevice(30).getOrNull()
        if (response != null) {
            handleGetBTEQSettings(response)
        }
    }

    /**
     * Decodes a Bluetooth EQ record, read here or received through sync id 31, into an
     * EQPresetTenBand. The last 10 bytes become the bands and byte 0 is kept as the raw slot; the
     * handler then updates the preset list and the state.
     */
    private fun handleGetBTEQSettings(response: ByteArray) {
        val presetSlot = NovaEliteEQPresetSlot.fromByte(response[0])
        val isCustom = when (presetSlot) {
            NovaEliteEQPresetSlot.CUSTOM -> true
            else -> false
        }
        val shortName = byteArrayToString(response.copyOfRange(1, 7))
        // For the FOCUS slot the long name is the fixed text Focus instead of the name bytes.
        val longName = when (presetSlot) {
            NovaEliteEQPresetSlot.FOCUS -> "Focus"
            else -> byteArrayToString(response.copyOfRange(7, 68))
        }
        val eqPreset = EQPresetTenBand(
            name = longName,
            shortName = shortName,
            isCustom = isCustom,
            data = response.takeLast(10).toByteArray(),
            presetSlot = response[0]
        )
        // A non-custom preset leaves the list alone; a custom one replaces the list's custom
        // entry.
        updateCustomPresetInBTPresetList(eqPreset, EQPresetPeripheral.SPEAKER_BT)
        updateHeadsetState {
            it.copy(
                btEQPresetLongName = longName,
                btPresetSlot = presetSlot,
                btEQPresetShortName = shortName,
                btEQPreset = eqPreset
            )
        }
    }

    /**
     * Reads command -80 and copies bytes 0 to 14 of the response, except byte 2, into the state.
     * Unlike the other reads it returns a Result, which initializeHeadset uses to stop on failure.
     */
    suspend fun getHeadsetSettings(): Result<Unit> {

        val result = sendCommandToDevice(-80)

        // A failure returns its exception unchanged, so getOrThrow below only ever sees a success.
        result.exceptionOrNull()?.let {
            return Result.failure(it)
        }

        val res = result.getOrThrow()

        // Parsing runs inside the state update so that fallback values can come from the state
        // being replaced.
        updateHeadsetState {
            // Byte map: 0 bluetoothPowerOnDefault, 1 bluetoothCallOption, 3 statusBT, 4
            // gameVolume, 5 gameDeviceTrackId, 6 micDriverDetect, 7 micMuted, 8 noiseCancelMode, 9
            // chatVolume, 10 inactivityTimer, 11 mode24g, 12 status24G, 13 chargingStatus, 14
            // ancLevel. The response must hold at least 15 bytes.
            val trackingPriorityMode = NovaElite24gStatus.fromByte(res[12]).toInt()
            val leDINStatus = NovaEliteBatteryStatus.fromByte(res[13]).toInt()
            val gameVolume = res[4]
            val gameDeviceName = NovaEliteBTStatus.fromInt(res[3].toInt())
            val gameDeviceTrackId = res[5]
            val gameCodecType = NovaElite24gMode.fromInt(res[11].toInt())
            val micSensitivity = NovaEliteMicMuted.fromInt(res[7].toInt())
            val chatVolume = res[9]
            val micDriverDetect = res[6]
            // unknown values keep the current setting
            val noiseCancelMode = NovaEliteNoiseControlType.fromByte(res[8])
                ?: it.noiseCancelMode
            val ancLevel = NovaEliteANCLevel.fromByte(res[14])
                ?: it.ancLevel
            // Unlike noise control and ANC level, these two are stored as fromByte returns them,
            // with no fallback to the current value.
            val btDefaultMode = BluetoothPowerOnDefault.fromByte(res[0])
            val btDeviceList = BluetoothCallOption.fromByte(res[1])
            val autoOffSettingId = res[10]

            it.copy(
                status24G = trackingPriorityMode,
                chargingStatus = leDINStatus,
                gameVolume = gameVolume.toInt(),
                statusBT = gameDeviceName,
                gameDeviceTrackId = gameDeviceTrackId.toInt(),
                mode24g = gameCodecType,
                micMuted = micSensitivity,
                chatVolume = chatVolume,
                micDriverDetect = micDriverDetect,
                noiseCancelMode = noiseCancelMode,
                ancLevel = ancLevel,
                bluetoothPowerOnDefault = btDefaultMode,
                bluetoothCallOption = btDeviceList,
                inactivityTimer = autoOffSettingId.toInt(),
            )
        }

        return Result.success(Unit)
    }

    /**
     * Reads command 28 and passes the record to handleGetMicEQSettings; nothing happens on
     * failure.
     */
    suspend fun getCurrentMicEQ() {
        val response = sendCommandToDevice(28).getOrNull()
        if (response != null) {
            handleGetMicEQSettings(response)
        }
    }

    /**
     * Uses the same record layout as the Bluetooth handler: byte 0 is the slot, bytes 1 to 6 the
     * short name, bytes 7 to 67 the long name and the last 10 bytes the bands. There is no
     * fixed-name case here.
     */
    private fun handleGetMicEQSettings(rawResponse: ByteArray) {
        val presetSlot = NovaEliteMicPresetSlot.fromByte(rawResponse[0])
        val isCustom = when (presetSlot) {
            NovaEliteMicPresetSlot.CUSTOM -> true
            else -> false
        }
        val shortName = byteArrayToString(rawResponse.copyOfRange(1, 7))
        val longName = byteArrayToString(rawResponse.copyOfRange(7, 68))
        val eqPreset = EQPresetTenBand(
            name = longName,
            shortName = shortName,
            isCustom = isCustom,
            data = rawResponse.takeLast(10).toByteArray(),
            presetSlot = rawResponse[0]
        )
        // Only a custom mic preset is written into micPresetFlow.
        updateCustomPresetInBTPresetList(eqPreset, EQPresetPeripheral.MIC)
        updateHeadsetState {
            it.copy(
                micEQPresetLongName = longName,
                micPresetSlot = presetSlot,
                micEQPresetShortName = shortName,
                micEQPreset = eqPreset
            )
        }

    }

    // </editor-fold>

    suspend fun getAudioSettings(btCustomEQonGameHubName: String = "", btCustomEQonGameHubShortName: String = "", micCustomEQonGameHubName: String = "", micCustomEQonGameHubShortName: String = "") : GetAudioSettingsResult? {
        val result = sendCommandToDevice(WRITE_NOVA_ELITE_GET_AUDIO_SETTINGS_COMMAND_ID)
        // A failed read returns null, and initializeHeadset then skips the custom preset sync.
        val payload = result.getOrNull() ?: return null

        // Bytes 120-129 hold the Bluetooth EQ bands, bytes 130-139 the mic EQ bands
        val btBands = ByteArray(10)
        // All copies and reads use fixed offsets, so the payload has to reach byte 170, the last
        // one read below.
        payload.copyInto( btBands, 0, 120, 130)

        val micBands = ByteArray(10)
        payload.copyInto( micBands, 0, 130, 140)

        // Bytes 0 to 59 are returned as the 2.4 GHz custom parametric data, and bytes 60 to 119 as
        // the game parametric data.
        val btGainStructure = ByteArray(60)
        payload.copyInto(btGainStructure, 0, 0, 60)

        val micGainStructure = ByteArray(60)
        payload.copyInto(micGainStructure, 0, 60, 120)

        //Convert data from the device to specified data classes
        val usbAudioInput = payload[140]
        val lineOutMode = payload[146]


        // Bytes 147 and 148 are the active Bluetooth and mic slots, and byte 149 is the selected
        // Bluetooth preset index.
        val btPreset: NovaEliteEQPresetSlot? = NovaEliteEQPresetSlot.fromByte(payload[147])
        val micPreset: NovaEliteMicPresetSlot? = NovaEliteMicPresetSlot.fromByte(payload[148])
        val btSelectedPresetIndex: NovaEliteEQPresetSlot? = NovaEliteEQPresetSlot.fromByte(payload[149])

        // Slot values are used directly as positions in the preset lists, so the built-in presets
        // must stay in slot-value order. A null slot makes !! throw, and a value past the end of
        // the list throws IndexOutOfBoundsException.
        val btCurBandSettings = btPresetFlow.value[btSelectedPresetIndex!!.value.toInt()]

        val micCurBandSettings = micPresetFlow.value[micPreset!!.value.toInt()]

        // Remaining bytes: 160 is chat mix, which counts as on only when it equals 1; 163 is mic
        // noise reduction; 164 and 165 are ancHear and ancSpeak; 166 is the ANC level and 167 the
        // transparency level. Bytes 142, 144, 145, 168, 169 and 170 are read inline below.
        val chatMix = payload[160]

        val micNoiseReduction = NovaEliteMicNoiseReduction.fromByte(payload[163])
        val ancHear = payload[164].toInt()
        val ancSpeak = payload[165].toInt()
        val ancLevel = NovaEliteANCLevel.fromByte(payload[166])
        val transparencyLevel = payload[167]

        // An unknown ANC byte keeps the current level; all other fields take their decoded values
        // as they are.
        updateHeadsetState {
            it.copy(
                btPresetSlot = btPreset,
                micPresetSlot = micPreset,
                micEQPreset = micCurBandSettings,
                btSelectedPresetIndex = btSelectedPresetIndex,
                btEQPreset = btCurBandSettings,
                btEQMode = payload[144],
                boomSidetoneStatus = NovaEliteSidetoneStatus.fromInt(payload[168].toInt()),
                micEQMode = payload[145],
                onEarSidetoneStatus = NovaEliteSidetoneStatus.fromInt(payload[170].toInt()),
                sidetoneParametric = payload[169],
                ancLevel = ancLevel ?: it.ancLevel,
                transparencyLevel = transparencyLevel.toInt(),
                micNoiseReductionState = micNoiseReduction,
                ancHear = ancHear,
                ancSpeak = ancSpeak,
                volumeLimiter = NovaEliteVolumeLimiter.fromByte(payload[142]),
                usbAudioInput = NovaEliteUSBAudioInput.fromByte(usbAudioInput),
                chatMixEnabled = chatMix.toInt() == 1,
                lineOutputMode = NovaEliteLineOutMode.fromByte(lineOutMode)
            )
        }

        // The custom presets carry the caller's names, the CUSTOM slot values and isCustom set to
        // true, so updateCustomPresetInBTPresetList accepts them.
        return GetAudioSettingsResult(
            btCustomEQonGameHub = EQPresetTenBand(btCustomEQonGameHubName, btCustomEQonGameHubShortName, true, btBands, NovaEliteEQPresetSlot.CUSTOM.value),
            micCustomEQonGameHub = EQPresetTenBand(micCustomEQonGameHubName, micCustomEQonGameHubShortName, true, micBands, NovaEliteMicPresetSlot.CUSTOM.value),
            twoFourGhzCustomEQonGameHubParametricEQData = btGainStructure,
            twoFourGhzCustomGameEQonGameHubParametricEQData = micGainStructure
        )
    }

    // Applies the new state right away and restores the previous value if the command fails
    internal suspend fun sendSetCommandToDevice(
        commandId: Byte,
        payload: ByteArray,
        onSuccessUpdateHeadsetState: (NovaEliteState) -> NovaEliteState,
        onFailureRestoreHeadsetState: (NovaEliteState, NovaEliteState) -> NovaEliteState
    ) {
        val currentHeadsetState = headsetState as NovaEliteState
        // The snapshot is taken before the optimistic update, so the failure lambda can copy the
        // old values back.
        val previousHeadsetState = currentHeadsetState.copy()

        // The change shows up in the state and LiveData before the device answers.
        updateHeadsetState {
            onSuccessUpdateHeadsetState(it)
        }

        val result = sendCommandToDevice(commandId, payload, null)

        // Only a successful write restarts the save timer; a failed one is rolled back and
        // schedules no save.
        if (result.isSuccess) {
            startSaveTimer()
        } else if (result.isFailure) {
            // The restore lambda receives the latest state, not the snapshot, so fields changed in
            // the meantime by sync messages or other setters survive; only the fields it copies
            // are reverted.
            updateHeadsetState {
                onFailureRestoreHeadsetState(it, previousHeadsetState)
            }
        }
    }

    /**
     * The one-byte setters below all follow this pattern: the enum or level value is the whole
     * payload, and the rollback restores just that field.
     */
    suspend fun setANCLevel(ancLevel: NovaEliteANCLevel) {
        sendSetCommandToDevice(
            commandId = WRITE_NOVA_ELITE_SET_ANC_LEVEL_COMMAND_ID,
            payload = byteArrayOf(ancLevel.value),
            onSuccessUpdateHeadsetState = { it.copy(ancLevel = ancLevel) },
            onFailureRestoreHeadsetState = { state, previousHeadsetState -> state.copy(ancLevel = previousHeadsetState.ancLevel) }
        )
    }

    suspend fun setNoiseControl(noiseControlType: NoiseControlType) {
        // The UI-level noise control type is mapped to the device enum once, and that same value
        // is both sent and stored.
        val ancModeToSet = NovaEliteNoiseControlType.fromNoiseControlType(noiseControlType)
        sendSetCommandToDevice(
            commandId = WRITE_NOVA_ELITE_SET_NOISE_CONTROL_COMMAND_ID,
            payload = byteArrayOf(ancModeToSet.value),
            onSuccessUpdateHeadsetState = { state ->
                state.copy(noiseCancelMode = ancModeToSet)
            },
            onFailureRestoreHeadsetState = { state, previousHeadsetState ->
                state.copy(noiseCancelMode = previousHeadsetState.noiseCancelMode)
            }
        )
    }

    /**
     * Sends the level as one byte with command 0xB9; transparencyLevel is restored on failure.
     */
    suspend fun setTransparencyLevel(transparencyLevel: Int) {
        sendSetCommandToDevice(
            commandId = WRITE_NOVA_ELITE_SET_TRANSPARENCY_LEVEL_COMMAND_ID,
            payload = byteArrayOf(transparencyLevel.toByte()),
            onSuccessUpdateHeadsetState = { it.copy(transparencyLevel = transparencyLevel) },
            onFailureRestoreHeadsetState = { state, previousHeadsetState -> state.copy(transparencyLevel = previousHeadsetState.transparencyLevel) }
        )
    }
    /**
     * Sends the enum value with command 0xB2; sync id -78 updates the same field.
     */
    override suspend fun setBluetoothPowerOnDefault(enabled: BluetoothPowerOnDefault) {
        sendSetCommandToDevice(
            commandId = WRITE_NOVA_ELITE_SET_BLUETOOTH_POWER_ON_DEFAULT_COMMAND_ID,
            payload = byteArrayOf(enabled.value),
            onSuccessUpdateHeadsetState = { it.copy(bluetoothPowerOnDefault = enabled) },
            onFailureRestoreHeadsetState = { state, previousHeadsetState -> state.copy(bluetoothPowerOnDefault = previousHeadsetState.bluetoothPowerOnDefault) }
        )
    }

    /**
     * Sends the call option with command 0xB3; sync id -77 writes the same field.
     */
    suspend fun setBluetoothCallOptions(callOption: BluetoothCallOption) {
        sendSetCommandToDevice(
            commandId = WRITE_NOVA_ELITE_SET_BT_CALL_OPTION_COMMAND_ID,
            payload = byteArrayOf(callOption.value),
            onSuccessUpdateHeadsetState = { it.copy(bluetoothCallOption = callOption) },
            onFailureRestoreHeadsetState = { state, previousHeadsetState -> state.copy(bluetoothCallOption = previousHeadsetState.bluetoothCallOption) }
        )
    }

    /**
     * Sends the timer value with command 0xC1 and stores it as an Int in inactivityTimer, which
     * sync id -63 also writes.
     */
    suspend fun setAutoOffTimerDelay(delay: NovaEliteInactivityTimer) {
        sendSetCommandToDevice(
            commandId = WRITE_NOVA_ELITE_SET_INACTIVITY_TIMER_COMMAND_ID,
            payload = byteArrayOf(delay.value),
            onSuccessUpdateHeadsetState = { it.copy(inactivityTimer = delay.value.toInt()) },
            onFailureRestoreHeadsetState = { state, previousHeadsetState -> state.copy(inactivityTimer = previousHeadsetState.inactivityTimer) }
        )
    }


    /**
     * Save Timer
     */

    internal var saveTimerJob: Job? = null

    /**
     * Debounces saving: each successful write cancels the pending job and starts a new ten-second
     * wait. For example, writes at 0 s and 4 s lead to a single saveProfile call at 14 s.
     */
    private fun startSaveTimer() {
        saveTimerJob?.cancel()

        // isSaving is set before the delay, so observers see the saving state for the whole wait,
        // not just when saveProfile() runs; pendingChanges tells saveProfile() there is something to store.
        updateHeadsetState { currentState ->
            currentState.copy(isSaving = true, pendingChanges = true)
        }

        // The job lives in the service scope, so a disconnect also cancels a pending save.
        saveTimerJob = coroutineScope.launch {
            // Save profile after 10 sec
            delay(10.seconds)

            loggingService.debug(TAG, "saveTimer - 10 second timeout reached. Saving changes...")

            saveProfile()
        }
    }

    /**
     * An unknown noise control byte keeps the current mode.
     */
    private fun handleSyncNoiseCancelMode(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Noise Control Mode response")

        val noiseMode = NovaEliteNoiseControlType.fromByte(data[0])

        updateHeadsetState { currentState ->
            currentState.copy(noiseCancelMode = noiseMode ?: currentState.noiseCancelMode)
        }
    }

    /**
     * Three bytes: the mode, then the values stored as sideTone and sideToneVol. The mode is
     * stored exactly as fromByte returns it.
     */
    private fun handleSyncMicNoiseReduction(data: ByteArray) {
        loggingService.debug(
            TAG, "Received sync mic noise reduction, data: ${
                Utils.getStringFromBytes(data)
            }"
        )

        val micNoiseReduction = NovaEliteMicNoiseReduction.fromByte(data[0])
        val sideTone = data[1].toInt()
        val sideToneVol = data[2].toInt()

        updateHeadsetState { currentState ->
            currentState.copy(
                micNoiseReductionState = micNoiseReduction,
                sideTone = sideTone,
                sideToneVol = sideToneVol,
            )
        }
    }

    /**
     * Byte 0 is stored as the transparency level with no range check.
     */
    private fun handleSyncTransparencyLevel(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Transparency Level response")

        val transparencyMode = data[0].toInt()

        updateHeadsetState { currentState ->
            currentState.copy(transparencyLevel = transparencyMode)
        }
    }

    /**
     * An unknown ANC byte keeps the current level.
     */
    private fun handleSyncANCLevel(data: ByteArray) {
        loggingService.info(TAG, "Received Sync ANC Level response")
        val ancLevel = NovaEliteANCLevel.fromByte(data[0])

        updateHeadsetState { currentState ->
            currentState.copy(ancLevel = ancLevel ?: currentState.ancLevel)
        }
    }

    /**
     * Bytes 0, 1 and 2 are the headset battery level, the charger battery level and the charging
     * status. The status uses the same enum that getHeadsetSettings reads from byte 13.
     */
    private fun handleSyncBatteryStatus(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Battery Status response")

        val headsetBatteryLevel = data[0].toInt()
        loggingService.debug(TAG, "Headset Battery Level: $headsetBatteryLevel")

        val ghBatteryLevel = data[1].toInt()
        loggingService.debug(TAG, "GameHub Charger Battery Level: $ghBatteryLevel")

        val batteryStatus = NovaEliteBatteryStatus.fromByte(data[2])
        loggingService.debug(TAG, "Battery Charging Status: $batteryStatus")


        updateHeadsetState { currentState ->
            currentState.copy(
                chargingStatus = batteryStatus.toInt(),
                batteryLevel = headsetBatteryLevel,
                chargerBatteryLevel = ghBatteryLevel,
            )
        }
    }

    /**
     * Byte 1 is the Bluetooth status and byte 2 the 2.4 GHz status; byte 0 is not read. The change
     * check is made against the state before the update.
     */
    private fun handleSyncConnectionStatus(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Connection Status response")

        val bluetoothConnectionStatus = NovaEliteBTStatus.fromInt(data[1].toInt())
        loggingService.debug(TAG, "Bluetooth Connection Status: $bluetoothConnectionStatus")

        val connection24gStatus = NovaElite24gStatus.fromByte(data[2])
        loggingService.debug(TAG, "2.4G Connection Status: $connection24gStatus")


        // Check if connection status has changed
        val currentStatus = (headsetState as NovaEliteState).status24G
        // A null stored status counts as a change, so a report that arrives before any status is
        // known sends the event.
        val hasConnectionStatusChanged = currentStatus == null ||
                currentStatus != connection24gStatus.toInt()

        updateHeadsetState { currentState ->
            currentState.copy(
                statusBT = bluetoothConnectionStatus,
                status24G = connection24gStatus.toInt(),
            )
        }

        // Every connection report triggers a firmware re-read. The analytics event is sent after
        // that read finishes, so it carries the refreshed versions in baseDeviceInfo.
        coroutineScope.launch {
            getFirmwareVersions()

            if (hasConnectionStatusChanged) track24GConnectionStatusChanged(connection24gStatus)
        }
    }

    /**
     * Only the CONNECTED status is reported as connected.
     */
    private fun track24GConnectionStatusChanged(currentStatus: NovaElite24gStatus) {
        val connected = currentStatus == NovaElite24gStatus.CONNECTED
        val event = TwoFourGigahertzConnectionStatusChangedEvent(baseDeviceInfo, connected)
        analyticsService.track(event)
    }

    /**
     * Synchronized so that read-modify-write updates from sync callbacks and coroutines are
     * applied one at a time and none is lost. Every block must return a full NovaEliteState,
     * usually a copy of its input.
     */
    @Synchronized
    private fun updateHeadsetState(block: (NovaEliteState) -> NovaEliteState) {
        headsetState = (headsetState as NovaEliteState).let(block)
        // postValue hands the value to the main thread, so several quick updates can reach
        // observers as only the last one.
        headsetStateData.postValue(headsetState)
    }

    /**
     * Replaces the custom entry of the mic or Bluetooth preset list with eqPreset. For example, a
     * list of four built-in Bluetooth presets plus one custom entry keeps the four and ends with
     * the new custom preset, still five items.
     */
    private fun updateCustomPresetInBTPresetList(
        eqPreset: EQPresetTenBand,
        peripheral: EQPresetPeripheral
    ) {
        // Non-custom presets are ignored, so built-in entries are never replaced.
        if (!eqPreset.isCustom) return

        val currentCustomPreset: List<EQPresetTenBand>? = when (peripheral) {
            EQPresetPeripheral.MIC -> micPresetFlow.value

            EQPresetPeripheral.SPEAKER_BT -> btPresetFlow.value

            else -> null
        }

        // Works on a copy and assigns a new list so the StateFlow emits it; changing the current
        // list in place would not trigger an emission.
        val updatedList = currentCustomPreset?.toMutableList()?.apply {
            removeAll { it.isCustom }
            add(eqPreset)
        }

        updatedList?.also { presets ->
            when (peripheral) {
                EQPresetPeripheral.MIC -> micPresetFlow.value = presets

                EQPresetPeripheral.SPEAKER_BT -> btPresetFlow.value = presets

                else -> {
                    // No update required
                }
            }
        }
    }

    /**
     * Byte 0 is stored as micVolume.
     */
    private fun handleSyncMicVolume(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Mic Volume response")
        val volume = data[0].toInt()
        loggingService.debug(TAG, "Mic Volume: $volume")

        updateHeadsetState { currentState ->
            currentState.copy(micVolume = volume)
        }
    }

    /**
     * Byte 0 is the on/off status and byte 1 the level; the level is stored even when sidetone is
     * off.
     */
    private fun handleSyncSidetone(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Boom Sidetone response")
        val sidetoneStatus = NovaEliteSidetoneStatus.fromInt(data[0].toInt())
        val sidetoneVolume = data[1].toInt()
        loggingService.debug(TAG, "Boom Mic Sidetone Status: $sidetoneStatus")
        loggingService.debug(TAG, "Boom Mic Sidetone Volume: $sidetoneVolume")

        updateHeadsetState { currentState ->
            currentState.copy(
                boomSidetoneStatus = sidetoneStatus,
                boomSidetoneVolume = sidetoneVolume,
            )
        }
    }

    /**
     * Same layout as the boom sidetone sync, written to the on-ear fields.
     */
    private fun handleSyncOnEarSidetone(data: ByteArray) {
        loggingService.info(TAG, "Received Sync On-Ear Sidetone response")
        val sidetoneStatus = NovaEliteSidetoneStatus.fromInt(data[0].toInt())
        val sidetoneVolume = data[1].toInt()
        loggingService.debug(TAG, "On-Ear Mic Sidetone Status: $sidetoneStatus")
        loggingService.debug(TAG, "On-Ear Mic Sidetone Volume: $sidetoneVolume")

        updateHeadsetState { currentState ->
            currentState.copy(
                onEarSidetoneStatus = sidetoneStatus,
                onEarSidetoneVolume = sidetoneVolume,
            )
        }
    }

    /**
     * Byte 0 is stored as muteBrightness.
     */
    private fun handleSyncMuteBrightness(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Mute LED Brightness response")
        val muteBrightness = data[0].toInt()
        loggingService.debug(TAG, "Mute LED Brightness: $muteBrightness")

        updateHeadsetState { currentState ->
            currentState.copy(muteBrightness = muteBrightness)
        }
    }

    /**
     * Byte 0 is decoded with the same mic-muted enum that getHeadsetSettings uses for byte 7.
     */
    private fun handleSyncMicMutedStatus(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Mic Muted Status response")
        val micMutedStatus = NovaEliteMicMuted.fromInt(data[0].toInt())
        loggingService.debug(TAG, "Mic Muted Status: $micMutedStatus")

        updateHeadsetState { currentState ->
            currentState.copy(micMuted = micMutedStatus)
        }
    }

    /**
     * Byte 0 goes through BluetoothPowerOnDefault.fromByte and is stored with no fallback.
     */
    private fun handleSyncBluetoothPowerOnDefault(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Bluetooth Power On Default response")
        val powerOnDefault = BluetoothPowerOnDefault.fromByte(data[0])
        loggingService.debug(TAG, "Bluetooth Power On Default: $powerOnDefault")

        updateHeadsetState { currentState ->
            currentState.copy(bluetoothPowerOnDefault = powerOnDefault)
        }
    }

    /**
     * The raw byte is stored as an Int; the enum lookup only feeds the log line.
     */
    private fun handleSyncAutoOffTimerDelay(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Auto-Off Timer Delay response")
        val autoOffTimerValue = data[0]
        loggingService.debug(TAG, "Headset Inactivity Timer: ${NovaEliteInactivityTimer.fromInt(autoOffTimerValue.toInt())}")
        updateHeadsetState { it.copy(inactivityTimer = autoOffTimerValue.toInt()) }
    }

    /**
     * The value is stored as fromByte returns it, which can be null for an unknown byte;
     * currentDeviceSettings then reports an empty string.
     */
    private fun handleSyncBluetoothCallOption(data: ByteArray) {
        loggingService.debug(TAG, "Received Bluetooth call option response ${Utils.getStringFromBytes(data)}")
        val bluetoothCallOption = BluetoothCallOption.fromByte(data[0])
        loggingService.debug(TAG, "Bluetooth call option: ${bluetoothCallOption?.value}")
        updateHeadsetState { it.copy(bluetoothCallOption = bluetoothCallOption) }
    }

    /**
     * The value is stored as fromByte returns it; currentDeviceSettings reports the limiter as
     * enabled only for ENABLED.
     */
    private fun handleSyncVolumeLimiter(data: ByteArray) {
        loggingService.debug(TAG, "Received Sync Volume Limiter response ${Utils.getStringFromBytes(data)}")
        val volumeLimiter = NovaEliteVolumeLimiter.fromByte(data[0])
        loggingService.debug(TAG, "Volume Limiter: ${volumeLimiter?.value}")
        updateHeadsetState { it.copy(volumeLimiter = volumeLimiter) }
    }

    /**
     * The position is looked up as a timer value with fromInt, and the !! throws when no entry has
     * that value.
     */
    override suspend fun setInactivityTimerFromDropdown(position: Int) {
        val shutdownTimer = NovaEliteInactivityTimer.fromInt(position)!!
        setAutoOffTimerDelay(shutdownTimer)
    }

    // Decodes a null-terminated UTF-8 string
    fun byteArrayToString(data: ByteArray): String {
        val firstNullIndex = data.indexOf(0.toByte())
        // Everything from the first zero byte onward is dropped. For example, bytes 41 42 00 43
        // give AB; an array with no zero byte is decoded whole.
        val validLength = if (firstNullIndex != -1) firstNullIndex else data.size
        return String(data.copyOfRange(0, validLength), Charsets.UTF_8)
    }

    // 如果预设不存在则导入新EQ；如果是自定义且与已保存的不一致，则更新EQ, 否则什么都不做
    private fun checkAndUpsertNewEQPreset(eqBytes: ByteArray, isCustom:Boolean, eqShortName: String, eqLongName: String){
        // eq preset信息获取或新建
        val eqPreset = eqPresetsService.getEQPresetByName(eqLongName, isCustom, peripheral = EQPresetPeripheral.SPEAKER_24GHZ);
        // Presets are matched by long name and custom flag, among the 2.4 GHz presets only.
        if(eqPreset != null){
            // Existing non-custom presets are never rewritten.
            if (isCustom){
                // Both the device bytes and the stored data are converted to NovaEliteParametricEQ
                // so they can be compared with !=.
                val newCustomEQ = NovaEliteParametricEQ.convertDeviceDataIntoNovaEliteParametricEQ(eqBytes);
                val currentCustomEQ = (eqPreset as EQPresetParametric).data.parametricEQ.let { NovaEliteParametricEQ(it) }
                val currentEQMetadata = EQPresetMetadata(eqShortName, schemaVersion = EQPresetMetadata.latestSchema, dataSchemaVersion = EQPresetMetadata.latestDataSchema)
                // A change in the parametric values or in the short name triggers a re-import. A
                // different long name cannot, since the long name is the lookup key.
                if(newCustomEQ != currentCustomEQ || eqPreset.shortName != eqShortName){
                    // 和之前保存的eq参数不一致，保留eq的id，导入新EQPreset
                    val newCustomEQ = newCustomEQ.let { NovaEliteParametricEQ.convertNovaEliteParametricEQIntoParametricEQ(it) }
                    val newCustomEQData = EQPresetData(newCustomEQ);
                    // The re-import keeps the stored id and favorite flag, and writes fresh
                    // metadata with the latest schema versions, serialized to JSON by a new
                    // ObjectMapper.
                    eqPresetsService.importEQ(
                        EQPresetParametric(
                            eqPreset.id, eqLongName,isCustom, eqPreset.isFavorite, ObjectMapper().writeValueAsString(EQPresetDataDTO(newCustomEQData, currentEQMetadata))
                        ), peripheral = EQPresetPeripheral.SPEAKER_24GHZ
                    )
                }
            }
        }else{
            // 第一次读取到这个预设, 导入新EQPreset
            var newParametricEQ = NovaEliteParametricEQ.convertDeviceDataIntoParametricEQ(eqBytes)
            // New presets get a random UUID and start out as non-favorites.
            eqShortName.let {
                val eqMetadata = EQPresetMetadata(eqShortName, schemaVersion = EQPresetMetadata.latestSchema, dataSchemaVersion = EQPresetMetadata.latestDataSchema)
                val eqPresetData = EQPresetData(newParametricEQ)
                eqPresetsService.importEQ(
                    EQPresetParametric(
                        UUID.randomUUID().toString(), eqLongName,isCustom, false, ObjectMapper().writeValueAsString(EQPresetDataDTO(eqPresetData, eqMetadata))
                    ), peripheral = EQPresetPeripheral.SPEAKER_24GHZ
                )
            }
        }
    }

    /**
     * Left empty; the friendly name is set from the spin color in getHeadsetStatus.
     */
    override fun getDeviceFriendlyNameFromDatabase() {}

    /**
     * Returned by getAudioSettings: the two ten-band custom presets, plus the two 60-byte
     * parametric blocks that initializeHeadset imports for 2.4 GHz.
     */
    class GetAudioSettingsResult(
        val btCustomEQonGameHub: EQPresetTenBand,
        val micCustomEQonGameHub: EQPresetTenBand,
        val twoFourGhzCustomEQonGameHubParametricEQData: ByteArray,
        val twoFourGhzCustomGameEQonGameHubParametricEQData: ByteArray
    )
    /**
     * Short and long names read by getCustomEQName, already cut at the first zero byte.
     */
    data class GetCustomEQNameResult(
        val shortName: String,
        val longName: String
    )

    /**
     * The same version strings as in targetFirmwareVersions, given as named constants.
     */
    object NovaEliteTargetFirmwareVersions {
        const val TRANSMITTER_MCU_1_VERSION = "0001.025.000"
        const val TRANSMITTER_MCU_2_VERSION = "0001.025.000"
        const val TRANSMITTER_DSP_VERSION = "0002.004.086"
        const val RECEIVER_MCU_VERSION =  "0002.004.086"
        const val RECEIVER_BLUETOOTH_VERSION = "0002.004.086"
    }
}
