/*
 * Talks to one wireless headset through the command queue inherited from RTKBluetoothService.
 * Setter and getter methods turn settings into opcode payloads, and buildAndQueueCommand prefixes
 * each with a sequence id before queueing it. Replies arrive in
 * mBeeProManagerCallback.onDataReceived. There, 0x3000 packets are matched against the head of the
 * queue and passed to a handle method, while 0x3002 packets are notifications the headset sends on
 * its own. Handlers write into the shared Nova3State, which is then posted through
 * headsetStateData. Setting acknowledgements arm a 10 second timer that queues a save-profile
 * command, and three sync flags gate isInitialized while the first connection syncs.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices

import android.bluetooth.BluetoothDevice
import android.content.Context

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData

import com.realsil.sdk.bbpro.BumblebeeCallback
import com.realsil.sdk.bbpro.core.peripheral.Peripheral
import com.realsil.sdk.bbpro.core.transportlayer.AckPacket
import com.realsil.sdk.bbpro.core.transportlayer.Command
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerPacket
import com.realsil.sdk.bbpro.model.DeviceInfo
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.analytics.FactoryResetEvent
import com.belvenia.arctiscompanion.analytics.HeadsetData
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
import com.belvenia.arctiscompanion.models.device.nova3.Nova3BLEAdvertisingMode
import com.belvenia.arctiscompanion.models.device.nova3.Nova3Data
import com.belvenia.arctiscompanion.models.device.nova3.Nova3DeviceRadioType
import com.belvenia.arctiscompanion.models.device.nova3.Nova3LEAudioStatus
import com.belvenia.arctiscompanion.models.device.nova3.Nova3MicJack
import com.belvenia.arctiscompanion.models.device.nova3.Nova3MicMuted
import com.belvenia.arctiscompanion.models.device.nova3.Nova3ModelID
import com.belvenia.arctiscompanion.models.device.nova3.Nova3PresetClass
import com.belvenia.arctiscompanion.models.device.nova3.Nova3SpinColor
import com.belvenia.arctiscompanion.models.device.nova3.Nova3State
import com.belvenia.arctiscompanion.models.device.nova3.parametricEQ.Nova3ParametricEQ
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.bluetooth.CommandResultWrapper
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.AudioModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ExtendedRangeModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.FirmwareService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.InactivityTimerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.MicrophoneVolumeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.VolumeLimiterService
import com.belvenia.arctiscompanion.services.bluetooth.rtkCore.RTKCoreInitializationService
import com.belvenia.arctiscompanion.services.util.Timer
import com.belvenia.arctiscompanion.services.util.TimerProvider
import com.belvenia.arctiscompanion.util.CoroutineScopeProvider
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.Nova3ViewModel

import java.util.TimerTask

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Implements several capability interfaces on one object, so every capability shares the same
 * command queue, the same Nova3State and the same save timer.
 */
class Nova3BTService(
    override var loggingService: LoggingService,
    private var eqPresetsService: EQPresetsService,
    override var analyticsService: AnalyticsService,
    override var devicesService: DevicesService,
    override var appConfig: AppConfigService,
    rtkCoreInitializationService: RTKCoreInitializationService,
    private var appContext: Context,
    private val timerProvider: TimerProvider,
    private val deviceManager: ConnectedDeviceManagerService,
    coroutineScopeProvider: CoroutineScopeProvider,
) : RTKBluetoothService(
    appConfig,
    appContext,
    rtkCoreInitializationService,
    timerProvider,
    deviceManager,
    coroutineScopeProvider
), HeadsetBluetoothService, ExtendedRangeModeService, EqualizerService, VolumeLimiterService, MicrophoneVolumeService, FirmwareService, AudioModeService, InactivityTimerService {

    override val TAG = "Nova3BTService"
    override var oldState: HeadsetData? = null
    override var readyCallback: Observable.OnPropertyChangedCallback? = null
    /**
     * Casts on every read, so headsetState must always hold a Nova3State; assigning any other
     * HeadsetState makes each nova3State access throw ClassCastException.
     */
    private val nova3State: Nova3State
        get() = headsetState as Nova3State

    /**
     * Replaced by nothing in this class; all reads and writes go through this one instance, which
     * is also the object posted to headsetStateData.
     */
    override var headsetState: HeadsetState = Nova3State()
    /**
     * Mic volume runs 0 to 15 in steps of 1, which matches the values sendTestCommand uses for
     * setMicVolume (15 and 0).
     */
    override val maxMicVolume: Float = 15f
    override val minMicVolume: Float = 0f
    override val stepMicVolume: Float = 1f
    /**
     * Sidetone runs 0 to 10 in steps of 1, matching the 10 and 0 that sendTestCommand passes to
     * setSidetoneVolume.
     */
    override val maxSidetone: Float = 10f
    override val minSidetone: Float = 0f
    override val stepSidetone: Float = 1f
    /**
     * Each of these timers waits 1 second for EQ band data after an unsolicited preset-name
     * notification, one timer per radio, so a 2.4 GHz sync and a Bluetooth sync can be pending at
     * the same time.
     */
    val twoFourEQPresetBandsHandler: Timer = timerProvider.provideTimer()
    val btEQPresetBandsHandler: Timer = timerProvider.provideTimer()
    /**
     * Debounces firmware-version requests triggered by connection-status notifications; see
     * handleGetConnectionStatus.
     */
    private val connectionStatusHandler: Timer = timerProvider.provideTimer()
    /**
     * Invoked after every saveProfile call, whether the user or the 10 second save timer triggered
     * it.
     */
    var saveIconAnimationStartCallback: (() -> Unit)? = null
    override var btDevice: BluetoothDevice? = null
    override val targetFirmwareShortReleaseNotes: String = appContext.getString(R.string.general_firmwareUpdateReleaseNotes_short_nova3)
    /**
     * Rebuilt on each access, keyed first by friendly name and then by "dongle" and "headset",
     * which sortedMapOf orders alphabetically. It is a getter, so reading nova3DeviceName here is
     * fine even though that property is declared further down.
     */
    override val targetFirmwareVersions get() = sortedMapOf(
        Pair(
            nova3DeviceName, sortedMapOf(
                Pair(
                    "headset",
                    Nova3TargetFirmwareVersions.HEADSET_VERSION
                ), Pair("dongle", Nova3TargetFirmwareVersions.DONGLE_VERSION)
            )
        ), Pair(
            nova3XDeviceName, sortedMapOf(
                Pair(
                    "headset",
                    Nova3XTargetFirmwareVersions.HEADSET_VERSION
                ), Pair("dongle", Nova3XTargetFirmwareVersions.DONGLE_VERSION)
            )
        )
    )

    /**
     * Uses the same "headset" and "dongle" keys as the inner maps of targetFirmwareVersions, so
     * the two can be compared entry by entry; values are whatever the last 0x10 or 0x11 reply
     * stored.
     */
    override val currentFirmwareVersions get() = mapOf(
        Pair(
            "headset",
            headsetState.headsetVersion
        ), Pair("dongle", headsetState.dongleVersion)
    )

    object Nova3TargetFirmwareVersions {
        const val HEADSET_VERSION = "1.0.0"
        const val DONGLE_VERSION = "1.2.0"
    }

    object Nova3XTargetFirmwareVersions {
        const val HEADSET_VERSION = "1.0.0"
        const val DONGLE_VERSION = "1.2.0"
    }

    val nova3DeviceName = "Arctis Nova 3 Wireless"
    val nova3XDeviceName = "Arctis Nova 3X Wireless"

    /**
     * Minutes for each dropdown position; index i here, the label at index i in
     * inactivityTimerOptionsText and case i in setInactivityTimerFromDropdown must stay aligned.
     */
    override val inactivityTimerValues = listOf(0, 1, 5, 10, 15, 30, 45, 60, 75, 90)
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
        appContext.getString(R.string.general_numMinutes, 90),
    )
    override val inactivityTimerNestedMenu: Boolean = false
    override var inactivityTimerDescription: String = appContext.getString(R.string.deviceSetting_inactivityTimer_description)
    /**
     * Each flag is set to true when an unsolicited preset name for that radio arrives. It is
     * cleared when the matching band data arrives or when the 1 second timer fires.
     */
    var waitingFor24GhzBands = false
    var waitingForBTBands = false
    /**
     * One flag per initial reply: the headset status (0x11), the 2.4 GHz audio settings (0x20) and
     * the Bluetooth EQ (0x22 or 0x34). Each is set only once, on the first reply.
     */
    var syncedHeadsetSettings = ObservableBoolean(false)
    var synced24GSettings = ObservableBoolean(false)
    var syncedBTSettings = ObservableBoolean(false)
    /**
     * Passing the three flags as dependencies makes a change on any of them notify observers of
     * this ObservableBoolean; its own stored value is ignored because get is overridden.
     */
    override var isInitialized: ObservableBoolean =
        object : ObservableBoolean(syncedHeadsetSettings, synced24GSettings, syncedBTSettings) {

            // True only after all three initial replies have been handled, in any order.
            override fun get(): Boolean {
                val headsetSettingsAreSynced = syncedHeadsetSettings.get()
                val twoFourGhzSettingsAreSynced = synced24GSettings.get()
                val btSettingsAreSynced = syncedBTSettings.get()
                return headsetSettingsAreSynced && twoFourGhzSettingsAreSynced && btSettingsAreSynced
            }
        }

    override var deviceFriendlyName = nova3DeviceName
    override var deviceFamily = DeviceFamily.NOVA3

    /**
     * Starts at step 1 and moves through steps 2 to 5 as onStateChanged and the three sync
     * handlers run; it is never moved backwards here.
     */
    val _connectionState = MutableStateFlow<ConnectionStep>(
        ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_nova3Step1))
    )
    override val connectionState = _connectionState.asStateFlow()

    /**
     * Routes SDK callbacks into this service; only onStateChanged and onDataReceived add
     * behaviour, and the other two overrides just call super.
     */
    override val mBeeProManagerCallback = object : BumblebeeCallback() {
        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            // Connection state 263 starts the initial settings sync
            if (peripheralConnectionManager?.state == 263) {
                // Queues the initial sync in this order: both preset names, the 2.4 GHz settings,
                // the Bluetooth EQ, then the headset status. The EQ replies use the names that the
                // first two replies store, so keep the name requests first.
                _connectionState.value = ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_nova3Step2))
                getEQName(0)
                getEQName(1)
                get24gAudioSettings()
                getBTEQSettings()
                getHeadsetStatus()
                // Maps the advertised Bluetooth name onto one of the two friendly names; any other
                // name keeps the current deviceFriendlyName. btDevice must be set before this
                // state is reached, or the !! throws.
                if (btDevice!!.name == "Arctis Nova 3P Wireless") {
                    nova3State.friendlyName = nova3DeviceName
                    deviceFriendlyName = nova3DeviceName
                } else if (btDevice!!.name == "Arctis Nova 3X Wireless") {
                    nova3State.friendlyName = nova3XDeviceName
                    deviceFriendlyName = nova3XDeviceName
                } else {
                    nova3State.friendlyName = deviceFriendlyName
                }
                headsetStateData.postValue(headsetState)
            }
        }

        override fun onAckReceived(peripheral: Peripheral?, packet: AckPacket) {
            super.onAckReceived(peripheral, packet)
        }

        // Byte 1 of the parameters carries the command id in both packet kinds; the opcode decides
        // whether the packet answers a queued command or is a notification.
        override fun onDataReceived(peripheral: Peripheral?, packet: TransportLayerPacket) {
            super.onDataReceived(peripheral, packet)
            val eventId = packet.opcode
            val eventParams = packet.parameters
            loggingService.debug(TAG, "onEventReported: eventId: ${eventId}")
            loggingService.debug(TAG, "onEventReported: eventParams: ${eventParams?.toMutableList().toString()}")
            when (eventId) {
                // A reply to the command at the head of the queue. It is handled only when both
                // commandQueue and commandTimeQueue are non-empty and the ids match.
                0x3000 -> {
                    if (eventParams != null && eventParams!!.isNotEmpty()) {
                        val commandId = eventParams[1]
                        if (commandQueue.isNotEmpty()) {
                            // Both locks stay held across the handler, dequeueCommand and
                            // commandTimeQueue.poll, so the two queue heads are removed together.
                            mCommandLock.acquireUninterruptibly()
                            mCommandTimeQueueLock.acquireUninterruptibly()
                            try {
                                if (commandTimeQueue.isNotEmpty()) {
                                    // The reply is matched when its byte 1 equals byte 3 of the
                                    // head command's payload; for example, a reply with byte 1
                                    // 0x20 completes a queued get24gAudioSettings.
                                    val expectedCommandId = commandTimeQueue.peek()?.command?.payload?.get(3)?.toInt()
                                    if (expectedCommandId == commandId.toInt()) {
                                        // This return runs inside the try block, so the finally
                                        // block still releases both locks.
                                        val commandTime = commandTimeQueue.peek() ?: return
                                        val currentTime = System.currentTimeMillis()
                                        val totalTime = currentTime - commandTime.startTime!!
                                        loggingService.debug(TAG, "Total runtime for command ${eventParams[1]}: $totalTime ms")
                                        // Elapsed time from when the head command was timed until
                                        // its reply, in milliseconds, truncated to Int.
                                        nova3State.commandTiming = totalTime.toInt()
                                        // Handlers for set commands read
                                        // commandQueue.peek().param. This works only because they
                                        // run before dequeueCommand, while the acknowledged
                                        // command is still at the head. Unknown ids fall through
                                        // and are still dequeued.
                                        when (commandId) {
                                            0xA0.toByte() -> handleGetUXSettings(eventParams)
                                            0xA1.toByte() -> handleSetUXSettings()
                                            0xB0.toByte() -> handleGetHeadsetWirelessSettings(eventParams)
                                            0xFD.toByte() -> handleFactoryReset()
                                            0x09.toByte() -> handleSaveProfile()
                                            0x20.toByte() -> handleGet24GAudioSettings(eventParams)
                                            0x22.toByte() -> handleGetBluetoothEQ(eventParams, false)
                                            0x4A.toByte() -> handleGetSidetoneLevel(eventParams)
                                            0x52.toByte() -> handleGetMicStates(eventParams)
                                            0x10.toByte() -> handleGetFirmwareVersion(eventParams)
                                            0x11.toByte() -> handleGetHeadsetStatus(eventParams)
                                            0x26.toByte() -> handleGetVolumeLimiter(eventParams)
                                            0x27.toByte() -> handleSetVolumeLimiter()
                                            0xA3.toByte() -> handleSetInactivityTimer()
                                            0xA4.toByte() -> handleGetInactivityTimer(eventParams)
                                            0xA5.toByte() -> handleSetEQNames()
                                            0xA6.toByte() -> handleGetEQNames(eventParams, false)
                                            0xA7.toByte() -> handleSetEQSync()
                                            0xA8.toByte() -> handleGetEQSync(eventParams)
                                            0xAA.toByte() -> handleSetAudioMode()
                                            0xAB.toByte() -> handleGetAudioMode(eventParams)
                                            0xAC.toByte() -> handleSetBLEAdvertisingMode()
                                            0xAD.toByte() -> handleGetBLEAdvertisingMode(eventParams)
                                            0x33.toByte() -> handleSetCustomEQ()
                                            0x34.toByte() -> handleSetCustomBluetoothEQ()
                                            0x35.toByte() -> handleSetMicSampleRate()
                                            0x36.toByte() -> handleGetMicSampleRate(eventParams)
                                            0x37.toByte() -> handleSetMicLevel()
                                            0x38.toByte() -> handleGetMicLevel(eventParams)
                                            0x39.toByte() -> handleSetSidetoneLevel()
                                        }
                                        // Posting, dequeuing and polling happen on every matched
                                        // reply, including ids with no handler, so the next queued
                                        // command can proceed.
                                        headsetStateData.postValue(headsetState)
                                        dequeueCommand()
                                        commandTimeQueue.poll()
                                    } else {
                                        // On a mismatch nothing is dequeued; the head command
                                        // stays pending and the reply is dropped.
                                        loggingService.warning(
                                            TAG,
                                            "Unexpected command response. Received ${commandId.toInt()} when $expectedCommandId expected."
                                        )
                                    }

                                } else {
                                    // A reply with no timed command to match clears both queues
                                    // through flushQueues.
                                    loggingService.warning(
                                        TAG, "Unexpected command response received: ${commandId.toInt()}. " +
                                                "Command time queue is empty."
                                    )
                                    flushQueues()
                                }
                            } catch (e: Exception) {
                                // A handler that throws, for example on a reply shorter than the
                                // indexes it reads, still removes the head command and its timing
                                // entry so the queue does not stall.
                                loggingService.error(
                                    TAG,
                                    "Exception occurred while handling reported device event: ${e.message}",
                                )
                                e.printStackTrace()
                                dequeueCommand()
                                commandTimeQueue.poll()
                            } finally {
                                mCommandLock.release()
                                mCommandTimeQueueLock.release()
                            }
                        } else {
                            // A reply with nothing queued also flushes the queues.
                            loggingService.warning(
                                TAG, "Unexpected command response received: ${commandId.toInt()}. " +
                                        "Command queue is empty."
                            )
                            flushQueues()
                        }
                    } else if (eventParams != null) {
                        // An empty, non-null parameter array flushes the queues; a null array is
                        // ignored.
                        flushQueues()
                    }
                }

                // Notifications are not matched against the queue and take no locks. Some ids mean
                // something different here than in replies: 0x33 and 0x34 carry EQ bands rather
                // than set acknowledgements, and 0xA3, 0xA5 and 0xA7 carry values.
                0x3002 -> {
                    if (eventParams != null && eventParams!!.isNotEmpty()) {
                        when (eventParams!![1]) {
                            0x09.toByte() -> handleSaveProfile()
                            0x20.toByte() -> handleGet24GAudioSettings(eventParams)
                            0x26.toByte() -> handleGetVolumeLimiter(eventParams)
                            0x33.toByte() -> handleGetEQ24G(eventParams)
                            0x34.toByte() -> handleGetBluetoothEQ(eventParams, true)
                            0x35.toByte() -> handleGetMicSampleRate(eventParams)
                            0x37.toByte() -> handleGetMicLevel(eventParams)
                            0x39.toByte() -> handleGetSidetoneLevel(eventParams)
                            0x52.toByte() -> handleGetMicStates(eventParams)
                            0x53.toByte() -> handleGetBLEAudioState(eventParams)
                            0xA0.toByte() -> handleGetUXSettings(eventParams)
                            0xA3.toByte() -> handleGetInactivityTimer(eventParams)
                            0xA5.toByte() -> handleGetEQNames(eventParams, true)
                            0xA7.toByte() -> handleGetEQSync(eventParams)
                            0xAA.toByte() -> handleGetAudioMode(eventParams)
                            0xB7.toByte() -> handleGetBatteryLevel(eventParams)
                            0xB9.toByte() -> handleGetConnectionStatus(eventParams)
                            0xBB.toByte() -> handleGetChargingStatus(eventParams)
                        }
                    }
                }
            }
        }

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo?, indicator: Int) {
            super.onDeviceInfoChanged(deviceInfo, indicator)
        }
    }

    /**
     * Builds the analytics snapshot from baseDeviceInfo plus the cached Nova3State; nothing is
     * queried from the headset.
     */
    override fun currentDeviceSettings(): HeadsetData {
        val baseDeviceInfo = this.baseDeviceInfo
        val name = baseDeviceInfo.headsetName
        val firmwareVersions = baseDeviceInfo.fwVersion
        val serialNumber = baseDeviceInfo.serialNum
        val headsetModelID = nova3State.headsetModelID
        val headsetColor = nova3State.headsetSpinColor
        val batteryLevel = nova3State.batteryLevel
        val connectionStatus24G = nova3State.status24G
        // With no connection status received yet, connectionStatus is null and connectionStatus24g
        // is reported as false.
        val connectionStatus =
            if (connectionStatus24G != null) Nova3ViewModel.ConnectionStatus.fromInt(
                connectionStatus24G
            ) else null
        val is24GConnected = connectionStatus == Nova3ViewModel.ConnectionStatus.Connected
        val isCustom24GPreset = nova3State.twoFourGhzEQPresetName.isCustom
        val twoFourGhzPresetName = nova3State.twoFourGhzEQPresetName.presetName
        val isCustomBtPreset = nova3State.btEQPresetName.isCustom
        val btPresetName = nova3State.btEQPresetName.presetName
        val micVolume = nova3State.audioSettings24G.micLevel
        val sidetoneVolume = nova3State.audioSettings24G.sidetoneLevel
        val volumeLimiter = nova3State.audioSettings24G.volumeLimiter
        // Only a stored value of 1 counts as enabled; 0 or any other value is reported as
        // disabled.
        val isVolumeLimiterEnabled = volumeLimiter == 1
        val inactivityTimer = nova3State.inactivityTimer
        val leAudioStatus = nova3State.leAudioStatus
        return Nova3Data(
            headsetName = name,
            fwVersion = firmwareVersions,
            serialNum = serialNumber,
            modelID = headsetModelID,
            spinColor = headsetColor,
            batteryLevel = batteryLevel,
            connectionStatus24g = is24GConnected,
            eq24gType = isCustom24GPreset,
            eqName24g = twoFourGhzPresetName,
            eqBtType = isCustomBtPreset,
            eqNameBt = btPresetName,
            micVolume = micVolume,
            sidetoneVolume = sidetoneVolume,
            volumeLimiter = isVolumeLimiterEnabled,
            inactivityTimer = inactivityTimer,
            leAudioStatus = leAudioStatus
        )
    }

    /**
     * Firmware strings go through Utils.parseFirmwareVersion on each access, so values always
     * reflect the latest 0x10 or 0x11 reply.
     */
    override val baseDeviceInfo: HeadsetData get() {
        val headsetVersion = Utils.parseFirmwareVersion(nova3State.headsetVersion)
        val dongleVersion = Utils.parseFirmwareVersion(nova3State.dongleVersion)
        return HeadsetData(
            headsetName = deviceFriendlyName,
            fwVersion = mapOf(
                Pair(
                    "headset",
                    headsetVersion
                ), Pair("dongle", dongleVersion)
            ),
            serialNum = when {
                // The headset serial wins over the dongle serial, and an empty string is used when
                // neither is known. After any 0x11 reply both are non-null, so the headset serial
                // is used from then on.
                nova3State.headsetSerialNumber != null -> {
                    nova3State.headsetSerialNumber!!
                }

                nova3State.dongleSerialNumber != null -> {
                    nova3State.dongleSerialNumber!!
                }

                else -> ""
            }
        )
    }

    override val extendedRangeMode: Boolean
        get() {
        return nova3State.extendedRangeMode
    }

    /**
     * Updates the cached state first so the UI reflects the change before the acknowledgement.
     * Then it queues the 0x35 sample-rate command and a save; for example, true becomes sample
     * rate 0 and sends [0x35, 0].
     */
    override fun setExtendedRangeMode(value: Boolean) {
        nova3State.extendedRangeMode = value
        val micSampleRate = convertExtendedRangeModeToMicSampleRate(value)
        // The Int sample rate is stored as the command's param so handleSetMicSampleRate can read
        // it back when the acknowledgement arrives.
        buildAndQueueCommand(byteArrayOf(0x35, micSampleRate.toByte()), micSampleRate)
        saveProfile()
    }

    /**
     * Acknowledgements of a Bluetooth or 2.4 GHz band write only arm the save timer; the bands
     * themselves come back in later notifications.
     */
    private fun handleSetCustomBluetoothEQ() {
        startSaveTimer()
    }

    private fun handleSetCustomEQ() {
        startSaveTimer()
    }

    /**
     * Each status notification restarts a 3 second wait, so a burst of notifications yields one
     * firmware-version request 3 seconds after the last one.
     */
    private fun handleGetConnectionStatus(eventParams: ByteArray) {
        val connectionStatus = eventParams[2].toInt()
        nova3State.status24G = connectionStatus
        headsetStateData.postValue(headsetState)
        connectionStatusHandler.resetAndRunAfterDelay(3000) {
            getFirmwareVersion()
        }
    }

    private fun handleGetChargingStatus(eventParams: ByteArray) {
        val chargingStatus = eventParams[2].toInt()
        nova3State.chargingStatus = chargingStatus
        headsetStateData.postValue(headsetState)
    }

    private fun handleGetEQSync(eventParams: ByteArray) {
        val eqSync = eventParams[2].toInt()
        nova3State.eqSync = eqSync
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetEQSync() {
        // The param is the Int given when the 0xA7 command was queued; a different type or a null
        // param throws ClassCastException, which the reply path catches and dequeues.
        nova3State.eqSync = commandQueue.peek()?.param as Int
        startSaveTimer()
    }

    /**
     * Sample rate 0 means extended range on; any other value means off.
     */
    private fun handleGetMicSampleRate(eventParams: ByteArray) {
        val micSampleRate = eventParams[2].toInt()
        nova3State.extendedRangeMode = convertMicSampleRateToExtendedRangeModeBoolean(micSampleRate)
        headsetStateData.postValue(headsetState)
    }

    /**
     * Applies the rate stored with the queued 0x35 command, not a value from the acknowledgement.
     */
    private fun handleSetMicSampleRate() {
        val micSampleRate = commandQueue.peek()?.param as Int
        nova3State.extendedRangeMode = convertMicSampleRateToExtendedRangeModeBoolean(micSampleRate)
    }

    /**
     * The param is the EQPresetNameState built in setEQName. It becomes the current name for its
     * radio only after the headset acknowledges, and a radio type that maps to neither branch is
     * ignored.
     */
    private fun handleSetEQNames() {
        val eqPresetNameState = commandQueue.peek()?.param as EQPresetNameState
        val deviceRadioType = Nova3DeviceRadioType.fromDeviceRadioType(eqPresetNameState.deviceRadioType)
        if (deviceRadioType == Nova3DeviceRadioType.BLUETOOTH) {
            nova3State.btEQPresetName = eqPresetNameState
        } else if (deviceRadioType == Nova3DeviceRadioType.TWO_FOUR_GHZ) {
            nova3State.twoFourGhzEQPresetName = eqPresetNameState
        }
        startSaveTimer()
    }

    /**
     * Layout: byte 2 is the radio (0 for 2.4 GHz, 1 for Bluetooth), byte 3 is the preset class and
     * the rest is the name up to the first zero byte.
     */
    private fun handleGetEQNames(eventParams: ByteArray, fromSync: Boolean) {
        if (eventParams.size > 2) {
            val deviceRadioType = eventParams[2]
            val nova3PresetClass = eventParams[3]
            val presetNameBytes = eventParams.copyOfRange(4, eventParams.size)
            val nullIndex = presetNameBytes.indexOf(0x00.toByte())
            // Decodes as UTF-8; for example, trailing bytes 0x41 0x42 0x00 0x00 give "AB", and
            // with no zero byte the whole tail is used.
            val presetName = presetNameBytes.copyOfRange(0, if (nullIndex >= 0) nullIndex else presetNameBytes.size).toString(Charsets.UTF_8)
            // A notification means the headset changed preset by itself. The name is cached and
            // the matching band notification is awaited for 1 second; if it does not come, the
            // name and settings are requested again.
            if (fromSync) {
                if (deviceRadioType == 0x00.toByte()) {
                    waitingFor24GhzBands = true
                    // Restarting the timer on each notification means only the last of several
                    // quick name changes triggers a re-request.
                    twoFourEQPresetBandsHandler.resetAndRunAfterDelay(1000) {
                        if (waitingFor24GhzBands){
                            getEQName(0)
                            get24gAudioSettings()
                        }
                        waitingFor24GhzBands = false
                    }
                } else if (deviceRadioType == 0x01.toByte()) {
                    waitingForBTBands = true
                    btEQPresetBandsHandler.resetAndRunAfterDelay(1000) {
                        if (waitingForBTBands) {
                            getEQName(1)
                            getBTEQSettings()
                        }
                        waitingForBTBands = false
                    }
                }
            }
            // presetClass parsing
            val presetClass = Nova3PresetClass.fromInt(nova3PresetClass.toInt())
            // Any class other than CUSTOM, including an unknown byte, counts as not custom.
            val isCustomPreset: Boolean = presetClass == Nova3PresetClass.CUSTOM
            // deviceRadioType parsing
            val nova3DeviceRadioType = Nova3DeviceRadioType.fromByte(deviceRadioType)
            // The cached name is filled in place and promoted either here for a direct reply or by
            // the band handler for a notification; a radio byte that maps to neither type is
            // ignored.
            if (nova3DeviceRadioType == Nova3DeviceRadioType.BLUETOOTH) {
                //bluetooth preset
                nova3State.cachedBTEQPresetName.deviceRadioType = nova3DeviceRadioType.toDeviceRadioType()
                nova3State.cachedBTEQPresetName.isCustom = isCustomPreset
                nova3State.cachedBTEQPresetName.presetName = presetName
                if (!fromSync){
                    // Replacing the cache with a fresh object after promotion keeps later cache
                    // writes from changing the promoted name.
                    nova3State.btEQPresetName = nova3State.cachedBTEQPresetName
                    nova3State.cachedBTEQPresetName = EQPresetNameState()
                }
            } else if (nova3DeviceRadioType == Nova3DeviceRadioType.TWO_FOUR_GHZ) {
                //2.4 ghz preset
                nova3State.cachedTwoFourGhzEQPresetName.deviceRadioType = nova3DeviceRadioType.toDeviceRadioType()
                nova3State.cachedTwoFourGhzEQPresetName.isCustom = isCustomPreset
                nova3State.cachedTwoFourGhzEQPresetName.presetName = presetName
                if (!fromSync){
                    nova3State.twoFourGhzEQPresetName = nova3State.cachedTwoFourGhzEQPresetName
                    nova3State.cachedTwoFourGhzEQPresetName = EQPresetNameState()
                }
            }
            headsetStateData.postValue(headsetState)
        }
    }

    /**
     * Fixed layout: bytes 2 to 13 are the headset firmware and 14 to 25 the dongle firmware, then
     * single-byte settings from 26 to 38, the serials from 39 to 76 and the model and status bytes
     * from 77 to 81. Bytes 28 and 32 are not read, and the packet needs at least 82 bytes.
     */
    private fun handleGetHeadsetStatus(eventParams: ByteArray) {
        val headsetFirmwareChars = StringBuilder()
        val dongleFirmwareChars = StringBuilder()
        // Reads the two 12-byte firmware fields in one pass; at i = 2 it reads bytes 2 and 14, and
        // at i = 13 it reads bytes 13 and 25.
        for (i in 2..13) {
            headsetFirmwareChars.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
            dongleFirmwareChars.append(Utils.parseFirmwareVersionByteToChar(eventParams[i + 12]))
        }
        headsetState.headsetVersion = headsetFirmwareChars.toString()
        headsetState.dongleVersion = dongleFirmwareChars.toString()
        nova3State.extendedRangeMode = convertMicSampleRateToExtendedRangeModeBoolean(eventParams[26].toInt())
        // Read as unsigned so a byte such as 0xFF becomes 255, not -1.
        nova3State.inactivityTimer = eventParams[27].toUByte().toInt()
        nova3State.headsetSpinColor = Nova3SpinColor.fromInt(eventParams[29].toInt())
        nova3State.eqSync = eventParams[30].toInt()
        nova3State.status24G = eventParams[31].toInt()
        nova3State.batteryLevel = eventParams[33].toInt()
        nova3State.chargingStatus = eventParams[34].toInt()
        nova3State.chatMixGame = eventParams[35].toInt()
        nova3State.chatMixChat = eventParams[36].toInt()
        // An unknown audio-mode byte falls back to 2.4 GHz.
        nova3State.audioMode = Nova3DeviceRadioType.fromByte(eventParams[37])?.toDeviceRadioType()
            ?: DeviceRadioType.TWO_FOUR_GHZ
        nova3State.bleAdvertisingMode = Nova3BLEAdvertisingMode.fromInt(eventParams[38].toInt())
        // Each serial is 19 bytes, so the headset serial uses 39 to 57 and the dongle serial 58 to
        // 76. Any zero padding stays in the decoded string.
        nova3State.headsetSerialNumber = eventParams.copyOfRange(39, 58).decodeToString()
        nova3State.dongleSerialNumber = eventParams.copyOfRange(58, 77).decodeToString()
        nova3State.headsetModelID = Nova3ModelID.fromInt(eventParams[77].toInt())
        nova3State.dongleModelID = Nova3ModelID.fromInt(eventParams[78].toInt())
        nova3State.micJackState = Nova3MicJack.fromInt(eventParams[79].toInt())
        nova3State.leAudioStatus = Nova3LEAudioStatus.fromInt(eventParams[80].toInt())
        nova3State.micMuteState = Nova3MicMuted.fromInt(eventParams[81].toInt())
        headsetStateData.postValue(headsetState)
        // Last of the initial sync replies in queue order, so this usually moves the progress to
        // step 5.
        if (!syncedHeadsetSettings.get()) {
            syncedHeadsetSettings.set(true)
            _connectionState.value = ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_nova3Step5))
        }
    }

    /**
     * Clearing pendingChanges here lets an already-armed save timer skip its saveProfile call.
     */
    private fun handleSaveProfile() {
        headsetState.pendingChanges = false
        headsetStateData.postValue(headsetState)
    }

    /**
     * Bytes 2 to 61 (60 bytes) are EQ bands, then byte 62 is mic level, 63 sidetone and 64 the
     * volume limiter. The preset is imported under the 2.4 GHz name stored at that moment.
     */
    private fun handleGet24GAudioSettings(eventParams: ByteArray) {
        checkAndUpsertNewEQPreset(
            eventParams = eventParams.copyOfRange(2, 62),
            isCustom = nova3State.twoFourGhzEQPresetName.isCustom,
            presetName = nova3State.twoFourGhzEQPresetName.presetName,
            speakerType = EQPresetPeripheral.SPEAKER_24GHZ,
        )
        nova3State.audioSettings24G.micLevel = eventParams[62].toInt()
        nova3State.audioSettings24G.sidetoneLevel = eventParams[63].toInt()
        nova3State.audioSettings24G.volumeLimiter = eventParams[64].toInt()
        headsetStateData.postValue(headsetState)
        // Moves the progress to step 3 on the first reply only.
        if (!synced24GSettings.get()) {
            synced24GSettings.set(true)
            _connectionState.value = ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_nova3Step3))
        }
    }

    /**
     * Serves both the 0x22 reply (fromSync false) and the 0x34 notification (fromSync true).
     */
    private fun handleGetBluetoothEQ(eventParams: ByteArray, fromSync: Boolean) {
        // Bands that arrive without a preceding name notification are discarded, and the name and
        // bands are requested again so they come back as a matched pair.
        if (fromSync && !waitingForBTBands) {
            getEQName(1)
            getBTEQSettings()
            return
        } else if (fromSync && waitingForBTBands) {
            // Cancels the 1 second re-request, because the expected bands arrived in time.
            btEQPresetBandsHandler.reset()
        }
        // A non-empty cached name comes from a notification or from a reply that has not been
        // promoted yet; it replaces the current name before the preset is imported.
        if (nova3State.cachedBTEQPresetName.presetName.isNotEmpty()) {
            nova3State.btEQPresetName = nova3State.cachedBTEQPresetName
            nova3State.cachedBTEQPresetName = EQPresetNameState()
        }
        checkAndUpsertNewEQPreset(
            eventParams = eventParams.copyOfRange(2, 62),
            isCustom = nova3State.btEQPresetName.isCustom,
            presetName = nova3State.btEQPresetName.presetName,
            speakerType = EQPresetPeripheral.SPEAKER_BT,
        )
        headsetStateData.postValue(headsetState)
        if (!syncedBTSettings.get()) {
            syncedBTSettings.set(true)
            _connectionState.value = ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_nova3Step4))
        }
        // Cleared only after the import, so an unrelated notification cannot re-request during
        // handling.
        if (fromSync) {
            waitingForBTBands = false
        }
    }

    /**
     * Reached only from the 0x33 notification; same flow as the Bluetooth sync path but for the
     * 2.4 GHz radio and its flag.
     */
    private fun handleGetEQ24G(eventParams: ByteArray) {
        if (!waitingFor24GhzBands) {
            getEQName(0)
            get24gAudioSettings()
            return
        }
        twoFourEQPresetBandsHandler.reset()
        if (nova3State.cachedTwoFourGhzEQPresetName.presetName.isNotEmpty()) {
            nova3State.twoFourGhzEQPresetName = nova3State.cachedTwoFourGhzEQPresetName
            nova3State.cachedTwoFourGhzEQPresetName = EQPresetNameState()
        }
        checkAndUpsertNewEQPreset(
            eventParams = eventParams.copyOfRange(2, 62),
            isCustom = nova3State.twoFourGhzEQPresetName.isCustom,
            presetName = nova3State.twoFourGhzEQPresetName.presetName,
            speakerType = EQPresetPeripheral.SPEAKER_24GHZ,
        )
        headsetStateData.postValue(headsetState)
        waitingFor24GhzBands = false
    }

    private fun handleGetInactivityTimer(eventParams: ByteArray) {
        // Unsigned read, as in the status reply, so 0x80 to 0xFF become 128 to 255.
        nova3State.inactivityTimer = eventParams[2].toUByte().toInt()
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetInactivityTimer() {
        val inactivityTimer = commandQueue.peek()?.param as Int
        nova3State.inactivityTimer = inactivityTimer
        startSaveTimer()
    }

    /**
     * Byte 2 is the inactivity timer and byte 4 the spin color; byte 3 is not read.
     */
    private fun handleGetUXSettings(eventParams: ByteArray) {
        nova3State.inactivityTimer = eventParams[2].toUByte().toInt()
        nova3State.headsetSpinColor = Nova3SpinColor.fromInt(eventParams[4].toUByte().toInt())
        headsetStateData.postValue(headsetState)
    }

    /**
     * Takes the timer from byte 0 of the ByteArray param stored with the queued command.
     */
    private fun handleSetUXSettings() {
        val parameters = commandQueue.peek()?.param as ByteArray
        nova3State.inactivityTimer = parameters[0].toInt()
        startSaveTimer()
    }

    private fun handleSetVolumeLimiter() {
        nova3State.audioSettings24G.volumeLimiter = commandQueue.peek()?.param as Int
        startSaveTimer()
    }

    private fun handleGetVolumeLimiter(eventParams: ByteArray) {
        nova3State.audioSettings24G.volumeLimiter = eventParams[2].toInt()
        headsetStateData.postValue(headsetState)
    }

    /**
     * Unknown bytes fall back to 2.4 GHz, as in the status reply.
     */
    private fun handleGetAudioMode(eventParams: ByteArray) {
        val audioMode = eventParams[2]
        headsetState.audioMode = Nova3DeviceRadioType.fromByte(audioMode)?.toDeviceRadioType()
            ?: DeviceRadioType.TWO_FOUR_GHZ
        headsetStateData.postValue(headsetState)
    }

    /**
     * Read as Number because setAudioMode(DeviceRadioType) stores a Byte param and
     * setAudioMode(Int) stores an Int param.
     */
    private fun handleSetAudioMode() {
        val audioMode = (commandQueue.peek()?.param as Number).toByte()
        nova3State.audioMode = Nova3DeviceRadioType.fromByte(audioMode)?.toDeviceRadioType()
            ?: DeviceRadioType.TWO_FOUR_GHZ
    }

    private fun handleSetSidetoneLevel() {
        nova3State.audioSettings24G.sidetoneLevel = commandQueue.peek()?.param as Int
        startSaveTimer()
    }

    private fun handleGetSidetoneLevel(eventParams: ByteArray) {
        nova3State.audioSettings24G.sidetoneLevel = eventParams[2].toInt()
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetMicLevel() {
        nova3State.audioSettings24G.micLevel = commandQueue.peek()?.param as Int
        startSaveTimer()
    }

    private fun handleGetMicLevel(eventParams: ByteArray) {
        nova3State.audioSettings24G.micLevel = eventParams[2].toInt()
        headsetStateData.postValue(headsetState)
    }

    private fun handleGetBatteryLevel(eventParams: ByteArray) {
        headsetState.batteryLevel = eventParams[2].toInt()
        headsetStateData.postValue(headsetState)
    }

    /**
     * Same 12-byte firmware layout as bytes 2 to 25 of the headset status reply.
     */
    private fun handleGetFirmwareVersion(eventParams: ByteArray) {
        val headsetFirmwareChars = StringBuilder()
        val dongleFirmwareChars = StringBuilder()
        for (i in 2..13) {
            headsetFirmwareChars.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
            dongleFirmwareChars.append(Utils.parseFirmwareVersionByteToChar(eventParams[i + 12]))
        }
        headsetState.headsetVersion = headsetFirmwareChars.toString()
        headsetState.dongleVersion = dongleFirmwareChars.toString()
        headsetStateData.postValue(headsetState)
    }

    private fun handleGetMicStates(eventParams: ByteArray) {
        nova3State.micJackState = Nova3MicJack.fromInt(eventParams[2].toInt())
        nova3State.micMuteState = Nova3MicMuted.fromInt(eventParams[3].toInt())
        headsetStateData.postValue(headsetState)
    }

    private fun handleGetBLEAudioState(eventParams: ByteArray) {
        nova3State.leAudioStatus = Nova3LEAudioStatus.fromInt(eventParams[2].toInt())
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetBLEAdvertisingMode() {
        val bleAdvertisingMode = commandQueue.peek()?.param as Int
        nova3State.bleAdvertisingMode = Nova3BLEAdvertisingMode.fromInt(bleAdvertisingMode)
    }

    private fun handleGetBLEAdvertisingMode(eventParams: ByteArray) {
        nova3State.bleAdvertisingMode = Nova3BLEAdvertisingMode.fromInt(eventParams[2].toInt())
        headsetStateData.postValue(headsetState)
    }

    /**
     * Bytes 2, 4, 5, 6 and 7 are read; byte 3 is skipped.
     */
    private fun handleGetHeadsetWirelessSettings(eventParams: ByteArray) {
        nova3State.status24G = eventParams[2].toInt()
        nova3State.batteryLevel = eventParams[4].toInt()
        nova3State.chargingStatus = eventParams[5].toInt()
        nova3State.chatMixGame = eventParams[6].toInt()
        nova3State.chatMixChat = eventParams[7].toInt()
        headsetStateData.postValue(headsetState)
    }

    /**
     * Sends the radio's byte value, such as [0xAA, v], and keeps the Byte as param for
     * handleSetAudioMode.
     */
    override fun setAudioMode(radioType: DeviceRadioType) {
        val audioMode = Nova3DeviceRadioType.fromDeviceRadioType(radioType).value
        buildAndQueueCommand(byteArrayOf(0xAA.toByte(), audioMode), audioMode)
    }

    /**
     * Exposes the same LiveData that every handler posts to.
     */
    override val liveData: MutableLiveData<HeadsetState> get() {
        return headsetStateData
    }

    fun getFirmwareVersion() {
        buildAndQueueCommand(0x10)
    }

    fun get24gAudioSettings() {
        buildAndQueueCommand(0x20)
    }

    override fun setMicVolume(value: Int) {
        buildAndQueueCommand(byteArrayOf(0x37.toByte(), value.toByte()), value)
    }

    fun getMicVolume() {
        buildAndQueueCommand(0x38)
    }

    override fun setSidetoneVolume(value: Int) {
        buildAndQueueCommand(byteArrayOf(0x39.toByte(), value.toByte()), value)
    }

    fun getSidetoneVolume() {
        buildAndQueueCommand(0x4A)
    }

    fun getMicStates() {
        buildAndQueueCommand(0x52)
    }

    fun getUXSettings() {
        buildAndQueueCommand(0xA0.toByte())
    }

    fun getAudioMode() {
        buildAndQueueCommand(0xAB.toByte())
    }

    fun setAudioMode(value: Int) {
        buildAndQueueCommand(byteArrayOf(0xAA.toByte(), value.toByte()), value)
    }

    fun getVolumeLimiter() {
        buildAndQueueCommand(0x26)
    }

    override fun setVolumeLimiter(value: Int) {
        buildAndQueueCommand(byteArrayOf(0x27, value.toByte()), value)
    }

    fun getMicSampleRate() {
        buildAndQueueCommand(0x36)
    }

    fun setInactivityTimer(value: Int) {
        buildAndQueueCommand(byteArrayOf(0xA3.toByte(), value.toByte()), value)
    }

    fun getInactivityTimer() {
        buildAndQueueCommand(0xA4.toByte())
    }

    /**
     * Stores the mode locally and queues the save command before the 0xAC command, so the headset
     * receives 0x09 first.
     */
    fun setBLEAdvertisingMode(value: Int) {
        nova3State.bleAdvertisingMode = Nova3BLEAdvertisingMode.fromInt(value)
        saveProfile()
        buildAndQueueCommand(byteArrayOf(0xAC.toByte(), value.toByte()), value)
    }

    fun getBLEAdvertisingMode() {
        buildAndQueueCommand(0xAD.toByte())
    }

    fun getHeadsetWirelessSettings() {
        buildAndQueueCommand(0xb0.toByte())
    }

    fun getBTEQSettings() {
        buildAndQueueCommand(0x22)
    }

    /**
     * The whole band message comes from Nova3ParametricEQ. The wait is passed to queueCommand, and
     * no param is stored, so the acknowledgement only arms the save timer.
     */
    private fun setEQPresetBands(deviceRadio: Nova3DeviceRadioType, parametricEQ: Nova3ParametricEQ,waitInMs: Long) {
        val command = Nova3ParametricEQ.convertNova3ParametricEQIntoDeviceMessage(deviceRadio, parametricEQ)
        buildAndQueueCommand(command, null, waitInMs)
    }

    /**
     * Only SPEAKER_BT and SPEAKER_24GHZ are handled; any other peripheral sends nothing. The name
     * command is queued before the bands so the headset has the new name when the band data lands.
     */
    override suspend fun setEQPreset(eqPreset: EQPreset, peripheral: EQPresetPeripheral, onAudibleChangeMade: () -> Unit) {
        val nova3EqPreset = (eqPreset as EQPresetParametric)
        val nova3EQ = Nova3ParametricEQ(parametricEQ = nova3EqPreset.data.parametricEQ)
        val radioType: Nova3DeviceRadioType? = when (peripheral){
            EQPresetPeripheral.SPEAKER_BT ->  Nova3DeviceRadioType.BLUETOOTH
            EQPresetPeripheral.SPEAKER_24GHZ -> Nova3DeviceRadioType.TWO_FOUR_GHZ
            else -> null
        }

        radioType?.let { it ->
            val presetClass = if (nova3EqPreset.isCustom) Nova3PresetClass.CUSTOM.value else Nova3PresetClass.NON_CUSTOM.value
            setEQName(it.value, presetClass, nova3EqPreset.name)
            // The bands are queued with a 550 ms wait time passed to queueCommand.
            setEQPresetBands(it, nova3EQ, 550)
        }
    }

    /**
     * Uses the HeadsetBluetoothService default implementation explicitly.
     */
    override fun getCurrentlySetEQ(eqPresetPeripheral: EQPresetPeripheral): Flow<EQPreset?> =
        super<HeadsetBluetoothService>.getCurrentlySetEQ(eqPresetPeripheral)

    /**
     * Always null for every peripheral. Presets read from the headset reach eqPresetsService
     * through checkAndUpsertNewEQPreset.
     */
    override fun getPresets(eqPresetPeripheral: EQPresetPeripheral): List<EQPreset>? {
        return null
    }

    override fun observePresets(eqPresetPeripheral: EQPresetPeripheral): Flow<List<EQPreset>>? {
        return null
    }

    /**
     * Maps positions 0 to 9 onto the same minutes as inactivityTimerValues; for example, position
     * 3 sends 10. Other positions do nothing.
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
     * Runs the interface's save logic first, then queues 0x09. The acknowledgement clears
     * pendingChanges in handleSaveProfile.
     */
    override fun saveProfile() {
        super<HeadsetBluetoothService>.saveProfile()
        buildAndQueueCommand(0x09.toByte())
        saveIconAnimationStartCallback?.invoke()
    }

    /**
     * The analytics event captures baseDeviceInfo before the reset command is queued, so it
     * describes the pre-reset device.
     */
    override fun factoryReset() {
        trackFactoryReset()
        buildAndQueueCommand(0xFD.toByte())
    }

    private fun trackFactoryReset() {
        analyticsService.track(FactoryResetEvent(baseDeviceInfo))
    }

    /**
     * Disconnects as soon as the reset is acknowledged.
     */
    private fun handleFactoryReset() {
        disconnectDevice()
    }

    fun getHeadsetStatus() {
        buildAndQueueCommand(0x11)
    }

    /**
     * Builds a fixed 64-byte frame: opcode, radio, class, then the UTF-8 name from byte 3,
     * followed by zero padding. Names longer than 61 bytes make copyInto throw.
     */
    private fun setEQName(deviceRadio: Byte, presetClass: Byte, presetName: String) {
        val presetNameBytes = presetName.toByteArray()
        val presetNameLength = presetNameBytes.size
        val command = ByteArray(64)
        command[0] = 0xA5.toByte()
        command[1] = deviceRadio
        command[2] = presetClass
        // For example, the 15-byte test name fills bytes 3 to 17 and leaves 18 to 63 zero.
        presetNameBytes.copyInto(command, 3, 0, presetNameLength)
        for (i in 3 + presetNameBytes.size until 64) {
            command[i] = 0x00
        }
        val eqPresetNameState = EQPresetNameState()
        // A radio byte with no known type returns before anything is queued, so no command is
        // sent.
        val nova3DeviceRadioType = Nova3DeviceRadioType.fromByte(deviceRadio) ?: return
        eqPresetNameState.deviceRadioType = nova3DeviceRadioType.toDeviceRadioType() ?: return
        eqPresetNameState.isCustom = Nova3PresetClass.fromInt(presetClass.toInt()) == Nova3PresetClass.CUSTOM

        eqPresetNameState.presetName = presetName
        // The state object travels as the param and becomes the current name only in
        // handleSetEQNames.
        buildAndQueueCommand(command, eqPresetNameState)
    }

    /**
     * Radio 0 asks for the 2.4 GHz name and 1 for the Bluetooth name; the reply goes to
     * handleGetEQNames with fromSync false.
     */
    fun getEQName(deviceRadio: Int) {
        val command = byteArrayOf(0xA6.toByte(), deviceRadio.toByte())
        buildAndQueueCommand(command, null)
    }

    /**
     * Numbered shortcuts that each queue one command; ids 9, 10 and values outside 1 to 36 do
     * nothing.
     */
    fun sendTestCommand(commandID: Int) {
        when (commandID) {
            1 -> saveProfile()
            2 -> getFirmwareVersion()
            3 -> getHeadsetStatus()
            4 -> get24gAudioSettings()
            5 -> getBTEQSettings()
            6 -> getVolumeLimiter()
            7 -> setVolumeLimiter(1)
            8 -> setVolumeLimiter(0)
            11 -> setExtendedRangeMode(true)
            12 -> setExtendedRangeMode(false)
            13 -> getMicSampleRate()
            14 -> setMicVolume(15)
            15 -> setMicVolume(0)
            16 -> getMicVolume()
            17 -> setSidetoneVolume(10)
            18 -> setSidetoneVolume(0)
            19 -> getSidetoneVolume()
            20 -> getMicStates()
            21 -> getUXSettings()
            22 -> setInactivityTimer(1)
            23 -> setInactivityTimer(0)
            24 -> getInactivityTimer()
            25 -> setEQName(0, Nova3PresetClass.CUSTOM.value, "wowitsatestname")
            26 -> setEQName(1, Nova3PresetClass.CUSTOM.value, "wowitsatestname")
            27 -> getEQName(0)
            28 -> getEQName(1)
            29 -> setAudioMode(0)
            30 -> setAudioMode(1)
            31 -> getAudioMode()
            32 -> setBLEAdvertisingMode(1)
            33 -> setBLEAdvertisingMode(0)
            34 -> getBLEAdvertisingMode()
            35 -> getHeadsetWirelessSettings()
            36 -> factoryReset()
        }
    }

    /**
     * Debounces saving. Each acknowledged change marks pending and restarts a 10 second
     * java.util.Timer, so changes at 0 s and 4 s lead to one save at 14 s. A save acknowledged
     * before then makes the timer do nothing.
     */
    private fun startSaveTimer() {
        loggingService.debug(TAG, "startSaveTimer")
        headsetState.pendingChanges = true
        // Cancelling the previous timer is what keeps several quick changes to one save.
        saveTimer?.cancel()
        saveTimer = java.util.Timer()
        saveTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the timer's own thread, not the caller's.
                if (headsetState.pendingChanges) {
                    loggingService.debug(TAG, "saveTimer - 10 second timeout reached. Saving changes...")
                    saveProfile()
                } else {
                    loggingService.debug(TAG, "saveTimer - Pending changes were already saved.")
                }
            }
        }, 10000)
    }

    /**
     * Turns 60 raw band bytes into a parametric EQ preset and hands it to
     * eqPresetsService.importEQ for the given speaker type.
     */
    private fun checkAndUpsertNewEQPreset(
        eventParams: ByteArray,
        isCustom: Boolean,
        presetName: String,
        speakerType: EQPresetPeripheral,
    ) {
        val eq = Nova3ParametricEQ.convertDeviceDataIntoNova3ParametricEQ(eventParams)

        // The short name is the first 6 characters; for example, "Bass Boost" becomes "Bass B",
        // and names of 6 characters or fewer stay whole.
        val newData = EQPresetDataDTO(
            data = EQPresetData(
                parametricEQ = Nova3ParametricEQ.convertNova3ParametricEQIntoParametricEQ(eq),
            ),
            metadata = EQPresetMetadata(
                shortName = presetName.take(6)
            ),
        )

        // The preset stores the model as a JSON string taken from the DTO, together with the name
        // and custom flag current when the bands arrived.
        val preset: EQPresetParametric = EQPresetParametric(
            name = presetName,
            isCustom = isCustom,
            sonarPresetModel = newData.toSonarModelJsonString
        )
        eqPresetsService.importEQ(preset, speakerType)
    }

    /**
     * A null wait becomes 0. data is stored with each queued command and read back by the set
     * handlers through commandQueue.peek().param.
     */
    override fun buildAndQueueCommand(payload: ByteArray, data: Any?, waitInMs: Long?) {
        val commandQueueWaitTime = waitInMs ?: 0L
        // The sequence id is prepended once. For setMicVolume(7) with id 5 the frame is [5, 0x37,
        // 7].
        val command = (byteArrayOf(nova3State.commandSequenceId.toByte()) + payload)
        loggingService.debug(TAG, "COMMAND PAYLOAD: ${command.toMutableList()}")
        // The frame is built once before the loop, so every repeat carries the same sequence id
        // while the counter still advances once per repeat.
        for (i in 0 until commandRepeat) {
            val rtkCommand = Command.Builder()
                .writeType(1)
                .packet(eventId, command).build()
            queueCommand(CommandResultWrapper(rtkCommand!!, data), commandQueueWaitTime)
            // Records the opcode byte, not the sequence id, because payload excludes the prefix.
            headsetState.lastCommandRun = payload[0].toInt()
            nova3State.commandSequenceId++
        }
    }

    /**
     * Extended range on is sample rate 0 and off is 1, the inverse of the function below.
     */
    private fun convertExtendedRangeModeToMicSampleRate(value: Boolean): Int {
        return if (value) 0 else 1
    }

    /**
     * Only 0 maps to true; 1 or any other rate maps to false.
     */
    private fun convertMicSampleRateToExtendedRangeModeBoolean(value: Int): Boolean {
        return if (value == 0) true else false
    }
}
