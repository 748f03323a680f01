/*
 * Connects to one Bluetooth headset and keeps its settings in step with the app. It looks the
 * device up and registers it, then opens the connection. A one-time initialization coroutine reads
 * general settings, firmware versions, serial number and three EQ presets into an immutable
 * Nova7State, and subscribes to events the headset pushes. Every read, setter and event handler
 * changes state through updateHeadsetState, which swaps the state under a lock and posts it to
 * LiveData. Setters apply their value at once, send one command, and on failure roll back only
 * their own field. On success they restart a ten-second timer that then sends a save command,
 * unless an EQ write in progress defers it. Analytics events go out on connect, on saves that
 * changed settings, on factory reset and on 2.4 GHz link changes.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import androidx.core.math.MathUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.analytics.DeviceConnectedEvent
import com.belvenia.arctiscompanion.analytics.DeviceSettingChangedEvent
import com.belvenia.arctiscompanion.analytics.FactoryResetEvent
import com.belvenia.arctiscompanion.analytics.HeadsetData
import com.belvenia.arctiscompanion.analytics.TwoFourGigahertzConnectionStatusChangedEvent
import com.belvenia.arctiscompanion.device_metadata.ConnectedDeviceMetadata
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadataBuilder
import com.belvenia.arctiscompanion.device_metadata.DevicesService
import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import com.belvenia.arctiscompanion.device_registration.ConnectionStep
import com.belvenia.arctiscompanion.eq_presets.EQPreset
import com.belvenia.arctiscompanion.eq_presets.EQPresetData
import com.belvenia.arctiscompanion.eq_presets.EQPresetDataDTO
import com.belvenia.arctiscompanion.eq_presets.EQPresetMetadata
import com.belvenia.arctiscompanion.eq_presets.EQPresetParametric
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService
import com.belvenia.arctiscompanion.eq_presets.EqualizerService
import com.belvenia.arctiscompanion.eq_presets.Filter
import com.belvenia.arctiscompanion.eq_presets.FilterType
import com.belvenia.arctiscompanion.eq_presets.ParametricEQ
import com.belvenia.arctiscompanion.models.Consts
import com.belvenia.arctiscompanion.models.device.DeviceFamily
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.nova7.Nova724gStatus
import com.belvenia.arctiscompanion.models.device.nova7.Nova7BluetoothCallBehavior
import com.belvenia.arctiscompanion.models.device.nova7.Nova7BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.models.device.nova7.Nova7ChargingStatus
import com.belvenia.arctiscompanion.models.device.nova7.Nova7ColorSpin
import com.belvenia.arctiscompanion.models.device.nova7.Nova7Data
import com.belvenia.arctiscompanion.models.device.nova7.Nova7MicMuteState
import com.belvenia.arctiscompanion.models.device.nova7.Nova7ModelID
import com.belvenia.arctiscompanion.models.device.nova7.Nova7State
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.DeviceBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.qualcomm.GaiaCommandNotSupported
import com.belvenia.arctiscompanion.services.bluetooth.qualcomm.GaiaInvalidParameter
import com.belvenia.arctiscompanion.services.bluetooth.qualcomm.QualcommGaiaClient
import com.belvenia.arctiscompanion.services.bluetooth.qualcomm.QualcommGaiaDeviceConnectionListener
import com.belvenia.arctiscompanion.util.BlockingOperation
import com.belvenia.arctiscompanion.util.CoroutineScopeProvider
import com.belvenia.arctiscompanion.util.extensions.byteArrayOf
import com.belvenia.arctiscompanion.util.extensions.chunked
import com.belvenia.arctiscompanion.util.extensions.copyOfRangeOrNull
import com.belvenia.arctiscompanion.util.extensions.inRangeOrNull
import com.belvenia.arctiscompanion.util.extensions.plus
import com.belvenia.arctiscompanion.util.extensions.populate
import com.belvenia.arctiscompanion.util.extensions.removeBytes
import com.belvenia.arctiscompanion.util.extensions.string
import com.belvenia.arctiscompanion.util.extensions.toBool
import com.belvenia.arctiscompanion.util.extensions.toLittleEndianBytes
import com.belvenia.arctiscompanion.util.extensions.toLittleEndianFloat
import com.belvenia.arctiscompanion.util.log.LoggingService
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.SortedMap
import kotlin.collections.toSortedMap
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * Holds the headset state for a single connection. All of its coroutines run on one IO-operations
 * scope, and disconnectDevice cancels that scope, so an instance cannot launch new work after
 * disconnect or destroy.
 */
class Nova7BTService(
    override var loggingService: LoggingService,
    override var analyticsService: AnalyticsService,
    override var devicesService: DevicesService,
    @ApplicationContext
    private val appContext: Context,
    private val bluetoothConnection: QualcommGaiaClient,
    coroutineScopeProvider: CoroutineScopeProvider,
    private var eqPresetService: EQPresetsService,
    var connectedDevicesService: ConnectedDevicesService,
) : DeviceBluetoothService, HeadsetBluetoothService, EqualizerService {

    /**
     * Analytics baseline. trackConnected fills it, and trackSettingsChanged compares against it
     * and replaces it. While it is null, no settings-changed event is sent.
     */
    override var oldState: HeadsetData? = null

    /**
     * Initialization, the save timer, factory reset and the 2.4 GHz follow-up all launch here, so
     * cancelling this scope stops all of them at once.
     */
    private val coroutineScope = coroutineScopeProvider.getIOOperationsCoroutineScope(true)

    /**
     * Target versions that targetFirmwareVersions lists for models described by three components:
     * the 2.4 GHz headset, the Bluetooth headset and the dongle.
     */
    object Nova7TargetFirmwareVersions {
        const val HEADSET_24GHZ_VERSION = "2.31"
        const val HEADSET_BT_VERSION = "2.29"
        const val DONGLE_VERSION = "2.31"
    }

    /**
     * The same three component targets for the model entries that also carry a fourth firmware
     * key, whose value comes from XBOX_VERSION.
     */
    object Nova7XTargetFirmwareVersions {
        const val HEADSET_24GHZ_VERSION = "2.31"
        const val HEADSET_BT_VERSION = "2.29"
        const val DONGLE_VERSION = "2.31"
        const val XBOX_VERSION = "1.09"
    }

    /**
     * Debounce job from startSaveTimer. Each successful setter cancels and replaces it, so only
     * the last change in a burst leads to a save.
     */
    internal var saveTimerJob: Job? = null

    override var readyCallback: Observable.OnPropertyChangedCallback? = null

    override var btDevice: BluetoothDevice? = null

    override val targetFirmwareShortReleaseNotes: String? = null

    /**
     * Becomes true only after getGeneralSettings succeeds inside initializeHeadset. isInitialized
     * mirrors this flag.
     */
    var syncedHeadsetSettings = ObservableBoolean(false)
    /**
     * Built with syncedHeadsetSettings as a dependency, so callbacks registered here fire when
     * that flag changes. get() returns the flag itself rather than a separately stored value.
     */
    override var isInitialized: ObservableBoolean = object: ObservableBoolean(syncedHeadsetSettings) {
        override fun get(): Boolean {
            return syncedHeadsetSettings.get()
        }
    }

    /**
     * Set to true as the very last step of initializeHeadset. It stays false when the general
     * settings read fails.
     */
    private val _headsetInitializationCompleteListener: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val headsetInitializationCompleteListener: StateFlow<Boolean>
        get() = _headsetInitializationCompleteListener

    override val connectionStateFlow: StateFlow<BluetoothConnectionState> = bluetoothConnection.observeStatus

    /**
     * Always holds a Nova7State. Every cast in this class relies on that, and assigning any other
     * HeadsetState subtype would make those casts throw ClassCastException.
     */
    override var headsetState: HeadsetState = Nova7State()
    /**
     * Mirrors headsetState for observers and is written only through postValue in
     * updateHeadsetState.
     */
    private val headsetStateData: MutableLiveData<HeadsetState> = MutableLiveData(headsetState)
    override val liveData: MutableLiveData<HeadsetState>
        get() = headsetStateData

    override var inactivityTimerDescription = appContext.getString(R.string.deviceSetting_inactivityTimer_description)

    override fun getDeviceFriendlyNameFromDatabase() {
        TODO()
    }

    override fun disconnectDevice() {
        // The timer is cancelled before the scope. Changes still waiting on the timer are
        // therefore not sent to the device as a save.
        saveTimerJob?.cancel()
        coroutineScope.cancel()
        bluetoothConnection.disconnectDevice()
    }

    override fun destroy() {
        disconnectDevice()
    }

    /**
     * Resolves the device against the known-devices catalog, records it as connected, restores the
     * volume limiter warning flag, and requests a connection whose success callback starts
     * initializeHeadset. It returns true once the request is made, not when the link is up. It
     * returns false when the name is unknown or the connected-device record cannot be written.
     */
    override fun initializeAndConnectToDevice(device: BluetoothDevice
    ): Boolean {
        if (device == null) {
            return false //early exit - return false on failure
        }
        btDevice = device
        // The catalog lookup uses the Bluetooth name. The address is used only as the key for the
        // connected-device record below.
        val connectedDeviceMetadata = devicesService.getDeviceByBluetoothId(btDevice!!.name)
            ?: return false
        try {
            // This must succeed before anything reads the lateinit connectedDevice. Both a thrown
            // exception and a null result hitting !! end up in the catch.
            connectedDevice = connectedDevicesService.upsertConnectedDevice(connectedDeviceMetadata.id, btDevice!!.address)!!
        } catch (e: Exception) {
            loggingService.error(TAG, "Unable to insert connected device for supported device: ${connectedDeviceMetadata.id} - ${e.message}")
            // destroy cancels coroutineScope, so this instance can no longer run initialization.
            destroy()
            return false //early exit - return false on failure
        }
        updateHeadsetState {
            // The stored metadata value is text. A missing key falls back to "false", and
            // toBoolean gives true only for "true" in any letter case.
            it.copy(hasConfirmedVolumeLimiterWarning = (connectedDevice.getMetadataValue("confirmed_volume_limiter_warning") ?: "false").toBoolean())
        }
        // And initiate connection to the headset
        bluetoothConnection.connectToDevice(device, object : QualcommGaiaDeviceConnectionListener {
            // Runs from the client's connection callback. initializeHeadset ignores any call after
            // the first.
            override fun onDeviceConnected(device: BluetoothDevice) {
                loggingService.info(TAG, "Successfully connected to a qualcomm device: ${device.name}")
                initializeHeadset()
            }

            // Errors are only logged here; headsetState and _connectionState stay as they are.
            override fun onDisconnectOrError(device: BluetoothDevice?, error: BluetoothStatus?) {
                loggingService.warning(TAG, "There was an issue connecting to a qualcomm device: ${device?.name}. error: $error")
            }
        })

        return true
    }

    private var initializeHeadsetJob: Job? = null
    /**
     * Runs the full sync once per instance: the job field is set on the first call and never
     * cleared here, so later callbacks return immediately. General settings come first because
     * they set the model and friendly name that later steps read, for example isXboxModel in
     * getFWVersion. The connected event comes last, so its snapshot includes everything read
     * before it.
     */
    internal fun initializeHeadset() {
        if (initializeHeadsetJob != null) {
            return
        }
        initializeHeadsetJob = coroutineScope.launch {
            _connectionState.value = ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_nova7Step2))

            // A failure here ends initialization. syncedHeadsetSettings stays false and the
            // completion flag is never set.
            val result = getGeneralSettings()
            result.onFailure { error ->
                loggingService.debug(TAG, "Get General Settings command failed with error: ${error.message}. Device name: ${this@Nova7BTService.btDevice?.name}")
                // Only first-generation device names whose error is command-not-supported or
                // invalid-parameter get the firmware-update step. For any other error the progress
                // step stays as it is.
                if(Consts.Nova7.allGen1Ids.contains(this@Nova7BTService.btDevice?.name) && (error is GaiaCommandNotSupported || error is GaiaInvalidParameter)) {
                    _connectionState.value = ConnectionStep.FirmwareUpdateRequired("2.29.0")
                }
                return@launch
            }

            _connectionState.value = ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_nova7Step3))

            // Marked synced as soon as general settings land, before the EQ and listener steps.
            // isInitialized can therefore turn true while later reads are still running.
            syncedHeadsetSettings.set(true)
            // A null result means one of the four name requests failed, so the matching valid flag
            // is cleared instead. getEQ below reads the name again and can set that flag back to
            // true.
            getEQPresetName(EQPresetPeripheral.SPEAKER_24GHZ)?.let { eqPresetNameState ->
                updateHeadsetState {
                    it.copy(
                        current24SpeakerPresetName = eqPresetNameState.presetName,
                        current24SpeakerPresetIsCustom = eqPresetNameState.isCustom,
                    )
                }
            } ?: run {
                updateHeadsetState {
                    it.copy(
                        eq24IsValid = false,
                    )
                }
            }

            getEQPresetName(EQPresetPeripheral.MIC)?.let { eqPresetNameState ->
                updateHeadsetState {
                    it.copy(
                        currentMicPresetName = eqPresetNameState.presetName,
                        currentMicPresetIsCustom = eqPresetNameState.isCustom,
                    )
                }
            } ?: run {
                updateHeadsetState {
                    it.copy(
                        eqMicIsValid = false,
                    )
                }
            }

            getEQPresetName(EQPresetPeripheral.SPEAKER_BT)?.let { eqPresetNameState ->
                updateHeadsetState {
                    it.copy(
                        currentBTSpeakerPresetName = eqPresetNameState.presetName,
                        currentBTSpeakerPresetIsCustom = eqPresetNameState.isCustom,
                    )
                }
            } ?: run {
                updateHeadsetState {
                    it.copy(
                        eqBTIsValid = false,
                    )
                }
            }

            // Sync Device Specific Settings
            getFWVersion()

            // Sync EQ Settings & update UI
            getEQ(EQPresetPeripheral.SPEAKER_24GHZ)
            getEQ(EQPresetPeripheral.SPEAKER_BT)
            getEQ(EQPresetPeripheral.MIC)

            // Set up long running sync event listeners
            registerSyncEventVolumeLimiter()
            // Each registration subscribes to one pushed event id. The handlers write straight
            // into state; they neither set pendingChanges nor start the save timer.
            registerSyncEventMicVolume()
            registerSyncEventSidetoneLevel()
            registerSyncEventMuteBrightness()
            registerSyncEventTwoFourConnectionStatus()
            registerSyncEventBatteryLevel()
            registerSyncEventChargingStatus()
            registerSyncEventMicMute()
            registerSyncEventChatMix()
            registerSyncEventInactivityTimer()
            registerSyncEventBluetoothPowerOnDefault()
            registerSyncEventBluetoothCallBehavior()

            // Sync serial number
            getSerialNumber()

            // Sets the baseline for trackSettingsChanged and sends the connected event with the
            // settings gathered so far.
            trackConnected()

            _headsetInitializationCompleteListener.value = true
        }
    }

    /**
     * Builds the analytics snapshot from the current state and baseDeviceInfo.
     * trackSettingsChanged compares two of these snapshots with != to decide whether anything
     * changed.
     */
    override fun currentDeviceSettings(): HeadsetData {
        val baseDeviceInfo = this.baseDeviceInfo
        val model = headsetState as Nova7State // Cast to the nova7 headset state
        return Nova7Data(
            baseDeviceInfo.headsetName,
            baseDeviceInfo.fwVersion,
            baseDeviceInfo.serialNum,
            model.colorSpin,
            model.batteryLevel,
            model.is24GhzConnected(),
            model.current24SpeakerPreset.isCustom,
            model.current24SpeakerPresetName,
            model.currentBTSpeakerPreset.isCustom,
            model.currentBTSpeakerPresetName,
            model.currentBTMicPreset.isCustom,
            model.currentMicPresetName,
            model.micVolume,
            model.sidetoneLevel,
            model.muteBrightness,
            model.volumeLimiter,
            model.inactivityTimer,
            model.btCallBehavior.let {
                // Maps the call behavior to the fixed text recorded in analytics. An unknown
                // (null) behavior becomes an empty string.
                when(it) {
                    Nova7BluetoothCallBehavior.DO_NOTHING -> "do nothing"
                    Nova7BluetoothCallBehavior.ATTENUATE_OTHER_AUDIO -> "attenuate"
                    Nova7BluetoothCallBehavior.MUTE_OTHER_AUDIO -> "mute"
                    null -> ""
                }
            },
            model.btPowerOnDefault == Nova7BluetoothPowerOnDefault.ON,
        )
    }

    /**
     * Always lists all four firmware keys, with empty strings for versions not read yet.
     * currentFirmwareVersions, by contrast, omits them.
     */
    override val baseDeviceInfo: HeadsetData get() {
        val model = headsetState as Nova7State // Cast to the nova7 headset state
        return HeadsetData(
            deviceFriendlyName,
            mapOf(
                "headset_24ghz" to (model.twoFourFWVersion ?: ""),
                "headset_bt" to (model.btFWVersion ?: ""),
                "dongle" to (model.dongleFWVersion ?: ""),
                "xbox" to (model.xboxChipFWVersion ?: "")
            ),
            model.serialNumber
        )
    }

    private fun getCurrentHeadsetState(): Nova7State {
        return headsetState as Nova7State
    }

    /**
     * Serializes read-modify-write of headsetState across coroutines and event callbacks: each
     * block sees the latest state, and its result replaces it. postValue hands the value to the
     * main thread; when several posts happen before that thread runs, observers see only the last
     * one.
     */
    @Synchronized
    internal fun updateHeadsetState(block: (Nova7State) -> Nova7State) {
        headsetState = block(headsetState as Nova7State)
        headsetStateData.postValue(headsetState)
    }

    override suspend fun setInactivityTimerFromDropdown(position: Int) {
        // Nothing to do
    }

    /**
     * Lists only components whose version has been read. Before getFWVersion succeeds the map is
     * empty, and when isXboxModel is false it has at most three keys, because getFWVersion nulls
     * the fourth.
     */
    override val currentFirmwareVersions: Map<String, String> get() {
        val currentFirmwareVersions = mutableMapOf<String, String>()
        (headsetState as Nova7State).twoFourFWVersion?.let { currentFirmwareVersions["headset_24ghz"] = it }
        (headsetState as Nova7State).btFWVersion?.let { currentFirmwareVersions["headset_bt"] = it }
        (headsetState as Nova7State).dongleFWVersion?.let { currentFirmwareVersions["dongle"] = it }
        (headsetState as Nova7State).xboxChipFWVersion?.let { currentFirmwareVersions["xbox"] = it }
        return currentFirmwareVersions
    }

    /**
     * Keyed by the friendly names that getGeneralSettings assigns to deviceFriendlyName. Each
     * inner map uses the same component keys as currentFirmwareVersions, so the two can be
     * compared entry by entry. Both levels are sorted by key, and the whole structure is rebuilt
     * on every read.
     */
    override val targetFirmwareVersions: SortedMap<String, SortedMap<String, String>> get() {
        return mapOf(
            "Arctis Nova 7" to mapOf(
                "headset_24ghz" to Nova7TargetFirmwareVersions.HEADSET_24GHZ_VERSION,
                "headset_bt" to Nova7TargetFirmwareVersions.HEADSET_BT_VERSION,
                "dongle" to Nova7TargetFirmwareVersions.DONGLE_VERSION
            ).toSortedMap(),
            "Arctis Nova 7P" to mapOf(
                "headset_24ghz" to Nova7TargetFirmwareVersions.HEADSET_24GHZ_VERSION,
                "headset_bt" to Nova7TargetFirmwareVersions.HEADSET_BT_VERSION,
                "dongle" to Nova7TargetFirmwareVersions.DONGLE_VERSION
            ).toSortedMap(),
            "Arctis Nova 7X" to mapOf(
                "headset_24ghz" to Nova7XTargetFirmwareVersions.HEADSET_24GHZ_VERSION,
                "headset_bt" to Nova7XTargetFirmwareVersions.HEADSET_BT_VERSION,
                "dongle" to Nova7XTargetFirmwareVersions.DONGLE_VERSION,
                "xbox" to Nova7XTargetFirmwareVersions.XBOX_VERSION,
            ).toSortedMap(),
            "Arctis Nova 7 Diablo IV Edition" to mapOf(
                "headset_24ghz" to Nova7TargetFirmwareVersions.HEADSET_24GHZ_VERSION,
                "headset_bt" to Nova7TargetFirmwareVersions.HEADSET_BT_VERSION,
                "dongle" to Nova7TargetFirmwareVersions.DONGLE_VERSION
            ).toSortedMap(),
            "Arctis Nova 7X White" to mapOf(
                "headset_24ghz" to Nova7XTargetFirmwareVersions.HEADSET_24GHZ_VERSION,
                "headset_bt" to Nova7XTargetFirmwareVersions.HEADSET_BT_VERSION,
                "dongle" to Nova7XTargetFirmwareVersions.DONGLE_VERSION,
                "xbox" to Nova7XTargetFirmwareVersions.XBOX_VERSION,
            ).toSortedMap(),
            "Arctis Nova 7 WOW Edition" to mapOf(
                "headset_24ghz" to Nova7TargetFirmwareVersions.HEADSET_24GHZ_VERSION,
                "headset_bt" to Nova7TargetFirmwareVersions.HEADSET_BT_VERSION,
                "dongle" to Nova7TargetFirmwareVersions.DONGLE_VERSION
            ).toSortedMap(),
            "Arctis Nova 7 Gen 2" to mapOf(
                "headset_24ghz" to Nova7TargetFirmwareVersions.HEADSET_24GHZ_VERSION,
                "headset_bt" to Nova7TargetFirmwareVersions.HEADSET_BT_VERSION,
                "dongle" to Nova7TargetFirmwareVersions.DONGLE_VERSION
            ).toSortedMap(),
            "Arctis Nova 7P Gen 2" to mapOf(
                "headset_24ghz" to Nova7TargetFirmwareVersions.HEADSET_24GHZ_VERSION,
                "headset_bt" to Nova7TargetFirmwareVersions.HEADSET_BT_VERSION,
                "dongle" to Nova7TargetFirmwareVersions.DONGLE_VERSION
            ).toSortedMap(),
            "Arctis Nova 7X Gen 2" to mapOf(
                "headset_24ghz" to Nova7XTargetFirmwareVersions.HEADSET_24GHZ_VERSION,
                "headset_bt" to Nova7XTargetFirmwareVersions.HEADSET_BT_VERSION,
                "dongle" to Nova7XTargetFirmwareVersions.DONGLE_VERSION,
                "xbox" to Nova7XTargetFirmwareVersions.XBOX_VERSION,
            ).toSortedMap(),
        ).toSortedMap()
    }

    /**
     * Shared path for every setter. Only one job per command id is kept, and a newer call cancels
     * an older one that is still active, so rapid repeated calls end on the latest value. The new
     * value shows at once and the command is sent; success restarts the save timer. On failure,
     * only the field that onFailureRestoreHeadsetState names is copied back from the snapshot, so
     * concurrent updates to other fields survive.
     */
    internal suspend fun sendSetCommandToDevice(commandId: Int, payload: ByteArray, onSuccessUpdateHeadsetState: (Nova7State) -> Nova7State, onFailureRestoreHeadsetState: (Nova7State, Nova7State) -> Nova7State) {
        val currentJob = coroutineContext.job
        // Concurrent setter coroutines share this map, so lookup, cancel and replace happen under
        // one lock. The currentJob check stops a call from cancelling itself.
        synchronized(setterCommandJobs) {
            setterCommandJobs.get(commandId)?.let {
                if(it.isActive && it != currentJob) {
                    it.cancel()
                }
            }
            setterCommandJobs[commandId] = currentJob
        }

        // Snapshot of the state before the change is applied, used only for the rollback.
        val originalState = getCurrentHeadsetState().copy()
        updateHeadsetState {
            onSuccessUpdateHeadsetState(it)
        }
        val result = bluetoothConnection.sendCommandToDevice(cmdId = commandId, payload = payload, timeout = null)
        // A call cancelled by a newer setter while suspended in the send may reach neither branch.
        // The newer call then owns both the state and the timer.
        if(result.isSuccess) {
            startSaveTimer()
        }
        else if(result.isFailure) {
            updateHeadsetState { onFailureRestoreHeadsetState(it, originalState) }
        }
    }

    /**
     * Progress steps shown while connecting. The step 1 text holds until initializeHeadset moves
     * it to step 2 and step 3, or to FirmwareUpdateRequired. connectionState is the read-only view
     * of this flow.
     */
    val _connectionState: MutableStateFlow<ConnectionStep> = MutableStateFlow(
        ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_nova7Step1))
    )
    override val connectionState : StateFlow<ConnectionStep> = _connectionState.asStateFlow()

    /**
     * Initial value only. getGeneralSettings replaces it with the name derived from the model
     * byte, and baseDeviceInfo and the firmware lookups read it.
     */
    override var deviceFriendlyName: String = "Arctis Nova 7 Gen 2"
    override var deviceFamily: DeviceFamily = DeviceFamily.NOVA7
    override var mConnectionState: BluetoothConnectionState = BluetoothConnectionState.DISCONNECTED
    override fun setState(newState: BluetoothConnectionState) {
    }

    override fun reconnectToDevice(): Boolean {
        return false
    }

    /**
     * Writes the warning-seen flag to the connected-device metadata first, and only then updates
     * state. It needs connectedDevice from initializeAndConnectToDevice. A null upsert result
     * throws through !! before the state changes.
     */
    fun updateVolumeLimiterWarningSeen(value: Boolean) {
        val deviceMetadataBuilder = DeviceMetadataBuilder()
        deviceMetadataBuilder.addVolumeLimiterWarningSeen(value = value.toString())

        connectedDevice = connectedDevicesService.upsertConnectedDeviceMetadata(
            connectedDevice.connectedDevice.id,
            deviceMetadataBuilder.getItems()
        )!!
        updateHeadsetState { it.copy(hasConfirmedVolumeLimiterWarning = value) }
    }

    /**
     * Reads four 4-byte version strings at response offsets 1, 5, 9 and 13. Any slot for which
     * copyOfRangeOrNull returns null stays null. A failed command returns without touching state.
     */
    suspend fun getFWVersion() {
        val response = bluetoothConnection.sendCommandToDevice(cmdId = 0x910, payload = byteArrayOf(), timeout = null).getOrNull() ?: return

        var headset24Version : String? = response.copyOfRangeOrNull(1, 5)?.let { it.string() }
        var headsetBtVersion : String? = response.copyOfRangeOrNull(5, 9)?.let { it.string() }
        var dongleVersion : String? =response.copyOfRangeOrNull(9, 13)?.let { it.string() }
        var xboxVersion: String? =response.copyOfRangeOrNull(13, 17)?.let { it.string() }

        loggingService.debug(TAG, "Headset 2.4G Version: $headset24Version")
        loggingService.debug(TAG, "Headset Bluetooth Version: $headsetBtVersion")
        dongleVersion?.let { loggingService.debug(TAG, "Dongle Version: $it") }
        // The fourth version is kept only when isXboxModel on the current state, which
        // getGeneralSettings filled, is true. For every other model it is stored as null.
        xboxVersion = if((headsetState as Nova7State).isXboxModel()) {
            xboxVersion
        } else {
            null
        }
        loggingService.debug(TAG, "Xbox MCU Version: $xboxVersion")

        updateHeadsetState {
            it.copy(
                twoFourFWVersion = headset24Version,
                btFWVersion = headsetBtVersion,
                dongleFWVersion = dongleVersion,
                xboxChipFWVersion = xboxVersion
            )
        }
    }

    /**
     * Example: setSidetoneLevel(2) shows 2 at once and sends command 0x939 with the value as
     * payload. If the send fails, it restores only sidetoneLevel from before the call. The
     * matching pushed event 0x39 is the low byte of this command id; each setter/listener pair
     * here shares its low byte the same way.
     */
    suspend fun setSidetoneLevel(sidetone: Int) {
        sendSetCommandToDevice(0x939,
            payload = byteArrayOf(sidetone),
            onSuccessUpdateHeadsetState = {it.copy(sidetoneLevel = sidetone)},
            onFailureRestoreHeadsetState = {currentState, previousState -> currentState.copy(sidetoneLevel = previousState.sidetoneLevel)}
        )
    }

    /**
     * Payload byte 1 carries the new level. A payload too short to contain it keeps the current
     * value.
     */
    suspend fun registerSyncEventSidetoneLevel() {
        bluetoothConnection.listenToSyncEvent(0x39) { cmdPayload ->
            updateHeadsetState {
                it.copy(sidetoneLevel = cmdPayload.getOrNull(1)?.toInt() ?: it.sidetoneLevel)
            }
        }
    }

    suspend fun setInactivityTimer(timer: Int) {
        sendSetCommandToDevice(0x9A3,
            payload = byteArrayOf(timer),
            onSuccessUpdateHeadsetState = {it.copy(inactivityTimer = timer)},
            onFailureRestoreHeadsetState = {currentState, previousState -> currentState.copy(inactivityTimer = previousState.inactivityTimer)}
        )
    }

    suspend fun registerSyncEventInactivityTimer() {
        // Literals above 0x7F are Int in Kotlin and need toByte(), so 0xA3 becomes the signed byte
        // -93; smaller ids such as 0x39 fit a Byte directly. The mask with 0xFF then reads byte 1
        // as unsigned: 0xB4, which is -76 signed, gives 180.
        bluetoothConnection.listenToSyncEvent(0xA3.toByte()) { cmdPayload ->
            updateHeadsetState {
                it.copy(
                    inactivityTimer = cmdPayload[1].toInt() and 0xFF
                )
            }
        }
    }

    suspend fun registerSyncEventChatMix() {
        // Byte 1 is the game side of the mix and byte 2 the chat side.
        bluetoothConnection.listenToSyncEvent(0x45) { cmdPayload ->
            updateHeadsetState {
                it.copy(
                    chatMixGame = cmdPayload[1].toInt(),
                    chatMixChat = cmdPayload[2].toInt()
                )
            }
        }
    }

    /**
     * The enum's value byte is the whole payload. The matching listener maps the pushed byte back
     * with fromByte.
     */
    suspend fun setBluetoothCallBehavior(behavior: Nova7BluetoothCallBehavior) {
        sendSetCommandToDevice(0x9B3,
            payload = byteArrayOf(behavior.value),
            onSuccessUpdateHeadsetState = {it.copy(btCallBehavior = behavior)},
            onFailureRestoreHeadsetState = {currentState, previousState -> currentState.copy(btCallBehavior = previousState.btCallBehavior)}
        )
    }

    suspend fun registerSyncEventBluetoothCallBehavior() {
        bluetoothConnection.listenToSyncEvent(0xB3.toByte()) { cmdPayload ->
            updateHeadsetState {
                it.copy(btCallBehavior = Nova7BluetoothCallBehavior.fromByte(cmdPayload[1]))
            }
        }
    }

    /**
     * Follows the same pattern as the other setters. currentDeviceSettings reports this setting as
     * true only for ON.
     */
    suspend fun setBluetoothPowerOnDefault(nbpod: Nova7BluetoothPowerOnDefault) {
        sendSetCommandToDevice(0x9B2,
            payload = byteArrayOf(nbpod.value),
            onSuccessUpdateHeadsetState = {it.copy(btPowerOnDefault = nbpod)},
            onFailureRestoreHeadsetState = {currentState, previousState -> currentState.copy(btPowerOnDefault = previousState.btPowerOnDefault)}
        )
    }

    suspend fun registerSyncEventBluetoothPowerOnDefault() {
        bluetoothConnection.listenToSyncEvent(0xB2.toByte()) { cmdPayload ->
            updateHeadsetState {
                it.copy(btPowerOnDefault = Nova7BluetoothPowerOnDefault.fromByte(cmdPayload[1]))
            }
        }
    }

    /**
     * The serial number occupies response bytes 1 through 19. State changes only when that slice
     * is available.
     */
    suspend fun getSerialNumber() {
        val response = bluetoothConnection.sendCommandToDevice(cmdId = 0x912, payload = byteArrayOf(), timeout = null).getOrNull() ?: return

        val serialNumber = response.copyOfRangeOrNull(1, 20)?.let { it.string() }
        serialNumber?.let {
            loggingService.debug(TAG, "Serial Number: $it")
            updateHeadsetState {
                it.copy(
                    serialNumber = serialNumber
                )
            }
        }
    }

    private var didTryToSaveSettingsWhileWaiting = false
    /**
     * Sends the save command only when changes are pending and no EQ write is running. When
     * blocked, it records the attempt and returns; the blockSaveSettings hook calls it again
     * afterwards. pendingChanges is cleared before the send, so a setter that succeeds during the
     * send marks it again. A failed send, or one that runs past the one-second timeout, sets it
     * back so a later save sends it.
     */
    suspend fun saveSettings() {
        if(blockSaveSettings.isCurrentlyBlocked) {
            didTryToSaveSettingsWhileWaiting = true
            return
        }
        if(!headsetState.pendingChanges) {
            return
        }
        // The analytics comparison runs before the send, so a settings-changed event goes out even
        // when the save command then fails.
        trackSettingsChanged()
        updateHeadsetState {
            it.copy(pendingChanges = false)
        }
        // Invoked on each save attempt that gets past the checks above, before the command is
        // sent.
        saveIconAnimationStartCallback?.invoke()

        bluetoothConnection.sendCommandToDevice(cmdId = 0x909, payload = byteArrayOf(), timeout = 1.seconds).onFailure {
            updateHeadsetState { state -> state.copy(pendingChanges = true) }
        }
    }

    /**
     * Writes a preset name as a fixed 64-byte field in ordered pieces. Each piece goes out as the
     * peripheral byte, the custom flag (1 or 0), the piece index, then the piece. Blank names are
     * refused. It returns false at the first failed piece, and pieces already sent are not undone.
     * take(64) limits characters, not bytes, before UTF-8 encoding.
     */
    suspend fun setEQName(eqName: String, isCustom: Boolean, eqPresetPeripheral: EQPresetPeripheral): Boolean {
        if(eqName.isBlank()) {
            return false
        }

        // Convert to string to byte array of only up to 64 characters
        val nameBuffer = ByteArray(64)
        val nameBuffer2 = eqName.take(64).toByteArray(Charsets.UTF_8)
        val nameBytePayload = nameBuffer.populate(nameBuffer2, 0)
        val nameByteChunks = nameBytePayload.chunked(16)

        // Peripheral codes 0, 1 and 2 are repeated in getEQPresetName, getEQPresetSettings and
        // setEQSettings; all four mappings must agree.
        val peripheralByte = when(eqPresetPeripheral) {
            EQPresetPeripheral.SPEAKER_24GHZ -> 0.toByte()
            EQPresetPeripheral.SPEAKER_BT -> 1.toByte()
            EQPresetPeripheral.MIC -> 2.toByte()
        }
        for ((index, chunk) in nameByteChunks.withIndex()) {
            val cmdPayload = byteArrayOf(peripheralByte, if(isCustom) 1.toByte() else 0.toByte(), index.toByte()) + chunk
            val response = bluetoothConnection.sendCommandToDevice(0x9A7, cmdPayload, timeout = null)
            if (response.isFailure) {
                return false
            }
        }
        return true
    }

    /**
     * The limiter goes out as 1 for on and 0 for off.
     */
    suspend fun setVolumeLimiter(limiter: Boolean) {
        sendSetCommandToDevice(0x93A,
            payload = byteArrayOf(if(limiter) 1.toByte() else 0.toByte()),
            onSuccessUpdateHeadsetState = {it.copy(volumeLimiter = limiter)},
            onFailureRestoreHeadsetState = {currentState, previousState -> currentState.copy(volumeLimiter = previousState.volumeLimiter)}
        )
    }
    /**
     * toBool is applied to byte 1. A missing byte keeps the current setting.
     */
    suspend fun registerSyncEventVolumeLimiter() {
        bluetoothConnection.listenToSyncEvent(0x3A) { cmdPayload ->
            updateHeadsetState {
                it.copy(volumeLimiter = cmdPayload.getOrNull(1)?.let { payload -> payload.toBool() } ?: it.volumeLimiter)
            }
        }
    }

    /**
     * Fills state from one settings response. Bytes: 1 mic volume (0..7), 2 sidetone (0..3), 3
     * limiter, 5 inactivity timer (read unsigned), 6 mute brightness (0..3), 9 color, 10 model, 11
     * 2.4 GHz status, 12 battery (0..100), 13 charging, 14 and 15 chat mix (0..100 each), 16
     * power-on default, 17 call behavior, 18 mic mute. A range-checked byte that is missing or out
     * of range keeps the old value; mic volume 9 fails 0..7 and stays.
     */
    suspend fun getGeneralSettings() : Result<Unit> {
        val response = bluetoothConnection.sendCommandToDevice(cmdId = 0x911, payload = byteArrayOf(), timeout = null)
        response.onSuccess { payload ->
            val colorSpin = Nova7ColorSpin.fromByte(payload[9])
            val modelID = Nova7ModelID.fromByte(payload[10])
            // NOVA_7_GEN_2 and NOVA_7P_GEN_2 get the same names as their first-generation ids.
            // Only NOVA_7X depends on colorSpin, taking the white name when it is WHITE.
            val modelName = when(modelID) {
                Nova7ModelID.NOVA_7,
                Nova7ModelID.NOVA_7_GEN_2 -> "Arctis Nova 7"
                Nova7ModelID.NOVA_7P,
                Nova7ModelID.NOVA_7P_GEN_2 -> "Arctis Nova 7P"
                Nova7ModelID.NOVA_7X -> {
                    when (colorSpin) {
                        Nova7ColorSpin.WHITE -> "Arctis Nova 7X White"
                        else -> "Arctis Nova 7X"
                    }
                }
                Nova7ModelID.NOVA_7_DIABLO_IV -> "Arctis Nova 7 Diablo IV Edition"
                Nova7ModelID.NOVA_7_WOW -> "Arctis Nova 7 WOW Edition"
                Nova7ModelID.NOVA_7X_GEN_2 -> "Arctis Nova 7X"
            }
            // Set before the state update, so friendlyName in the copy below carries the new name.
            deviceFriendlyName = modelName
            updateHeadsetState {
                it.copy(
                    micVolume = payload.getOrNull(1)?.let { it.toInt().inRangeOrNull(0..7) } ?: it.micVolume,
                    sidetoneLevel = payload.getOrNull(2)?.let { it.toInt().inRangeOrNull(0..3) } ?: it.sidetoneLevel,
                    volumeLimiter = payload.getOrNull(3)?.let { it.toBool() } ?: it.volumeLimiter,
                    inactivityTimer = payload.getOrNull(5)?.let { (it.toInt() and 0xFF).inRangeOrNull(0..255) } ?: it.inactivityTimer,
                    muteBrightness = payload.getOrNull(6)?.let { it.toInt().inRangeOrNull(0..3) } ?: it.muteBrightness,
                    twoFourConnectionStatus = Nova724gStatus.fromByte(payload[11]),
                    batteryLevel = payload.getOrNull(12)?.let { it.toInt().inRangeOrNull(0..100) } ?: it.batteryLevel,
                    batteryChargingStatus = Nova7ChargingStatus.fromByte(payload[13]),
                    chatMixGame = payload.getOrNull(14)?.let { it.toInt().inRangeOrNull(0..100) } ?: it.chatMixGame,
                    chatMixChat = payload.getOrNull(15)?.let { it.toInt().inRangeOrNull(0..100) } ?: it.chatMixChat,
                    btPowerOnDefault = Nova7BluetoothPowerOnDefault.fromByte(payload[16]),
                    btCallBehavior = Nova7BluetoothCallBehavior.fromByte(payload[17]),
                    micMuteState = Nova7MicMuteState.fromByte(payload[18]),
                    colorSpin = colorSpin,
                    modelID = modelID,
                    friendlyName = deviceFriendlyName,
                )
            }
        }
        // Drops the payload but keeps the original error, so initializeHeadset can check its type.
        return response.map { }
    }

    suspend fun setMicVolume (volume: Int) {
        sendSetCommandToDevice(0x937,
            payload = byteArrayOf(volume),
            onSuccessUpdateHeadsetState = {it.copy(micVolume = volume)},
            onFailureRestoreHeadsetState = {currentState, previousState -> currentState.copy(micVolume = previousState.micVolume)}
        )
    }

    /**
     * Launched on the service scope and not awaited; nothing reports the result back.
     */
    override fun factoryReset() {
        coroutineScope.launch {
            restoreFactoryDefaults()
        }
    }

    suspend fun restoreFactoryDefaults() {
        // The reset event uses the device info from before the reset. It is sent before the
        // command, whether or not the command then succeeds.
        analyticsService.track(FactoryResetEvent(baseDeviceInfo))
        bluetoothConnection.sendCommandToDevice(cmdId = 0x9FD, payload = byteArrayOf(), timeout = null)
    }

    suspend fun registerSyncEventMicVolume() {
        bluetoothConnection.listenToSyncEvent(0x37) { cmdPayload ->
            updateHeadsetState {
                // A short payload keeps the current mic volume.
                it.copy(micVolume = cmdPayload.getOrNull(1)?.toInt() ?: it.micVolume)
            }
        }
    }

    suspend fun setMicMuteBrightness(brightness: Int) {
        sendSetCommandToDevice(0x9AE,
            payload = byteArrayOf(brightness),
            onSuccessUpdateHeadsetState = {it.copy(muteBrightness = brightness)},
            onFailureRestoreHeadsetState = {currentState, previousState -> currentState.copy(muteBrightness = previousState.muteBrightness)}
        )
    }

    suspend fun registerSyncEventMuteBrightness() {
        bluetoothConnection.listenToSyncEvent(0xAE.toByte()) { cmdPayload ->
            updateHeadsetState {
                it.copy(muteBrightness = cmdPayload.getOrNull(1)?.toInt() ?: it.muteBrightness)
            }
        }
    }

    /**
     * Compares the new status with the previous one as ints before overwriting it. shouldSendEvent
     * is therefore true on the first event, when no prior status exists, or when the value
     * actually changed; two identical pushes in a row give true, then false. The follow-up runs in
     * its own coroutine, so this callback returns without waiting for it.
     */
    suspend fun registerSyncEventTwoFourConnectionStatus() {
        bluetoothConnection.listenToSyncEvent(0xB9.toByte()) { cmdPayload ->
            val currentStatus = Nova724gStatus.fromByte(cmdPayload[1])
            val previousStatus = (headsetState as Nova7State).twoFourConnectionStatus?.toInt()

            val shouldSendEvent = previousStatus == null || previousStatus != currentStatus.toInt()

            updateHeadsetState {
                it.copy(
                    twoFourConnectionStatus = currentStatus,
                )
            }

            coroutineScope.launch {
                syncTwoFourConnectionStatus(this@Nova7BTService, shouldSendEvent, currentStatus)
            }
        }
    }

    /**
     * Latest setter job per command id. It is read and written only inside
     * synchronized(setterCommandJobs) in sendSetCommandToDevice, and entries are overwritten,
     * never removed.
     */
    private val setterCommandJobs: MutableMap<Int, Job> = mutableMapOf()

    suspend fun registerSyncEventBatteryLevel() {
        bluetoothConnection.listenToSyncEvent(0xB7.toByte()) { cmdPayload ->
            updateHeadsetState {
                it.copy(
                    batteryLevel = cmdPayload.getOrNull(1)?.toInt()
                )
            }
        }
    }

    suspend fun registerSyncEventChargingStatus() {
        bluetoothConnection.listenToSyncEvent(0xBB.toByte()) { cmdPayload ->
            updateHeadsetState {
                it.copy(
                    batteryChargingStatus = Nova7ChargingStatus.fromByte(cmdPayload[1])
                )
            }
        }
    }

    /**
     * The mute state is read from byte 2, whereas the other listeners read byte 1.
     */
    suspend fun registerSyncEventMicMute() {
        bluetoothConnection.listenToSyncEvent(0x52) { cmdPayload ->
            updateHeadsetState {
                it.copy(micMuteState = Nova7MicMuteState.fromByte(cmdPayload[2]))
            }
        }
    }

    /**
     * Guards EQ writes: saveSettings is deferred while one runs. The hook set here replays a
     * single save if an attempt was skipped. The flag is reset before calling saveSettings, so a
     * save that is blocked again records itself anew.
     */
    private val blockSaveSettings = BlockingOperation().apply {
        onDoneRunningAllBlockingOperations = {
            if(didTryToSaveSettingsWhileWaiting) {
                didTryToSaveSettingsWhileWaiting = false
                saveSettings()
            }
        }
    }

    /**
     * Reads both the name and the filters for one path. Only when both succeed does it mark the
     * path valid, update its name fields and import the preset into eqPresetService, with the
     * first six characters of the name as metadata. If either read fails, handleInvalidEQ clears
     * the valid flag.
     */
    suspend fun getEQ(eqPresetPeripheral: EQPresetPeripheral) {
        val presetNameState = getEQPresetName(eqPresetPeripheral)
        val eqPresetDataForService = getEQPresetSettings(eqPresetPeripheral)

        if(presetNameState != null && eqPresetDataForService != null) {
            val eqPresetParametric = EQPresetParametric(
                name = presetNameState.presetName,
                isCustom = presetNameState.isCustom,
                sonarPresetModel = EQPresetDataDTO(eqPresetDataForService, EQPresetMetadata(presetNameState.presetName.take(6))).toSonarModelJsonString,
            )
            updateHeadsetState {
                when(eqPresetPeripheral) {
                    EQPresetPeripheral.SPEAKER_24GHZ -> {
                        it.copy(
                            current24SpeakerPresetName = presetNameState.presetName,
                            current24SpeakerPresetIsCustom = presetNameState.isCustom,
                            eq24IsValid = true
                        )
                    }
                    EQPresetPeripheral.SPEAKER_BT -> {
                        it.copy(
                            currentBTSpeakerPresetName = presetNameState.presetName,
                            currentBTSpeakerPresetIsCustom = presetNameState.isCustom,
                            eqBTIsValid = true
                        )
                    }
                    EQPresetPeripheral.MIC -> {
                        it.copy(
                            currentMicPresetName = presetNameState.presetName,
                            currentMicPresetIsCustom = presetNameState.isCustom,
                            eqMicIsValid = true
                        )
                    }
                }
            }
            eqPresetService.importEQ(eqPresetParametric, eqPresetPeripheral)
        }
        else {
            handleInvalidEQ(eqPresetPeripheral)
        }
    }

    /**
     * Clears only the valid flag for the given path; names already in state are left as they are.
     */
    fun handleInvalidEQ(eqType: EQPresetPeripheral) {
        when(eqType) {
            EQPresetPeripheral.SPEAKER_24GHZ -> {
                updateHeadsetState {
                    it.copy(
                        eq24IsValid = false
                    )
                }
            }

            EQPresetPeripheral.SPEAKER_BT -> {
                updateHeadsetState {
                    it.copy(
                        eqBTIsValid = false
                    )
                }
            }

            EQPresetPeripheral.MIC -> {
                updateHeadsetState {
                    it.copy(
                        eqMicIsValid = false
                    )
                }
            }
        }
    }

    /**
     * Raises and lowers the per-path being-set flag around setEQPreset. Each return inside that
     * method's block sets it back to false.
     */
    fun updateHeadsetStateSettingNewEQ(eqType: EQPresetPeripheral, isSetting: Boolean) {
        when(eqType) {
            EQPresetPeripheral.SPEAKER_24GHZ -> {
                updateHeadsetState {
                    it.copy(
                        eq24BeingSet = isSetting
                    )
                }
            }

            EQPresetPeripheral.SPEAKER_BT -> {
                updateHeadsetState {
                    it.copy(
                        eqBTBeingSet = isSetting
                    )
                }
            }
            EQPresetPeripheral.MIC -> {
                updateHeadsetState {
                    it.copy(
                        eqMicBeingSet = isSetting
                    )
                }
            }
        }
    }

    /**
     * Reads the name in four requests, index 0 to 3. Each response carries a custom flag in byte 1
     * and a 16-byte segment in bytes 2..17. Segments pass through removeBytes(0) and are joined in
     * index order. The flag comes from the last response that has byte 1. Any failed request
     * returns null.
     */
    suspend fun getEQPresetName(eqPresetPeripheral: EQPresetPeripheral): EQPresetNameState? {
        val peq = when(eqPresetPeripheral) {
            EQPresetPeripheral.SPEAKER_24GHZ -> 0.toByte()
            EQPresetPeripheral.SPEAKER_BT -> 1.toByte()
            EQPresetPeripheral.MIC -> 2.toByte()
        }
        var presetNameBuilder = byteArrayOf()
        var isPresetCustomBuilder = false
        for (i in 0..3) {
            val result = bluetoothConnection.sendCommandToDevice(0x9A6, byteArrayOf(peq, i.toByte()), timeout = null)
            val response = result.getOrNull() ?: return null

            val isPresetCustom = response.getOrNull(1)?.let { return@let (it.toInt() == 1) }
            if(isPresetCustom != null) {
                isPresetCustomBuilder = isPresetCustom
            }
            val presetNameSegmentWithEmptyBytes = response.copyOfRangeOrNull(2, 18)
            val presetNameSegment = presetNameSegmentWithEmptyBytes?.removeBytes(0)
            presetNameBuilder = presetNameBuilder + (presetNameSegment ?: byteArrayOf())
        }
        // The 2.4 GHz speaker and the mic both report the 2.4 GHz radio type; only the Bluetooth
        // speaker reports BLUETOOTH.
        val deviceRadioType = when(eqPresetPeripheral) {
            EQPresetPeripheral.SPEAKER_24GHZ,
            EQPresetPeripheral.MIC -> DeviceRadioType.TWO_FOUR_GHZ
            EQPresetPeripheral.SPEAKER_BT -> DeviceRadioType.BLUETOOTH
        }
        return EQPresetNameState().apply {
            presetName = presetNameBuilder.string()
            isCustom = isPresetCustomBuilder
            this.deviceRadioType = deviceRadioType
        }
    }

    /**
     * Each of four requests returns three 6-byte filter records at offsets 1, 7 and 13: frequency
     * (2 bytes), type, gain, then Q factor (2 bytes). That gives twelve slots for ten filters.
     * listOfNotNull skips records that fail decoding, so later filters move up. Any failed request
     * returns null.
     */
    suspend fun getEQPresetSettings(eqPresetPeripheral: EQPresetPeripheral): EQPresetData? {
        val peq = when(eqPresetPeripheral) {
            EQPresetPeripheral.SPEAKER_24GHZ -> 0.toByte()
            EQPresetPeripheral.SPEAKER_BT -> 1.toByte()
            EQPresetPeripheral.MIC -> 2.toByte()
        }
        val filters = mutableListOf<Filter>()
        for (eqParametricIndex in 0..3) {
            val result = bluetoothConnection.sendCommandToDevice(0x932, byteArrayOf(peq, eqParametricIndex.toByte()), timeout = null)
            val response = result.getOrNull() ?: return null
            filters.addAll(listOfNotNull(
                getEQParametricFilterFromPayload(
                    response.copyOfRangeOrNull(1, 3),
                    response.getOrNull(3),
                    response.getOrNull(4),
                    response.copyOfRangeOrNull(5, 7)
                ),
                getEQParametricFilterFromPayload(
                    response.copyOfRangeOrNull(7, 9),
                    response.getOrNull(9),
                    response.getOrNull(10),
                    response.copyOfRangeOrNull(11, 13)
                ),
                getEQParametricFilterFromPayload(
                    response.copyOfRangeOrNull(13, 15),
                    response.getOrNull(15),
                    response.getOrNull(16),
                    response.copyOfRangeOrNull(17, 19)
                )
            ))
        }

        // Only the first 10 filters are used
        val firstFilters = filters.take(10)
        // Exactly ten decoded filters are required. If 3 of the 12 records fail, only 9 remain and
        // the preset is reported as unreadable.
        return if (firstFilters.size == 10) {
            EQPresetData(ParametricEQ.newInstance(true, firstFilters))
        } else {
            null
        }
    }

    // filterFrequencyBytes should be 2 bytes in little endian format
    // filterTypeByte is 0 for a disabled filter, otherwise the filter type
    // filterGainByte is the gain in tenths
    // filterQFactorBytes should be 2 bytes in little endian format
    private fun getEQParametricFilterFromPayload(filterFrequencyBytes: ByteArray?, filterTypeByte: Byte?, filterGainByte: Byte?, filterQFactorBytes: ByteArray?): Filter? {
        if(filterFrequencyBytes == null || filterTypeByte == null || filterGainByte == null || filterQFactorBytes == null) {
            return null
        }

        // Type 0 marks a disabled filter. It still decodes as PEAKING, so the filter keeps a type.
        val enabled = filterTypeByte.toInt() != 0
        val filterFrequency = filterFrequencyBytes.toLittleEndianFloat().inRangeOrNull(20f..20001f)?: return null
        val type = when(filterTypeByte.toInt()) {
            0x0 -> FilterType.PEAKING
            0x1 -> FilterType.PEAKING
            0x2 -> FilterType.LOWPASS
            0x3 -> FilterType.HIGHPASS
            0x4 -> FilterType.LOWSHELVING
            0x5 -> FilterType.HIGHSHELVING
            0x6 -> FilterType.NOTCH
            else -> return null
        }
        val gainNum= filterGainByte.toFloat()
        // Gain is stored in tenths. Byte 30 gives 3.0, and byte 0xE2 (signed -30) gives -3.0,
        // matching what setEQSettings writes.
        val filterGainInit = if(gainNum <= 120) (gainNum/10f) else (-((gainNum - 136)/10f))
        val filterGain = filterGainInit.inRangeOrNull(-12f..12f)?: return null
        // The decoded Q value is divided by 1000, so 707 becomes 0.707. Any value outside 0.2..10
        // rejects the whole record.
        val filterQFactor = (filterQFactorBytes.toLittleEndianFloat()/1000f).inRangeOrNull(0.2f..10f) ?: return null

        return Filter(enabled = enabled, qFactor= filterQFactor, frequency= filterFrequency, gain = filterGain, type = type)
    }

    /**
     * Sends the filters, then the name, then command 0x927, all inside blockSaveSettings so no
     * save lands halfway through. onAudibleChangeMade fires right after the filters are accepted,
     * before the name is sent. A failed step lowers the being-set flag and stops, without undoing
     * earlier steps and without changing the state names. Only full success updates the names and
     * starts the save timer. Non-parametric presets are ignored.
     */
    override suspend fun setEQPreset(eqPreset: EQPreset, peripheral: EQPresetPeripheral, onAudibleChangeMade: () -> Unit) {
        val eqPresetParametric = eqPreset as? EQPresetParametric ?: return

        blockSaveSettings.runBlockingOperation {
            updateHeadsetStateSettingNewEQ(peripheral, true)
            if(!setEQSettings(eqPresetParametric, peripheral)) {
                updateHeadsetStateSettingNewEQ(peripheral, false)
                return@runBlockingOperation
            }
            onAudibleChangeMade()
            if(!setEQName(eqPresetParametric.name, eqPresetParametric.isCustom, peripheral)) {
                updateHeadsetStateSettingNewEQ(peripheral, false)
                return@runBlockingOperation
            }
            if(!setEQUpdatesComplete()) {
                updateHeadsetStateSettingNewEQ(peripheral, false)
                return@runBlockingOperation
            }
            updateHeadsetState {
                when(peripheral) {
                    EQPresetPeripheral.SPEAKER_24GHZ -> {
                        it.copy(
                            current24SpeakerPresetName = eqPresetParametric.name,
                            current24SpeakerPresetIsCustom = eqPresetParametric.isCustom,
                        )
                    }
                    EQPresetPeripheral.SPEAKER_BT -> {
                        it.copy(
                            currentBTSpeakerPresetName = eqPresetParametric.name,
                            currentBTSpeakerPresetIsCustom = eqPresetParametric.isCustom,
                        )
                    }
                    EQPresetPeripheral.MIC -> {
                        it.copy(
                            currentMicPresetName = eqPresetParametric.name,
                            currentMicPresetIsCustom = eqPresetParametric.isCustom,
                        )
                    }
                }
            }
            updateHeadsetStateSettingNewEQ(peripheral, false)

            startSaveTimer()
        }
    }

    /**
     * Sent after the filters and name. setEQPreset treats its failure like any other failed step.
     */
    private suspend fun setEQUpdatesComplete(): Boolean {
        val response = bluetoothConnection.sendCommandToDevice(0x927, byteArrayOf(), timeout = null)
        return response.isSuccess
    }

    /**
     * Clamps the ten filters to the same ranges the reader accepts and groups them in threes (3,
     * 3, 3, 1), with one command per group. Each payload is the peripheral byte, the group index,
     * then six bytes per filter, copied into a zero-filled 20-byte buffer. The last group's two
     * unused slots are therefore all zeros, and the reader's frequency check drops them, leaving
     * ten filters on read-back. Returns false at the first failed group.
     */
    suspend fun setEQSettings(eqPreset: EQPresetParametric, eqPresetPeripheral: EQPresetPeripheral): Boolean {
        val eqParametricList = eqPreset.data.parametricEQ.run { listOf(filter1, filter2, filter3, filter4, filter5, filter6, filter7, filter8, filter9, filter10) }.map {
            it.copy(
                frequency = MathUtils.clamp(it.frequency, 20f, 20001f),
                gain = MathUtils.clamp(it.gain, -12f, 12f),
                qFactor = MathUtils.clamp(it.qFactor, 0.2f, 10f)
            )
        }.chunked(3)

        val peq = when(eqPresetPeripheral) {
            EQPresetPeripheral.SPEAKER_24GHZ -> 0.toByte()
            EQPresetPeripheral.SPEAKER_BT -> 1.toByte()
            EQPresetPeripheral.MIC -> 2.toByte()
        }
        for ((index, filters) in eqParametricList.withIndex()) {
            val payload = ByteArray(20) { 0 }
            val payloadWithIndexBytes = byteArrayOf() + peq + index.toByte()
            val eqPayload = payloadWithIndexBytes + filters.map { filter ->
                val filterFrequency = filter.frequency.toInt().toShort().toLittleEndianBytes()
                val filterTypeNum = when(filter.type) {
                    FilterType.PEAKING -> 0x1
                    FilterType.LOWPASS -> 0x2
                    FilterType.HIGHPASS -> 0x3
                    FilterType.LOWSHELVING -> 0x4
                    FilterType.HIGHSHELVING -> 0x5
                    FilterType.NOTCH -> 0x6
                }
                val filterType = byteArrayOf() + (if(!filter.enabled) 0.toByte() else filterTypeNum.toByte())
                // Gain is converted to tenths and rounded by adding 0.5, so 3.0 becomes 30. For
                // -3.0, the result is -29.5, truncated to -29; adding 0xFF gives 226, which as a
                // byte is -30 (0xE2) and decodes back to -3.0.
                val filterGain = byteArrayOf((if (filter.gain >= 0) {(filter.gain * 10 + 0.5).toInt()} else {(filter.gain * 10 + 0.5).toInt() + 0xFF}).toByte())
                // Q is sent multiplied by 1000 as 16-bit little-endian, so 0.707 becomes 707. The
                // 10.0 ceiling gives 10000, which stays within Short range.
                val filterQFactor = (filter.qFactor * 1000.0).toInt().toShort().toLittleEndianBytes()

                filterFrequency + filterType + filterGain + filterQFactor
            }
            val payloadWithFiltersAndBuffer = payload.populate(eqPayload, 0)
            val result = bluetoothConnection.sendCommandToDevice(0x933, payloadWithFiltersAndBuffer, timeout = null)
            if(result.isFailure) {
                return false
            }
        }
        return true
    }

    /**
     * startSaveTimer reaches saveSettings through this launch on the service scope.
     */
    override fun saveProfile() {
        coroutineScope.launch {
            saveSettings()
        }
    }

    /**
     * Selects the HeadsetBluetoothService implementation explicitly.
     */
    override fun getCurrentlySetEQ(eqPresetPeripheral: EQPresetPeripheral): Flow<EQPreset?> =
        super<HeadsetBluetoothService>.getCurrentlySetEQ(eqPresetPeripheral)

    override fun getPresets(eqPresetPeripheral: EQPresetPeripheral): List<EQPreset>? {
        return null
    }
    override fun observePresets(eqPresetPeripheral: EQPresetPeripheral): Flow<List<EQPreset>>? {
        return null
    }

    var saveIconAnimationStartCallback: (() -> Unit)? = null

    /**
     * Debounces saves: each call cancels the previous timer, marks pendingChanges, and waits ten
     * seconds before saving. For example, setters succeeding at 0 s and 4 s produce one save at
     * about 14 s. If an EQ write defers that save, blockSaveSettings replays it afterwards.
     */
    internal fun startSaveTimer() {
        saveTimerJob?.cancel()
        updateHeadsetState {
            it.copy(pendingChanges = true)
        }
        saveTimerJob = coroutineScope.launch {
            delay(10.seconds)
            loggingService.debug(TAG, "saveTimer - 10 second timeout reached. Saving changes...")
            this@Nova7BTService.saveProfile()
        }
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
    }

    /**
     * Assigned by initializeAndConnectToDevice. Reading it before that succeeds, for example in
     * updateVolumeLimiterWarningSeen, throws UninitializedPropertyAccessException.
     */
    lateinit var connectedDevice: ConnectedDeviceMetadata

    //region Analytics
    private fun trackConnected() {
        // Two separate snapshots are taken: one becomes the baseline, and the other goes into the
        // event.
        this.oldState = currentDeviceSettings()
        analyticsService.track(DeviceConnectedEvent(currentDeviceSettings()))
    }
    /**
     * Sends an event only when a baseline exists and differs from the current snapshot, then moves
     * the baseline forward. saveSettings calls it, so changes are reported once per save rather
     * than once per setter.
     */
    private fun trackSettingsChanged() {
        oldState?.let { oldState ->
            val newState = currentDeviceSettings()
            if(oldState != newState) {
                analyticsService.track(DeviceSettingChangedEvent(oldState, newState))
                this.oldState = newState
            }
        }
    }

    internal fun track24GConnectionStatusChanged(currentStatus: Nova724gStatus) {
        // Only PAIRED_CONNECTED counts as connected; every other status is reported as not
        // connected.
        analyticsService.track(TwoFourGigahertzConnectionStatusChangedEvent(baseDeviceInfo, currentStatus == Nova724gStatus.PAIRED_CONNECTED))
    }
    //endregion
}
