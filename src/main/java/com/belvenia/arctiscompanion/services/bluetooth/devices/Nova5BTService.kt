/*
 * Runs one connected Arctis Nova 5 family headset over the RTK transport: it queues byte commands,
 * parses the packets that come back, and keeps a shared Nova5State that it posts to observers
 * after each change. Command responses (opcode 0x3000) are matched in order against the head of
 * the command queue, and their handlers read that head's parameter before it is dequeued.
 * Unprompted headset reports (opcode 0x3002) update the same state, and for EQ changes they may
 * trigger re-queries. Initialization completes only after three separate reads (headset status,
 * 2.4 GHz audio settings and Bluetooth EQ) have each come back once. Setting changes are written
 * to the headset and then saved by a debounced profile-save command.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices

import android.bluetooth.BluetoothDevice
import android.content.Context

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData

import com.realsil.sdk.bbpro.BumblebeeCallback
import com.realsil.sdk.bbpro.core.peripheral.Peripheral
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerPacket
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.analytics.FactoryResetEvent
import com.belvenia.arctiscompanion.analytics.HeadsetData
import com.belvenia.arctiscompanion.analytics.TwoFourGigahertzConnectionStatusChangedEvent
import com.belvenia.arctiscompanion.device_metadata.DevicesService
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.device_registration.ConnectionStep
import com.belvenia.arctiscompanion.eq_presets.EQPreset
import com.belvenia.arctiscompanion.eq_presets.EQPresetData
import com.belvenia.arctiscompanion.eq_presets.EQPresetDataDTO
import com.belvenia.arctiscompanion.eq_presets.EQPresetMetadata
import com.belvenia.arctiscompanion.eq_presets.EQPresetParametric
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService
import com.belvenia.arctiscompanion.eq_presets.EqualizerService
import com.belvenia.arctiscompanion.models.device.DeviceFamily
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsDeviceRadioType
import com.belvenia.arctiscompanion.models.device.nova5.Nova5Data
import com.belvenia.arctiscompanion.models.device.nova5.Nova5DeviceRadioType
import com.belvenia.arctiscompanion.models.device.nova5.Nova5PresetClass
import com.belvenia.arctiscompanion.models.device.nova5.Nova5State
import com.belvenia.arctiscompanion.models.device.nova5.parametricEQ.Nova5ParametricEQ
import com.belvenia.arctiscompanion.models.device.rtk.RTKCommandTime
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.AudioModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ExtendedRangeModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.InactivityTimerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.MicrophoneMuteBrightnessService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.MicrophoneVolumeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.VolumeLimiterService
import com.belvenia.arctiscompanion.services.bluetooth.rtkCore.RTKCoreInitializationService
import com.belvenia.arctiscompanion.services.util.TimerProvider
import com.belvenia.arctiscompanion.util.CoroutineScopeProvider
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.Nova5ViewModel

import java.util.TimerTask

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Implements the headset, EQ, volume limiter, mic, mute brightness, audio mode, extended range and
 * inactivity timer interfaces on top of RTKBluetoothService, which supplies the command queues,
 * locks and state LiveData used throughout.
 */
class Nova5BTService(
    override var loggingService: LoggingService,
    private val eqPresetsService: EQPresetsService,
    override var analyticsService: AnalyticsService,
    override var devicesService: DevicesService,
    override var appConfig: AppConfigService,
    rtkCoreInitializationService: RTKCoreInitializationService,
    private val appContext: Context,
    private val timerProvider: TimerProvider,
    deviceManager: ConnectedDeviceManagerService,
    coroutineScopeProvider: CoroutineScopeProvider
) : RTKBluetoothService(
    appConfig = appConfig,
    appContext = appContext,
    rtkCoreInitializationService = rtkCoreInitializationService,
    timerProvider = timerProvider,
    deviceManager = deviceManager,
    coroutineScopeProvider = coroutineScopeProvider
), HeadsetBluetoothService, ExtendedRangeModeService, EqualizerService, VolumeLimiterService,
    MicrophoneVolumeService, MicrophoneMuteBrightnessService, AudioModeService,
    InactivityTimerService {

    override var btDevice: BluetoothDevice? = null
    override var readyCallback: Observable.OnPropertyChangedCallback? = null
    override var oldState: HeadsetData? = null
    /**
     * Used as the log tag on every debug and error line written by this class.
     */
    override val TAG = "Nova5BTService"
    /**
     * Every handler casts this to Nova5State, so it must stay a Nova5State or each cast throws
     * ClassCastException.
     */
    override var headsetState: HeadsetState = Nova5State()

    /**
     * Target versions for the Nova 5, read by targetFirmwareVersions under the nova5DeviceName
     * key.
     */
    object Nova5TargetFirmwareVersions {
        const val HEADSET_VERSION = "000000001.07"
        const val DONGLE_VERSION = "000000001.10"
    }

    /**
     * Target versions for the Nova 5X, read under the nova5XDeviceName key; the headset target
     * matches the Nova 5 and only the dongle target differs.
     */
    object Nova5XTargetFirmwareVersions {
        const val HEADSET_VERSION = "000000001.07"
        const val DONGLE_VERSION = "000000001.09"
    }

    /**
     * Invoked at the end of saveProfile, so it also fires for saves started by the 10-second save
     * timer on that timer's thread.
     */
    var saveIconAnimationStartCallback: (() -> Unit)? = null
    /**
     * Set when a pushed 2.4 GHz EQ name arrives, and cleared by handleGetEQ24G or by the name's
     * one-second timer; while it is true, a pushed 2.4 GHz band report is applied instead of
     * triggering a re-query.
     */
    var waitingFor24GhzBands = false
    /**
     * Bluetooth counterpart of waitingFor24GhzBands, cleared by handleGetBluetoothEQ or by its
     * one-second timer.
     */
    var waitingForBTBands = false

    /**
     * Mic volume runs 0 to 15 in steps of 1, which gives 16 levels; the chosen value is sent as
     * one byte by setMicVolume.
     */
    override val minMicVolume = 0f
    override val maxMicVolume = 15f
    override val stepMicVolume = 1f

    /**
     * Sidetone runs 0 to 10 in steps of 1, which gives 11 levels.
     */
    override val minSidetone = 0f
    override val maxSidetone = 10f
    override val stepSidetone = 1f

    /**
     * Mute brightness runs 0 to 3 in steps of 1, which gives 4 levels.
     */
    override val minMuteBrightness = 0f
    override val maxMuteBrightness = 3f
    override val stepMuteBrightness = 1f

    /**
     * There is one timer per radio, so a pending 2.4 GHz name/band window and a Bluetooth window
     * can run and reset independently.
     */
    val twoFourEQPresetBandsTimer = timerProvider.provideTimer()
    val btEQPresetBandsTimer = timerProvider.provideTimer()

    /**
     * A getter rather than a stored value, so it reads nova5DeviceName and nova5XDeviceName on
     * each access; a stored initializer would run before those later-declared fields are set. The
     * outer map is keyed by device name and each inner map by component ("dongle", "headset"), and
     * both are sorted by key.
     */
    override val targetFirmwareVersions get() = mapOf(
        nova5DeviceName to mapOf(
            "headset" to Nova5TargetFirmwareVersions.HEADSET_VERSION,
            "dongle" to Nova5TargetFirmwareVersions.DONGLE_VERSION
        ).toSortedMap(),
        nova5XDeviceName to mapOf(
            "headset" to Nova5XTargetFirmwareVersions.HEADSET_VERSION,
            "dongle" to Nova5XTargetFirmwareVersions.DONGLE_VERSION
        ).toSortedMap()
    ).toSortedMap()

    /**
     * Rebuilt on every access from the versions that handleGetHeadsetStatus and
     * handleGetFirmwareVersion last parsed.
     */
    override val currentFirmwareVersions get() = mapOf(
        "headset" to headsetState.headsetVersion.toString(),
        "dongle" to headsetState.dongleVersion.toString()
    )

    /**
     * Resolved once at construction from appContext, not per access.
     */
    override val targetFirmwareShortReleaseNotes: String? = appContext.getString(R.string.general_firmwareUpdateReleaseNotes_short_nova5)

    /**
     * These are also the values that onStateChanged assigns to deviceFriendlyName when the
     * Bluetooth device name matches.
     */
    val nova5DeviceName = "Arctis Nova 5"
    val nova5XDeviceName = "Arctis Nova 5X"

    /**
     * Kept index-parallel with inactivityTimerOptionsText and with the position switch in
     * setInactivityTimerFromDropdown: for example, position 5 is the text for 30 minutes and sends
     * 30.
     */
    override val inactivityTimerValues: List<Int> = listOf(0, 1, 5, 10, 15, 30, 45, 60, 75, 90)
    /**
     * Ten labels, one per entry of inactivityTimerValues, in the same order.
     */
    override val inactivityTimerOptionsText: List<String> = listOf(
        appContext.getString(R.string.general_never),
        appContext.getString(R.string.general_oneMinute),
        appContext.getString(R.string.general_numMinutes, 5),
        appContext.getString(R.string.general_numMinutes, 10),
        appContext.getString(R.string.general_numMinutes, 15),
        appContext.getString(R.string.general_numMinutes, 30),
        appContext.getString(R.string.general_numMinutes, 45),
        appContext.getString(R.string.general_numMinutes, 60),
        appContext.getString(R.string.general_numMinutes, 75),
        appContext.getString(R.string.general_numMinutes, 90))
    override val inactivityTimerNestedMenu: Boolean = false
    override var inactivityTimerDescription = appContext.getString(R.string.deviceSetting_inactivityTimer_description)

    /**
     * Exposes the base class's headsetStateData, which every handler here updates with postValue.
     */
    override val liveData: MutableLiveData<HeadsetState> get() = headsetStateData

    /**
     * Set true once by handleGetHeadsetStatus; it is one of the three inputs to isInitialized.
     */
    var syncedHeadsetSettings = ObservableBoolean(false)
    var synced24GSettings = ObservableBoolean(false)
    var syncedBTSettings = ObservableBoolean(false)

    /**
     * Listed as dependencies, so a change to any of the three sync flags notifies this
     * observable's listeners; get() is true only when all three are true, for example after the
     * status, 2.4 GHz settings and Bluetooth EQ reads have each completed.
     */
    override var isInitialized: ObservableBoolean = object : ObservableBoolean(syncedHeadsetSettings, synced24GSettings, syncedBTSettings) {
        override fun get(): Boolean {
            return syncedHeadsetSettings.get() && synced24GSettings.get() && syncedBTSettings.get()
        }
    }
    /**
     * Starts as the Nova 5 name and is switched to the 5X name in onStateChanged when the
     * Bluetooth device name says so.
     */
    override var deviceFriendlyName = nova5DeviceName
    override var deviceFamily: DeviceFamily = DeviceFamily.NOVA5

    /**
     * Starts at step 1 and is advanced by onStateChanged (step 2) and by the first completions of
     * the 2.4 GHz settings (step 3), Bluetooth EQ (step 4) and headset status (step 5) reads;
     * which of steps 3 to 5 shows last depends on the order those responses arrive.
     */
    val _connectionState = MutableStateFlow<ConnectionStep>(ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_nova5Step1)))
    /**
     * A read-only view, so only this class can advance the connection steps.
     */
    override val connectionState = _connectionState.asStateFlow()


    override fun currentDeviceSettings(): HeadsetData {
        val nova5State = headsetState as Nova5State
        // Snapshot for analytics: connectionStatus24g is true only when status24G is non-null and
        // maps to Connected, so an unknown status reports false. The volume limiter is true only
        // for the exact value 1, and the mic, sidetone and limiter values come from the 2.4 GHz
        // audio settings.
        return Nova5Data(
            headsetName = baseDeviceInfo.headsetName,
            fwVersion = baseDeviceInfo.fwVersion,
            serialNum = baseDeviceInfo.serialNum,
            connectionStatus24g = nova5State.status24G?.let { status24G ->
                Nova5ViewModel.ConnectionStatus.fromInt(status24G) == Nova5ViewModel.ConnectionStatus.Connected
            } == true,
            micVolume = nova5State.audioSettings24G.micLevel,
            sidetoneVolume = nova5State.audioSettings24G.sidetoneLevel,
            muteBrightness = nova5State.muteBrightness,
            inactivityTimer = nova5State.inactivityTimer,
            volumeLimiter = nova5State.audioSettings24G.volumeLimiter == 1,
            eq24gType = nova5State.twoFourGhzEQPresetName.isCustom,
            eqName24g = nova5State.twoFourGhzEQPresetName.presetName,
            eqBtType = nova5State.btEQPresetName.isCustom,
            eqNameBt = nova5State.btEQPresetName.presetName,
            batteryLevel = nova5State.batteryLevel,
            extendedRangeMode = nova5State.extendedRangeMode
        )
    }

    /**
     * Any setter can end here, either directly (setExtendedRangeMode) or through the save timer;
     * the command-9 response is what clears pendingChanges in handleSaveProfile.
     */
    override fun saveProfile() {
        // The qualified call is needed to pick the HeadsetBluetoothService implementation when
        // more than one supertype provides saveProfile.
        super<HeadsetBluetoothService>.saveProfile()
        buildAndQueueCommand(9.toByte())
        saveIconAnimationStartCallback?.invoke()
    }

    /**
     * Setting it updates local state, queues command 53 with the matching sample rate, and then
     * queues a profile save. The queued parameter is the Int that handleSetMicSampleRate casts
     * back.
     */
    override val extendedRangeMode: Boolean
        get() {
            // Reads the cached state and sends no command; the value changes when a sample-rate
            // response, a pushed report or a headset status response is parsed.
            val nova5State = headsetState as Nova5State
            return nova5State.extendedRangeMode
        }
    /**
     * The state is updated optimistically before the headset answers, then confirmed by
     * handleSetMicSampleRate. Example: forceEnable true gives sample-rate value 0, so the payload
     * is [53, 0] with param 0, and the response maps 0 back to true.
     */
    override fun setExtendedRangeMode(forceEnable: Boolean) {
            val nova5State = headsetState as Nova5State
            nova5State.extendedRangeMode = forceEnable

            val micLevel = convertExtendedRangeModeToMicSampleRate(forceEnable)
            buildAndQueueCommand(byteArrayOf(53, micLevel.toByte()), commandParam = micLevel)
            // Saves immediately instead of through startSaveTimer, so command 9 is queued right
            // behind command 53.
            saveProfile()
        }

    /**
     * Handles connection state changes and all incoming packets from the RTK core; each override
     * calls super first so the base class still sees every event.
     */
    override val mBeeProManagerCallback = object : BumblebeeCallback() {
        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            // On connection state 263 the initial sync is queued. The two EQ name reads are queued
            // before the EQ band reads, so when responses are handled in queue order the names are
            // already in state when handleGetAudioSettings and handleGetBluetoothEQ import the
            // bands under those names.
            if (peripheralConnectionManager?.state == 263) {
                _connectionState.value = ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_nova5Step2))
                getEQName(0)
                getEQName(1)
                get24gAudioSettings()
                getBTEQ()
                getHeadsetStatus()
                // btDevice must be set before this state arrives, or the !! throws. An
                // unrecognised device name keeps the current deviceFriendlyName and only copies it
                // into the state.
                if (btDevice!!.name == "SteelSeries Arctis Nova 5") {
                    (headsetState as Nova5State).friendlyName = nova5DeviceName
                    deviceFriendlyName = nova5DeviceName
                } else if (btDevice!!.name == "SteelSeries Arctis Nova 5X") {
                    (headsetState as Nova5State).friendlyName = nova5XDeviceName
                    deviceFriendlyName = nova5XDeviceName
                } else {
                    (headsetState as Nova5State).friendlyName = deviceFriendlyName
                }
                // Posted so observers see the new friendly name without waiting for the queued
                // reads to complete.
                headsetStateData.postValue(headsetState)
            }
        }

        override fun onDataReceived(peripheral: Peripheral?, packet: TransportLayerPacket) {
            super.onDataReceived(peripheral, packet)
            // Opcode 0x3002 carries reports the headset sends on its own and 0x3000 carries
            // responses to queued commands; other opcodes are only logged.
            val opCode = packet.opcode
            val eventParams = packet.parameters
            val eventParamsString = Utils.getStringFromBytes(eventParams)
            loggingService.debug(TAG, "Received payload: $eventParamsString")
            when (opCode) {
                // Values pushed by the headset on its own
                0x3002 -> {
                    if (eventParams != null) {
                        // Byte 0 is the report id. Kotlin bytes are signed, so ids of 128 and
                        // above appear negative (a 0xA0 byte reads as -96). Unknown ids are
                        // ignored.
                        when (eventParams[0].toInt()) {
                            32 -> handleGetAudioSettings(eventParams)
                            38 -> handleGetVolumeLimiter(eventParams)
                            51 -> handleGetEQ24G(eventParams)
                            52 -> handleGetBluetoothEQ(eventParams, true)
                            53 -> handleGetMicSampleRate(eventParams)
                            55 -> handleGetMicLevel(eventParams)
                            57 -> handleGetSidetoneLevel(eventParams)
                            -96 -> handleGetUXSettings(eventParams)
                            -92 -> handleGetInactivityTimer(eventParams)
                            -91 -> handleGetEQNames(eventParams, true)
                            -89 -> handleGetEQSync(eventParams)
                            -86 -> handleGetAudioMode(eventParams)
                            -82 -> handleGetMuteBrightness(eventParams)
                            -73 -> handleGetBatteryLevel(eventParams)
                            -71 -> handleGetConnectionStatus(eventParams)
                            -69 -> handleGetChargingStatus(eventParams)
                        }
                    }
                }
                // Responses to queued commands
                0x3000 -> {
                    // A null parameter array is ignored without touching either queue.
                    if (eventParams != null) {
                        val receivedCommand = eventParams[0]
                        // Checked before the locks are taken. A response with nothing pending
                        // flushes the queues instead of being matched.
                        if (commandQueue.isEmpty()) {
                            loggingService.error(TAG, "Unexpected command response received: $receivedCommand. Command queue is empty.")
                            flushQueues()
                            return
                        }
                        // Both locks are always taken in this order and released in the finally
                        // block, including on the early returns below.
                        mCommandLock.acquireUninterruptibly()
                        mCommandTimeQueueLock.acquireUninterruptibly()
                        try {
                            if (commandTimeQueue.isEmpty()) {
                                loggingService.error(TAG, "Unexpected command response received: $receivedCommand. Command time queue is empty.")
                                flushQueues()
                                return
                            }
                            // The response echoes the command id stored at index 2 of the sent payload
                            val expectedCommand = commandTimeQueue.peek()?.command?.payload?.get(2)?.toInt()
                            // On a mismatch the method returns without dequeuing, so the pending
                            // command stays at the head and waits for its own response.
                            if (expectedCommand == null || expectedCommand != receivedCommand.toInt()) {
                                loggingService.error(TAG, "Unexpected command response. Received $receivedCommand when $expectedCommand expected.")
                                return
                            }
                            // startTime is assumed non-null for a queued command, since the !!
                            // below throws otherwise. Example: a command sent at t=1000 ms and
                            // answered at t=1085 ms records commandTiming 85.
                            val commandTime: RTKCommandTime = commandTimeQueue.peek() ?: return
                            val elapsedMs = System.currentTimeMillis() - commandTime.startTime!!
                            val nova5State = headsetState as Nova5State
                            // The sequence id increases once per matched response, so observers
                            // can tell a new timing sample from a repeated one.
                            nova5State.commandSequenceId = nova5State.commandSequenceId + 1
                            nova5State.commandTiming = elapsedMs.toInt()
                            // The same id can mean different things under the two opcodes: 55 and
                            // 57 are set confirmations here but level reports under 0x3002, and 53
                            // is a set confirmation here but a sample-rate report there.
                            when (eventParams[0].toInt()) {
                                16 -> handleGetFirmwareVersion(eventParams)
                                // The set handlers in this switch read commandQueue.peek(), so the
                                // command must still be at the head; that is why dequeueCommand
                                // runs only after the switch.
                                56 -> handleGetMicLevel(eventParams)
                                55 -> handleSetMicLevel()
                                74 -> handleGetSidetoneLevel(eventParams)
                                57 -> handleSetSidetoneLevel()
                                -86 -> handleSetAudioMode()
                                -85 -> handleGetAudioMode(eventParams)
                                38 -> handleGetVolumeLimiter(eventParams)
                                39 -> handleSetVolumeLimiter()
                                -96 -> handleGetUXSettings(eventParams)
                                -93 -> handleSetInactivityTimer()
                                -92 -> handleGetInactivityTimer(eventParams)
                                -82 -> handleSetMuteBrightness()
                                -81 -> handleGetMuteBrightness(eventParams)
                                34 -> handleGetBluetoothEQ(eventParams, false)
                                32 -> handleGetAudioSettings(eventParams)
                                9 -> handleSaveProfile()
                                17 -> handleGetHeadsetStatus(eventParams)
                                -90 -> handleGetEQNames(eventParams, false)
                                -91 -> handleSetEQNames()
                                51 -> handleSetCustomEQ()
                                52 -> handleSetCustomBluetoothEQ()
                                53 -> handleSetMicSampleRate()
                                54 -> handleGetMicSampleRate(eventParams)
                                -3 -> handleFactoryReset()
                            }
                            // The dequeue and poll keep commandQueue and commandTimeQueue the same
                            // length, since a later response is matched against the time queue's
                            // head.
                            headsetStateData.postValue(headsetState)
                            dequeueCommand()
                            commandTimeQueue.poll()
                        } catch (e: Exception) {
                            loggingService.error(TAG, "Exception occurred while handling reported device event: ${e.message}")
                            dequeueCommand()
                            commandTimeQueue.poll()
                        } finally {
                            mCommandLock.release()
                            mCommandTimeQueueLock.release()
                        }
                    }
                }
            }
        }
    }

    /**
     * The headset has accepted the Bluetooth bands, so only the debounced save is started; the EQ
     * state itself is set from the EQ reads and the EQ name response.
     */
    private fun handleSetCustomBluetoothEQ() {
        startSaveTimer()
    }

    private fun handleSetCustomEQ() {
        startSaveTimer()
    }

    /**
     * Byte 1 is the 2.4 GHz status. Analytics are sent only when a previous status was known and
     * differs, so the first report after connecting is never tracked.
     */
    private fun handleGetConnectionStatus(eventParams: ByteArray) {
        val status = eventParams[1]
        val oldStatus = (headsetState as Nova5State).status24G
        (headsetState as Nova5State).status24G = status.toInt()
        // The new status is posted before the analytics call and the firmware re-read are
        // scheduled.
        headsetStateData.postValue(headsetState)
        if (oldStatus != null && oldStatus != status.toInt()) {
            track24GConnectionStatusChanged()
        }

        // Re-read the firmware versions after a short delay
        val firmwareVersionTimer = java.util.Timer()
        // A new java.util.Timer is created for each report and cancels itself after queuing the
        // firmware read 3000 ms later, so several reports in a row give several reads.
        firmwareVersionTimer.schedule(object : TimerTask() {
            override fun run() {
                getFirmwareVersion()
                firmwareVersionTimer.cancel()
            }
        }, 3000)
    }

    private fun handleGetChargingStatus(eventParams: ByteArray) {
        val status = eventParams[1]
        (headsetState as Nova5State).chargingStatus = status.toInt()
        headsetStateData.postValue(headsetState)
    }

    private fun handleGetEQSync(eventParams: ByteArray) {
        val status = eventParams[1]
        (headsetState as Nova5State).eqSync = status.toInt()
        headsetStateData.postValue(headsetState)
    }

    /**
     * Pushed sample-rate report: byte 1 equal to 0 means extended range on, and any other value
     * means off.
     */
    private fun handleGetMicSampleRate(eventParams: ByteArray) {
        val micType = eventParams[1]
        (headsetState as Nova5State).extendedRangeMode = convertMicSampleRateToExtendedRangeModeBoolean(micType.toInt())
        headsetStateData.postValue(headsetState)
    }

    /**
     * The param is the Int queued by setExtendedRangeMode; a null or non-Int param throws, which
     * the response handler logs before dequeuing.
     */
    private fun handleSetMicSampleRate() {
        val nova5State = headsetState as Nova5State
        val commandParam = commandQueue.peek()?.param
        nova5State.extendedRangeMode = convertMicSampleRateToExtendedRangeModeBoolean(commandParam as Int)
    }

    /**
     * Applies the EQPresetNameState that setEQName queued as the param, so the state shows the
     * name the headset just confirmed. A radio that is neither Bluetooth nor 2.4 GHz leaves both
     * names unchanged but still starts the save timer.
     */
    private fun handleSetEQNames() {
        val eqPresetNameState = commandQueue.peek()?.param as EQPresetNameState
        val deviceRadioType = Nova5DeviceRadioType.fromDeviceRadioType(eqPresetNameState.deviceRadioType)
        if (deviceRadioType == Nova5DeviceRadioType.BLUETOOTH) {
            (headsetState as Nova5State).btEQPresetName = eqPresetNameState
        } else if (deviceRadioType == Nova5DeviceRadioType.TWO_FOUR_GHZ) {
            (headsetState as Nova5State).twoFourGhzEQPresetName = eqPresetNameState
        }

        startSaveTimer()
    }

    /**
     * Layout: byte 1 is the radio (0 is 2.4 GHz, 1 is Bluetooth), byte 2 is the preset class, and
     * the name follows from byte 3 up to the first zero byte, or to the end when none follows.
     */
    private fun handleGetEQNames(eventParams: ByteArray, fromSync: Boolean) {
        // Arrays of size 1 or less are ignored entirely.
        eventParams.takeIf { it.size > 1 }?.let {
            val deviceRadio = eventParams[1]
            val isCustom = eventParams[2]
            // The index is relative to the slice that starts at byte 3. Example: a 12-byte payload
            // with "Flat" in bytes 3 to 6 and a zero at byte 7 gives firstEndChar 4 and the name
            // "Flat".
            val firstEndChar = eventParams.copyOfRange(3, eventParams.size).indexOf(0x00.toByte())
            // With no zero byte, the length is size - 3, which takes the whole tail after byte 2.
            val presetNameBytes = eventParams.copyOfRange(3, eventParams.size).copyOfRange(0, if (firstEndChar >= 0) firstEndChar else eventParams.size - 3)
            // Decoded with the platform default charset.
            val presetName = String(presetNameBytes)

            // A pushed name means the headset changed EQ by itself and should follow with the
            // matching band report. The waiting flag tells the band handler to apply the bands,
            // and the one-second timer re-queries name and bands if they never arrive.
            if (fromSync) {
                if (deviceRadio == 0.toByte()) {
                    waitingFor24GhzBands = true
                    // Each new name push restarts the one-second window. The callback re-queries
                    // only while the flag is still true, because handleGetEQ24G clears it once the
                    // bands have been applied.
                    twoFourEQPresetBandsTimer.resetAndRunAfterDelay(1000) {
                        if (waitingFor24GhzBands) {
                            getEQName(0)
                            get24gAudioSettings()
                        }
                        waitingFor24GhzBands = false
                    }
                } else if (deviceRadio == 1.toByte()) {
                    waitingForBTBands = true
                    // Same window for Bluetooth: if the flag is still set after 1000 ms, the name
                    // and Bluetooth bands are read with commands, whose responses go through the
                    // fromSync=false paths.
                    btEQPresetBandsTimer.resetAndRunAfterDelay(1000) {
                        if (waitingForBTBands) {
                            getEQName(1)
                            getBTEQ()
                        }
                        waitingForBTBands = false
                    }
                }
            }

            // The name is always written into the cache first. Pushed names wait there until their
            // bands arrive, while command responses promote it at once.
            val nova5State = headsetState as Nova5State
            val deviceTypeRadioValue = Nova5DeviceRadioType.fromByte(deviceRadio)
            // The headset's preset class byte is reduced to a custom or non-custom flag.
            val isCustomValue = Nova5PresetClass.fromInt(isCustom.toInt()) == Nova5PresetClass.CUSTOM

            if (deviceTypeRadioValue == Nova5DeviceRadioType.BLUETOOTH) {
                nova5State.cachedBTEQPresetName.deviceRadioType = deviceTypeRadioValue.toDeviceRadioType()
                nova5State.cachedBTEQPresetName.isCustom = isCustomValue
                nova5State.cachedBTEQPresetName.presetName = presetName
                if (!fromSync) {
                    // The cache object itself becomes the live name, and the cache is replaced
                    // with a fresh instance so that later cache writes do not change the live
                    // name.
                    nova5State.btEQPresetName = nova5State.cachedBTEQPresetName
                    nova5State.cachedBTEQPresetName = EQPresetNameState()
                }
            } else if (deviceTypeRadioValue == Nova5DeviceRadioType.TWO_FOUR_GHZ) {
                nova5State.cachedTwoFourGhzEQPresetName.deviceRadioType = deviceTypeRadioValue.toDeviceRadioType()
                nova5State.cachedTwoFourGhzEQPresetName.isCustom = isCustomValue
                nova5State.cachedTwoFourGhzEQPresetName.presetName = presetName
                if (!fromSync) {
                    nova5State.twoFourGhzEQPresetName = nova5State.cachedTwoFourGhzEQPresetName
                    nova5State.cachedTwoFourGhzEQPresetName = EQPresetNameState()
                }
            }

            headsetStateData.postValue(headsetState)
        }
    }

    /**
     * Layout: bytes 1 to 12 are the headset firmware characters and bytes 13 to 24 the dongle's,
     * followed by single-byte settings at 25 to 30 and 32 to 36. Index 36 is the highest read
     * unconditionally, so a payload shorter than 37 bytes throws inside the response handler.
     */
    private fun handleGetHeadsetStatus(eventParams: ByteArray) {
        val headsetFirmwareVersion = StringBuilder()
        val dongleFirmwareVersion = StringBuilder()

        val firmwareVersionByteStartIndex = 1
        val firmwareVersionByteEndIndex = 13
        // Twelve iterations; each one reads byte i for the headset and byte i + 12 for the dongle,
        // so i = 1 pairs with byte 13.
        for (i in firmwareVersionByteStartIndex until firmwareVersionByteEndIndex) {
            headsetFirmwareVersion.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
            dongleFirmwareVersion.append(Utils.parseFirmwareVersionByteToChar(eventParams[i + 12]))
        }

        headsetState.headsetVersion = headsetFirmwareVersion.toString()
        headsetState.dongleVersion = dongleFirmwareVersion.toString()

        // This byte goes through the same sample-rate rule as command 53 (0 means extended range
        // on), and the result lands in extendedRangeMode.
        val useHapticFeedbackIndex = 25
        val useHapticFeedback = eventParams[useHapticFeedbackIndex]
        (headsetState as Nova5State).extendedRangeMode = convertMicSampleRateToExtendedRangeModeBoolean(useHapticFeedback.toInt())

        // Read as unsigned so values above 127 stay positive: a 0x5A byte gives 90, and a 0xFF
        // byte gives 255 rather than -1.
        val inactivityTimerIndex = 26
        val inactivityTimer = eventParams[inactivityTimerIndex].toUByte().toInt()

        val muteBrightnessIndex = 27
        val muteBrightness = eventParams[muteBrightnessIndex]

        val headsetColorIndex = 28
        val headsetColor = eventParams[headsetColorIndex]

        val eqSyncIndex = 29
        val eqSync = eventParams[eqSyncIndex]

        // This byte is stored as status24G below, which is the same field the 0x3002 connection
        // status report writes.
        val hasPairedWithDongleIndex = 30
        val hasPairedWithDongle = eventParams[hasPairedWithDongleIndex]

        val batteryLevelIndex = 32
        val batteryLevel = eventParams[batteryLevelIndex]

        val chargingStatusIndex = 33
        val chargingStatus = eventParams[chargingStatusIndex]

        val chatMixGameVolumeIndex = 34
        val chatMixGameVolume = eventParams[chatMixGameVolumeIndex]

        val chatMixVoiceVolumeIndex = 35
        val chatMixVoiceVolume = eventParams[chatMixVoiceVolumeIndex]

        val audioModePartialIndex = 36
        val audioModePartial = eventParams[audioModePartialIndex]
        // An audio-mode byte that maps to no GameBuds radio type falls back to 2.4 GHz.
        val gameBudsDeviceRadioType = GameBudsDeviceRadioType.fromByte(audioModePartial)
        val deviceRadioType = gameBudsDeviceRadioType?.toDeviceRadioType() ?: DeviceRadioType.TWO_FOUR_GHZ
        headsetState.audioMode = deviceRadioType

        (headsetState as Nova5State).inactivityTimer = inactivityTimer
        (headsetState as Nova5State).muteBrightness = muteBrightness.toInt()
        (headsetState as Nova5State).uxSettings.headsetColor = headsetColor.toInt()
        (headsetState as Nova5State).eqSync = eqSync.toInt()
        (headsetState as Nova5State).status24G = hasPairedWithDongle.toInt()
        (headsetState as Nova5State).batteryLevel = batteryLevel.toInt()
        (headsetState as Nova5State).chargingStatus = chargingStatus.toInt()
        (headsetState as Nova5State).chatMixGame = chatMixGameVolume.toInt()
        (headsetState as Nova5State).chatMixChat = chatMixVoiceVolume.toInt()

        // The serial is read only when the payload reaches byte 56; shorter payloads leave the
        // previous serialNumber as it was.
        if (eventParams.size >= 57) {
            val serialNumberIndex = 38
            val serialNumberLength = 19
            // The 19 bytes at indexes 38 to 56 are decoded as UTF-8, including any trailing zero
            // bytes.
            val serialNumber = eventParams.copyOfRange(serialNumberIndex, serialNumberIndex + serialNumberLength).decodeToString()
            headsetState.serialNumber = serialNumber
        }

        headsetStateData.postValue(headsetState)

        // Runs once per service: the first status response sets the flag and shows step 5, and
        // later status reads only refresh the state.
        if (!syncedHeadsetSettings.get()) {
            _connectionState.value = ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_nova5Step5))
            syncedHeadsetSettings.set(true)
        }
    }

    /**
     * Runs on the command-9 response; clearing pendingChanges here makes an already scheduled save
     * timer skip its save.
     */
    private fun handleSaveProfile() {
        headsetState.pendingChanges = false
        headsetStateData.postValue(headsetState)
    }

    /**
     * Layout: bytes 1 to 60 hold the 2.4 GHz EQ bands, 61 the mic level, 62 the sidetone and 63
     * the volume limiter, so at least 64 bytes are needed. It is used both for the command-32
     * response and the pushed id-32 report.
     */
    private fun handleGetAudioSettings(eventParams: ByteArray) {
        val nova5State = headsetState as Nova5State
        // Copies 60 bytes; copyOfRange's end index is exclusive.
        val newPreset = eventParams.copyOfRange(1, 61) // Get sonar preset payload
        // The bands are imported under whatever 2.4 GHz name is currently in state, which is why
        // the initial sync asks for the names first.
        checkAndUpsertNewEQPreset(
            eqBytes = newPreset,
            isCustom = nova5State.twoFourGhzEQPresetName.isCustom,
            currentPresetName = nova5State.twoFourGhzEQPresetName.presetName,
            peripheral = EQPresetPeripheral.SPEAKER_24GHZ,
        )

        val micLevelIndex = 61
        val micLevel = eventParams[micLevelIndex]
        nova5State.audioSettings24G.micLevel = micLevel.toInt()

        val sidetoneIndex = 62
        val sidetone = eventParams[sidetoneIndex]
        nova5State.audioSettings24G.sidetoneLevel = sidetone.toInt()

        val volumeLimiterEnabledIndex = 63
        val volumeLimiterEnabled = eventParams[volumeLimiterEnabledIndex]
        nova5State.audioSettings24G.volumeLimiter = volumeLimiterEnabled.toInt()

        headsetStateData.postValue(headsetState)

        // The first completion marks the 2.4 GHz settings as synced and shows step 3.
        if (!synced24GSettings.get()) {
            _connectionState.value = ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_nova5Step3))
            synced24GSettings.set(true)
        }
    }

    /**
     * Handles both the command-34 response (fromSync false) and pushed id-52 band reports
     * (fromSync true).
     */
    private fun handleGetBluetoothEQ(eventParams: ByteArray, fromSync: Boolean) {
        // Only make the initial call to get the EQ name if we are not already waiting for the
        // additional messages after we get the first response.
        if (fromSync && !waitingForBTBands) {
            // A band push with no name push before it cannot be labelled, so the name and bands
            // are read again by command and this push is dropped.
            getEQName(1)
            getBTEQ()
            return
        } else if (fromSync && waitingForBTBands) {
            // The bands have arrived inside the name's window, so the window is reset and this
            // push is applied below.
            btEQPresetBandsTimer.reset()
        }

        val nova5State = headsetState as Nova5State

        // An empty cached name means no pushed name is waiting, so the current live name is kept.
        if (nova5State.cachedBTEQPresetName.presetName.isNotEmpty()) {
            nova5State.btEQPresetName = nova5State.cachedBTEQPresetName
            nova5State.cachedBTEQPresetName = EQPresetNameState()
        }

        // The Bluetooth band layout is the same as the 2.4 GHz one: 60 bytes starting at index 1.
        val newPreset = eventParams.copyOfRange(1, 61) // Get sonar preset payload
        checkAndUpsertNewEQPreset(
            eqBytes = newPreset,
            isCustom = nova5State.btEQPresetName.isCustom,
            currentPresetName = nova5State.btEQPresetName.presetName,
            peripheral = EQPresetPeripheral.SPEAKER_BT,
        )

        headsetStateData.postValue(headsetState)

        // Because a push without a pending name returns early above, the first completion here
        // comes from the command response or from a push that followed a name push.
        if (!syncedBTSettings.get()) {
            _connectionState.value = ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_nova5Step4))
            syncedBTSettings.set(true)
        }

        // Only the push path clears the flag, so a command response does not end a name window
        // that a separate push has opened.
        if (fromSync) {
            waitingForBTBands = false
        }
    }

    /**
     * Handles pushed id-51 reports only. Without a pending pushed name, it re-reads the name and
     * the full 2.4 GHz settings, and handleGetAudioSettings then imports the bands.
     */
    private fun handleGetEQ24G(eventParams: ByteArray) {
        if (!waitingFor24GhzBands) {
            getEQName(0)
            get24gAudioSettings()
            return
        } else {
            // Bands arrived inside the name's window; the reset timer and the cleared flag below
            // together keep the one-second callback from re-querying.
            twoFourEQPresetBandsTimer.reset()
        }

        val nova5State = headsetState as Nova5State

        // Promotes the pushed name only if one was cached, then imports the bands under it.
        if (nova5State.cachedTwoFourGhzEQPresetName.presetName.isNotEmpty()) {
            nova5State.twoFourGhzEQPresetName = nova5State.cachedTwoFourGhzEQPresetName
            nova5State.cachedTwoFourGhzEQPresetName = EQPresetNameState()
        }

        val newPreset = eventParams.copyOfRange(1, 61) // Get sonar preset payload
        checkAndUpsertNewEQPreset(
            eqBytes = newPreset,
            isCustom = nova5State.twoFourGhzEQPresetName.isCustom,
            currentPresetName = nova5State.twoFourGhzEQPresetName.presetName,
            peripheral = EQPresetPeripheral.SPEAKER_24GHZ,
        )

        headsetStateData.postValue(headsetState)

        // Cleared unconditionally, which closes the window opened by the name push.
        waitingFor24GhzBands = false
    }

    private fun handleGetMuteBrightness(eventParams: ByteArray) {
        val muteBrightness = eventParams[1]
        (headsetState as Nova5State).muteBrightness = muteBrightness.toInt()
        headsetStateData.postValue(headsetState)
    }

    /**
     * Read as unsigned for the same reason as the status byte at index 26.
     */
    private fun handleGetInactivityTimer(eventParams: ByteArray) {
        val inactivityTimer = eventParams[1].toUByte().toInt()
        (headsetState as Nova5State).inactivityTimer = inactivityTimer
        headsetStateData.postValue(headsetState)
    }

    /**
     * The param is the Int queued by setMuteBrightness. The state changes only on confirmation,
     * and the debounced save follows.
     */
    private fun handleSetMuteBrightness() {
        val nova5State = headsetState as Nova5State
        // peek rather than poll, since the response handler dequeues after this returns.
        val commandParam = commandQueue.peek()?.param
        nova5State.muteBrightness = commandParam as Int
        startSaveTimer()
    }

    private fun handleSetInactivityTimer() {
        val nova5State = headsetState as Nova5State
        val commandParam = commandQueue.peek()?.param
        nova5State.inactivityTimer = commandParam as Int
        startSaveTimer()
    }

    /**
     * Layout: byte 1 is the inactivity timer (unsigned) and byte 2 the mute brightness; used both
     * for pushed id -96 reports and the matching command response.
     */
    private fun handleGetUXSettings(eventParams: ByteArray) {
        val inactivityTimerByteIndex = 1
        val inactivityTimer = eventParams[inactivityTimerByteIndex].toUByte().toInt()

        val muteBrightnessByteIndex = 2
        val muteBrightness = eventParams[muteBrightnessByteIndex]

        (headsetState as Nova5State).inactivityTimer = inactivityTimer
        (headsetState as Nova5State).muteBrightness = muteBrightness.toInt()
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetVolumeLimiter() {
        val nova5State = headsetState as Nova5State
        val commandParam = commandQueue.peek()?.param
        nova5State.audioSettings24G.volumeLimiter = commandParam as Int
        startSaveTimer()
    }

    /**
     * The raw byte is stored, and currentDeviceSettings treats only 1 as enabled.
     */
    private fun handleGetVolumeLimiter(eventParams: ByteArray) {
        val volumeLimiter = eventParams[1].toInt()
        (headsetState as Nova5State).audioSettings24G.volumeLimiter = volumeLimiter
        headsetStateData.postValue(headsetState)
    }

    /**
     * Byte 1 is decoded through GameBudsDeviceRadioType, with 2.4 GHz as the fallback for unknown
     * values.
     */
    private fun handleGetAudioMode(eventParams: ByteArray) {
        val audioModePartial = eventParams[1]
        val gameBudsDeviceRadioType = GameBudsDeviceRadioType.fromByte(audioModePartial)
        // The same mapping is used in handleGetHeadsetStatus and handleSetAudioMode, so all three
        // paths agree on the fallback.
        val deviceRadioType = gameBudsDeviceRadioType?.toDeviceRadioType() ?: DeviceRadioType.TWO_FOUR_GHZ
        headsetState.audioMode = deviceRadioType
        headsetStateData.postValue(headsetState)
    }

    /**
     * No save timer is started here, unlike the other setting confirmations.
     */
    private fun handleSetAudioMode() {
        // Both setAudioMode overloads queue a Byte param, which is what this cast requires; any
        // other param throws and is logged by the response handler.
        val audioModePartial = commandQueue.peek()?.param as Byte
        val gameBudsDeviceRadioType = GameBudsDeviceRadioType.fromByte(audioModePartial)
        val deviceRadioType = gameBudsDeviceRadioType?.toDeviceRadioType() ?: DeviceRadioType.TWO_FOUR_GHZ
        headsetState.audioMode = deviceRadioType
    }

    /**
     * The param is the Int queued by setSidetoneVolume; it is written on confirmation, and the
     * save is then debounced.
     */
    private fun handleSetSidetoneLevel() {
        val nova5State = headsetState as Nova5State
        val commandParam = commandQueue.peek()?.param
        nova5State.audioSettings24G.sidetoneLevel = commandParam as Int
        startSaveTimer()
    }

    private fun handleGetSidetoneLevel(eventParams: ByteArray) {
        val sidetoneLevel = eventParams[1]
        (headsetState as Nova5State).audioSettings24G.sidetoneLevel = sidetoneLevel.toInt()
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetMicLevel() {
        val nova5State = headsetState as Nova5State
        val commandParam = commandQueue.peek()?.param
        nova5State.audioSettings24G.micLevel = commandParam as Int
        startSaveTimer()
    }

    /**
     * Used for both the pushed id-55 report and the command-56 response; the level is byte 1, read
     * as signed.
     */
    private fun handleGetMicLevel(eventParams: ByteArray) {
        val micLevel = eventParams[1]
        (headsetState as Nova5State).audioSettings24G.micLevel = micLevel.toInt()
        headsetStateData.postValue(headsetState)
    }

    private fun handleGetBatteryLevel(eventParams: ByteArray) {
        val batteryLevel = eventParams[1]
        headsetState.batteryLevel = batteryLevel.toInt()
        headsetStateData.postValue(headsetState)
    }

    /**
     * Reads the same 24-byte version layout as handleGetHeadsetStatus, for the command-16 response
     * queued three seconds after a connection status report.
     */
    private fun handleGetFirmwareVersion(eventParams: ByteArray) {
        val headsetFirmwareVersion = StringBuilder()
        val dongleFirmwareVersion = StringBuilder()

        val firmwareVersionByteStartIndex = 1
        val firmwareVersionByteEndIndex = 13

        // Example: i = 12 reads byte 12 for the headset's last character and byte 24 for the
        // dongle's last.
        for (i in firmwareVersionByteStartIndex until firmwareVersionByteEndIndex) {
            headsetFirmwareVersion.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
            dongleFirmwareVersion.append(Utils.parseFirmwareVersionByteToChar(eventParams[i + 12]))
        }

        headsetState.headsetVersion = headsetFirmwareVersion.toString()
        headsetState.dongleVersion = dongleFirmwareVersion.toString()
        headsetStateData.postValue(headsetState)
    }

    /**
     * The response is matched on id 16 and parsed by handleGetFirmwareVersion.
     */
    fun getFirmwareVersion() {
        buildAndQueueCommand(16.toByte())
    }

    /**
     * The response (id 32) goes to handleGetAudioSettings, which also marks the 2.4 GHz settings
     * as synced.
     */
    fun get24gAudioSettings() {
        buildAndQueueCommand(32.toByte())
    }

    /**
     * The volume is truncated to one byte, and the Int is kept as the param for handleSetMicLevel
     * to store on confirmation.
     */
    override fun setMicVolume(volume: Int) {
        buildAndQueueCommand(byteArrayOf(55, volume.toByte()), commandParam = volume)
    }

    override fun setSidetoneVolume(volume: Int) {
        buildAndQueueCommand(byteArrayOf(57, volume.toByte()), commandParam = volume)
    }

    /**
     * Answered under id -85 by handleGetAudioMode.
     */
    fun getAudioMode() {
        buildAndQueueCommand((-85).toByte())
    }

    /**
     * The param is queued as a Byte because handleSetAudioMode casts it to Byte.
     */
    fun setAudioMode(mode: Int) {
        buildAndQueueCommand(byteArrayOf(-86, mode.toByte()), commandParam = mode.toByte())
    }

    fun getVolumeLimiter() {
        buildAndQueueCommand(38.toByte())
    }

    /**
     * Confirmed under id 39 by handleSetVolumeLimiter, which stores this Int.
     */
    override fun setVolumeLimiter(value: Int) {
        buildAndQueueCommand(byteArrayOf(39, value.toByte()), commandParam = value)
    }

    /**
     * Sends the minute count as one byte; values above 127 wrap into negative bytes, and the
     * unsigned reads turn them back into the original value.
     */
    fun setInactivityTimer(timer: Int) {
        buildAndQueueCommand(byteArrayOf(-93, timer.toByte()), commandParam = timer)
    }

    /**
     * Confirmed under id -82 by handleSetMuteBrightness.
     */
    override fun setMuteBrightness(brightness: Int) {
        buildAndQueueCommand(byteArrayOf(-82, brightness.toByte()), commandParam = brightness)
    }

    /**
     * Answered under id 34 by handleGetBluetoothEQ with fromSync false.
     */
    fun getBTEQ() {
        buildAndQueueCommand(34.toByte())
    }

    /**
     * Sends a full band message for one radio; waitInMs is passed to the queue as the wait time
     * for this command.
     */
    @Suppress("SameParameterValue")
    private fun setEQPresetBands(deviceRadio: Nova5DeviceRadioType, parametricEQ: Nova5ParametricEQ, waitInMs: Long) {
        // Nova5ParametricEQ builds the whole device message, including its command bytes, for the
        // chosen radio.
        val payload = Nova5ParametricEQ.convertNova5ParametricEQIntoDeviceMessage(deviceRadioType = deviceRadio, parametricEQ = parametricEQ)
        buildAndQueueCommand(data = payload, commandParam = null, waitTimeMs = waitInMs)
    }

    /**
     * Only EQPresetParametric is accepted, since other EQPreset types fail the cast. Peripherals
     * other than the 2.4 GHz and Bluetooth speakers return without sending anything, and
     * onAudibleChangeMade is never invoked here.
     */
    override suspend fun setEQPreset(eqPreset: EQPreset, peripheral: EQPresetPeripheral, onAudibleChangeMade: () -> Unit) {
        val eqPresetParametric = (eqPreset as EQPresetParametric)
        val parametricEQ = Nova5ParametricEQ(eqPresetParametric.data.parametricEQ)

        val deviceRadio = when (peripheral) {
            EQPresetPeripheral.SPEAKER_24GHZ -> Nova5DeviceRadioType.TWO_FOUR_GHZ
            EQPresetPeripheral.SPEAKER_BT -> Nova5DeviceRadioType.BLUETOOTH
            else -> null // Exhaust cases
        }

        if (deviceRadio == null) return

        val presetClass = if (eqPresetParametric.isCustom) {
            Nova5PresetClass.CUSTOM
        } else {
            Nova5PresetClass.NON_CUSTOM
        }

        // The name is queued before the bands, so the -91 name confirmation updates the state
        // before the band confirmation starts the save timer.
        setEQName(deviceRadio.value, presetClass.value, eqPresetParametric.name)
        // 550 ms is the wait passed with the band message.
        setEQPresetBands(deviceRadio, parametricEQ, 550)
    }

    /**
     * Positions 0 to 9 map to the same minutes as inactivityTimerValues; any other position sends
     * nothing.
     */
    override suspend fun setInactivityTimerFromDropdown(position: Int) {
        when (position) {
            0 -> setInactivityTimer(0)
            1 -> setInactivityTimer(1)
            2 -> setInactivityTimer(5)
            3 -> setInactivityTimer(10)
            4 -> setInactivityTimer(15)
            5 -> setInactivityTimer(30)
            6 -> setInactivityTimer(45)
            7 -> setInactivityTimer(60)
            8 -> setInactivityTimer(75)
            9 -> setInactivityTimer(90)
        }
    }

    /**
     * The analytics event is sent before the command is queued, so it is tracked even if the
     * headset never answers.
     */
    override fun factoryReset() {
        trackFactoryReset()
        buildAndQueueCommand((-3).toByte())
    }

    private fun trackFactoryReset() {
        analyticsService.track(FactoryResetEvent(state = baseDeviceInfo))
    }

    /**
     * Runs on the -3 response, so the device is disconnected only after the headset has
     * acknowledged the reset.
     */
    private fun handleFactoryReset() {
        disconnectDevice()
    }

    /**
     * Answered under id 17 by handleGetHeadsetStatus, the read that completes the headset-settings
     * part of initialization.
     */
    fun getHeadsetStatus() {
        buildAndQueueCommand(17.toByte())
    }

    /**
     * These sync commands use the same ids as the matching 0x3002 reports (-73 battery, -69
     * charging, -71 connection).
     */
    fun syncBatteryLevel() {
        buildAndQueueCommand((-73).toByte())
    }

    fun syncChargingStatus() {
        buildAndQueueCommand((-69).toByte())
    }

    fun syncConnectionStatus() {
        buildAndQueueCommand((-71).toByte())
    }

    /**
     * Builds a fixed 64-byte message. Byte 0 is -91, byte 1 the radio, byte 2 the preset class,
     * and the name from byte 3 is followed by zeros. Example: "Bass" fills bytes 3 to 6, and bytes
     * 7 to 63 are zero.
     */
    private fun setEQName(deviceRadio: Byte, isCustom: Byte, name: String) {
        // Kotlin encodes with UTF-8 by default, so a non-ASCII character takes more than one byte
        // of the 61 available.
        val payload: ByteArray = name.toByteArray()
        val setName = payload.size
        val setNameCommand = ByteArray(64)
        val pos = 3

        setNameCommand[0] = (-91).toByte()
        setNameCommand[1] = deviceRadio
        setNameCommand[2] = isCustom
        // A name longer than 61 bytes does not fit between byte 3 and byte 63, and arraycopy
        // throws IndexOutOfBoundsException.
        System.arraycopy(payload, 0, setNameCommand, pos, setName)

        // The buffer already starts as zeros; the loop keeps every byte after the name at zero,
        // which is the terminator handleGetEQNames looks for.
        var nullIndex = pos + setName
        while (nullIndex < 64) {
            setNameCommand[nullIndex] = 0x00.toByte()
            nullIndex++
        }

        // This state travels as the command param, and handleSetEQNames copies it into the live
        // name when the headset confirms.
        val resultWrapper = EQPresetNameState()
        // A radio byte that maps to no known radio type queues nothing.
        Nova5DeviceRadioType.fromByte(deviceRadio)?.toDeviceRadioType()?.let { dt ->
            resultWrapper.deviceRadioType = dt
            resultWrapper.isCustom = Nova5PresetClass.fromInt(isCustom.toInt()) == Nova5PresetClass.CUSTOM
            resultWrapper.presetName = name
            buildAndQueueCommand(setNameCommand, resultWrapper)
        }
    }

    /**
     * The index is the radio: 0 for 2.4 GHz and 1 for Bluetooth, matching how handleGetEQNames
     * reads byte 1 of the reply.
     */
    fun getEQName(index: Int) {
        val eqNameCommand = byteArrayOf(-90, index.toByte())
        buildAndQueueCommand(eqNameCommand, commandParam = null)
    }

    /**
     * Queues the id-90 name read with no radio byte, unlike getEQName.
     */
    fun getEQNames() {
        buildAndQueueCommand((-90).toByte())
    }

    /**
     * Uses the id of the pushed EQ sync report (-89); no handler in the response switch stores
     * this param.
     */
    fun setEQSync(sync: Int) {
        buildAndQueueCommand(byteArrayOf(-89, sync.toByte()), commandParam = sync)
    }

    /**
     * Converts the shared radio type to the Nova 5 byte, and queues that same Byte as the param
     * for handleSetAudioMode.
     */
    override fun setAudioMode(radioType: DeviceRadioType) {
        val rtkDeviceRadioType = Nova5DeviceRadioType.fromDeviceRadioType(radioType)
        buildAndQueueCommand(byteArrayOf(-86, rtkDeviceRadioType.value), commandParam = rtkDeviceRadioType.value)
    }

    /**
     * Debounces saves: each confirmed change cancels the pending timer and starts a new 10-second
     * one. Example: changes confirmed at t=0 s and t=4 s give a single save at t=14 s.
     */
    private fun startSaveTimer() {
        loggingService.debug(TAG, "startSaveTimer")
        // Set before scheduling, so observers see unsaved changes right away; it is cleared again
        // by the command-9 response.
        headsetState.pendingChanges = true
        // The previous timer is cancelled so that only the latest change schedules a save.
        saveTimer?.cancel()
        saveTimer = java.util.Timer()

        val saveTime = 10000L
        saveTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Checked when the timer fires, so a save that already completed in between (for
                // example from setExtendedRangeMode) is not repeated.
                if (headsetState.pendingChanges) {
                    loggingService.debug(TAG, "saveTimer - 10 second timeout reached. Saving changes...")
                    saveProfile()
                } else {
                    loggingService.debug(TAG, "saveTimer - Pending changes were already saved.")
                }
            }
        }, saveTime)
    }

    /**
     * Converts raw device EQ bytes into a parametric preset labelled with the current name and
     * class, and hands it to eqPresetsService.importEQ for the given peripheral.
     */
    private fun checkAndUpsertNewEQPreset(eqBytes: ByteArray, isCustom: Boolean, currentPresetName: String, peripheral: EQPresetPeripheral) {
        val deviceParametricEQ = Nova5ParametricEQ.convertDeviceDataIntoParametricEQ(eqBytes)
        val eqPresetData = EQPresetData(
            parametricEQ = deviceParametricEQ,
        )
        // The short name is the first six characters: "Footsteps" becomes "Footst", and shorter
        // names are kept whole.
        val eqPresetMetadata = EQPresetMetadata(shortName = currentPresetName.take(6))
        val newCurrentEQPreset = EQPresetParametric(
            name = currentPresetName,
            isCustom = isCustom,
            sonarPresetModel = EQPresetDataDTO(eqPresetData, eqPresetMetadata).toSonarModelJsonString,
        )
        eqPresetsService.importEQ(newCurrentEQPreset, peripheral)
    }

    /**
     * The qualified super call picks the HeadsetBluetoothService implementation.
     */
    override fun getCurrentlySetEQ(eqPresetPeripheral: EQPresetPeripheral): Flow<EQPreset?> =
        super<HeadsetBluetoothService>.getCurrentlySetEQ(eqPresetPeripheral)

    /**
     * Returns null for every peripheral, and observePresets below does the same, so this service
     * supplies no preset list.
     */
    override fun getPresets(eqPresetPeripheral: EQPresetPeripheral): List<EQPreset>? {
        return null
    }

    override fun observePresets(eqPresetPeripheral: EQPresetPeripheral): Flow<List<EQPreset>>? {
        return null
    }

    /**
     * Reads status24G after it has been updated, so the event reports the new status; a null or
     * non-Connected value is sent as false.
     */
    private fun track24GConnectionStatusChanged() {
        val connected = headsetState.status24G?.let {
            Nova5ViewModel.ConnectionStatus.fromInt(it) == Nova5ViewModel.ConnectionStatus.Connected
        } == true
        analyticsService.track(TwoFourGigahertzConnectionStatusChangedEvent(
            connectionStatus = connected,
            state = baseDeviceInfo
        ))
    }

    /**
     * Extended range on maps to sample-rate value 0 and off maps to 1;
     * convertMicSampleRateToExtendedRangeModeBoolean below reverses this.
     */
    private fun convertExtendedRangeModeToMicSampleRate(extendedRangeModeEnable: Boolean): Int {
        return if (extendedRangeModeEnable) 0 else 1
    }

    /**
     * Only 0 counts as extended range on, so any value other than 0 or 1 from the headset also
     * reads as off.
     */
    private fun convertMicSampleRateToExtendedRangeModeBoolean(micSampleRate: Int): Boolean {
        return micSampleRate == 0
    }
}
