/*
 * Controls an earbud headset with a case and a dongle through queued commands. Getters and setters
 * build payloads tagged with an opcode and a rolling sequence id. Replies carry event id 0x3000.
 * Each reply is checked against the head of commandQueue and commandTimeQueue under two locks,
 * sent by opcode to a handle method, and only then dequeued. Device-initiated events (0x3002)
 * update the same GameBudsState without touching the queues. Every handler posts headsetState to
 * headsetStateData, and each acknowledged change arms a ten-second save timer.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices

import android.bluetooth.BluetoothDevice
import android.content.Context

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData

import com.realsil.sdk.bbpro.BumblebeeCallback
import com.realsil.sdk.bbpro.core.peripheral.Peripheral
import com.realsil.sdk.bbpro.core.transportlayer.Command
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerPacket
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
import com.belvenia.arctiscompanion.models.device.ButtonControl
import com.belvenia.arctiscompanion.models.device.ButtonControlDeviceGroup
import com.belvenia.arctiscompanion.models.device.ButtonControlGesture
import com.belvenia.arctiscompanion.models.device.DeviceFamily
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsButtonAction
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsButtonMapping
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsData
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsDeviceRadioType
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsNoiseControlType
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsPresetClass
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsSpinColor
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsState
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsWearSenseConfigType
import com.belvenia.arctiscompanion.models.device.gameBuds.parametricEQ.GameBudsParametricEQ
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.models.wearSenseConfigType.WearSenseConfigType
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.bluetooth.CommandResultWrapper
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.AudioModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ButtonControlsService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetVolumeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.InactivityTimerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.MicrophoneVolumeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.NoiseControlService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.VolumeLimiterService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.WearSenseService
import com.belvenia.arctiscompanion.services.bluetooth.rtkCore.RTKCoreInitializationService
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil
import com.belvenia.arctiscompanion.services.util.Timer
import com.belvenia.arctiscompanion.services.util.TimerProvider
import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType
import com.belvenia.arctiscompanion.util.CoroutineScopeProvider
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.GameBudsViewModel

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.SortedMap
import java.util.TimerTask

import kotlin.text.Charsets

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One instance serves one connected headset at a time: btDevice, headsetState and the sync flags
 * all describe the device currently attached. Queueing, locking, timing and the transport come
 * from RTKBluetoothService. The interfaces listed here expose separate slices of this class's
 * setters and state to the rest of the app.
 */
class GameBudsBTService(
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
    private val firmwareVersionUtil: FirmwareVersionUtil
) : RTKBluetoothService(
    appConfig,
    appContext,
    rtkCoreInitializationService,
    timerProvider,
    deviceManager,
    coroutineScopeProvider
), HeadsetBluetoothService, EqualizerService, VolumeLimiterService, HeadsetVolumeService, MicrophoneVolumeService, NoiseControlService, ButtonControlsService, WearSenseService, AudioModeService, InactivityTimerService {

    override val TAG = "GameBudsBTService"
    override var oldState: HeadsetData? = null
    override val targetFirmwareShortReleaseNotes: String? = null
    /**
     * Set when a synced EQ name event arrives for the Bluetooth or 2.4G radio. Cleared once that
     * radio's band event has been handled or its one-second wait has run out. While a flag is set,
     * the next band event for that radio is taken as the partner of the cached name.
     */
    var waitingForBTBands: Boolean = false
    var waitingFor24GhzBands: Boolean = false
    override var headsetState: HeadsetState = GameBudsState()
    override var commandDelay: Long = 50
    override var readyCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * These limits are in UI steps, not device units. Sidetone steps 0 to 3 are turned into device
     * levels by setSidetoneVolume. Transparency steps 1 to 3 are converted by
     * convertUITransparencyToDevice before they are sent.
     */
    override val minSidetone = 0f
    override val maxSidetone = 3f
    override val stepSidetone = 1f
    override val minVolume = 0f
    override val maxVolume = 15f
    override val stepVolume = 1f
    override val minMicVolume = 1f
    override val maxMicVolume = 10f
    override val stepMicVolume = 1f
    override val minANCValue = 1f
    override val maxANCValue = 3f
    override val stepANCValue = 1f
    override val minTransparencyValue = 1f
    override val maxTransparencyValue = 3f
    override val stepTransparencyValue = 1f

    /**
     * There is one timer per radio, so a pending 2.4G name/band pairing and a pending Bluetooth
     * pairing can each time out without cancelling the other.
     */
    var twoFourEQPresetBandsHandler: Timer = timerProvider.provideTimer()
    var btEQPresetBandsHandler: Timer = timerProvider.provideTimer()

    val gameBudsDeviceName = "Arctis GameBuds"
    val gameBudsXDeviceName = "Arctis GameBuds X"

    /**
     * Index-aligned with inactivityTimerOptionsText and with the positions handled in
     * setInactivityTimerFromDropdown. Position 3, for example, is shown as the 10-minute entry and
     * sends 10. Adding an option means changing all three in step.
     */
    override val inactivityTimerValues = listOf(0, 1, 5, 10, 15, 30, 45, 60, 75, 90)
    override val inactivityTimerOptionsText = listOf(
        appContext.getString(R.string.general_never),
        appContext.getString(R.string.general_oneMinute),
        appContext.getString(R.string.general_numMinutes, 5),
        appContext.getString(R.string.general_numMinutes, 10),
        appContext.getString(R.string.general_numMinutes, 15),
        appContext.getString(R.string.general_numMinutes, 30),
        appContext.getString(R.string.general_numMinutes, 45),
        appContext.getString(R.string.general_numMinutes, 60),
        appContext.getString(R.string.general_numMinutes, 75),
        appContext.getString(R.string.general_numMinutes, 90)
    )
    override val inactivityTimerNestedMenu = false
    override var inactivityTimerDescription =
        appContext.getString(R.string.deviceSetting_inactivityTimer_descriptionEarbuds)

    var saveIconAnimationStartCallback: (() -> Unit)? = null
    override var btDevice: BluetoothDevice? = null

    /**
     * syncedHeadsetSettings is set by handleGetHeadsetStatus. syncedAudioSettings is set by
     * handleGetAudioSettings or by either EQ band event. Neither flag is reset anywhere in this
     * class.
     */
    var syncedHeadsetSettings = ObservableBoolean(false)
    var syncedAudioSettings = ObservableBoolean(false)

    /**
     * The ObservableBoolean is constructed with both flags as dependencies, so observers of
     * isInitialized are told whenever either flag changes. get() reports true only after both the
     * headset status and the audio settings have been parsed once.
     */
    override var isInitialized = object : ObservableBoolean(syncedHeadsetSettings, syncedAudioSettings) {
        override fun get(): Boolean {
            return syncedHeadsetSettings.get() && syncedAudioSettings.get()
        }
    }

    /**
     * Starts as the plain model name. onStateChanged replaces it when the Bluetooth device name
     * matches one of the two known names. baseDeviceInfo reports it as the headset name.
     */
    override var deviceFriendlyName = gameBudsDeviceName
    override var deviceFamily = DeviceFamily.GAMEBUDS

    /**
     * The connection progress moves through step 1 here, step 2 when the connection manager
     * reaches the ready state, step 3 when audio settings first arrive and step 4 when the headset
     * status first arrives. Steps 3 and 4 may land in either order, depending on which reply comes
     * back first.
     */
    val _connectionState = MutableStateFlow<ConnectionStep>(
        ConnectionStep.HeadsetInitializationProgress(
            appContext.getString(R.string.connection_gamebudsStep1)
        )
    )

    override val connectionState: StateFlow<ConnectionStep> = _connectionState.asStateFlow()

    /**
     * Delegates to the HeadsetBluetoothService default implementation. That default is fed by the
     * targetFirmwareVersions chosen below.
     */
    override val targetFirmwareVersionsForDevice: SortedMap<String, String> get() {
        return super<HeadsetBluetoothService>.targetFirmwareVersionsForDevice
    }

    override fun getCurrentlySetEQ(eqPresetPeripheral: EQPresetPeripheral): Flow<EQPreset?> {
        return super<HeadsetBluetoothService>.getCurrentlySetEQ(eqPresetPeripheral)
    }

    /**
     * Keyed first by the friendly name the device reported, then by component. The map is rebuilt
     * on every read because it is a getter, not a stored value.
     */
    val targetFirmwareVersionsV1: SortedMap<String, SortedMap<String, String>>
        get() = mapOf(
            gameBudsDeviceName to mapOf(
                "left_bud" to GameBudsTargetFirmwareVersions.EARBUDS_VERSION,
                "right_bud" to GameBudsTargetFirmwareVersions.EARBUDS_VERSION,
                "dongle" to GameBudsTargetFirmwareVersions.DONGLE_VERSION,
                "case" to GameBudsTargetFirmwareVersions.CASE_VERSION
            ).toSortedMap(),
            gameBudsXDeviceName to mapOf(
                "left_bud" to GameBudsXTargetFirmwareVersions.EARBUDS_VERSION,
                "right_bud" to GameBudsXTargetFirmwareVersions.EARBUDS_VERSION,
                "dongle" to GameBudsXTargetFirmwareVersions.DONGLE_VERSION,
                "case" to GameBudsXTargetFirmwareVersions.CASE_VERSION
            ).toSortedMap()
        ).toSortedMap()

    val targetFirmwareVersionsV2: SortedMap<String, SortedMap<String, String>>
        get() = mapOf(
            gameBudsDeviceName to mapOf(
                "left_bud" to GameBudsV2TargetFirmwareVersions.EARBUDS_VERSION,
                "right_bud" to GameBudsV2TargetFirmwareVersions.EARBUDS_VERSION,
                "dongle" to GameBudsV2TargetFirmwareVersions.DONGLE_VERSION,
                "case" to GameBudsV2TargetFirmwareVersions.CASE_VERSION
            ).toSortedMap(),
            gameBudsXDeviceName to mapOf(
                "left_bud" to GameBudsXV2TargetFirmwareVersions.EARBUDS_VERSION,
                "right_bud" to GameBudsXV2TargetFirmwareVersions.EARBUDS_VERSION,
                "dongle" to GameBudsXV2TargetFirmwareVersions.DONGLE_VERSION,
                "case" to GameBudsXV2TargetFirmwareVersions.CASE_VERSION
            ).toSortedMap()
        ).toSortedMap()

    /**
     * The keys match those in the target maps, so each component can be compared against its
     * target one to one. Versions not yet received print as whatever GameBudsState holds by
     * default.
     */
    override val currentFirmwareVersions: Map<String, String>
        get() {
            val state = headsetState as GameBudsState
            return mapOf(
                "left_bud" to state.leftEarbudMCUVersion.toString(),
                "right_bud" to state.rightEarbudMCUVersion.toString(),
                "dongle" to state.dongleVersion.toString(),
                "case" to state.caseMCUVersion.toString()
            )
        }

    // Earbuds reporting a zeroed version are left out of the check
    private val currentFirmwareVersionsAreV2: Boolean
        get() {
            val state = headsetState as GameBudsState
            val leftEarbudMCUVersion = state.leftEarbudMCUVersion
            val rightEarbudMCUVersion = state.rightEarbudMCUVersion
            val leftVersionZeroed = firmwareVersionUtil.isFirmwareVersionStringZeroed(leftEarbudMCUVersion)
            val rightVersionZeroed = firmwareVersionUtil.isFirmwareVersionStringZeroed(rightEarbudMCUVersion)
            // With both buds zeroed, nothing is known yet, so the V1 targets are used. If only one
            // bud reports, that bud alone decides. For example, a left bud at "0000002.09.0" with
            // a zeroed right bud selects V2. With both buds known, both must be at 2.00.0 or
            // later.
            if (leftVersionZeroed && rightVersionZeroed) {
                return false
            }
            if (leftVersionZeroed) {
                return !Utils.firmwareVersionLessThan("right_bud", rightEarbudMCUVersion, "0000002.00.0")
            }
            if (rightVersionZeroed) {
                return !Utils.firmwareVersionLessThan("left_bud", leftEarbudMCUVersion, "0000002.00.0")
            }
            return !Utils.firmwareVersionLessThan("left_bud", leftEarbudMCUVersion, "0000002.00.0") &&
                !Utils.firmwareVersionLessThan("right_bud", rightEarbudMCUVersion, "0000002.00.0")
        }

    /**
     * Decides which target table drives firmware update checks. It is re-evaluated on each read,
     * so it follows the versions as they arrive from handleGetFirmwareVersion or
     * handleGetHeadsetStatus.
     */
    override val targetFirmwareVersions: SortedMap<String, SortedMap<String, String>>
        get() = if (currentFirmwareVersionsAreV2) targetFirmwareVersionsV2 else targetFirmwareVersionsV1

    override val doesHeadsetAllowChangingHeadsetVolume: Boolean
        get() {
            val state = headsetState as GameBudsState
            // A bud counts as too old only when its version is known: not empty, not twelve zeros,
            // and below 1.06.0. Unknown versions therefore allow volume changes. A left bud at
            // "0000001.05.0" blocks them, and so does a right bud at the same version.
            val leftBudTooOld = state.leftEarbudMCUVersion != "" &&
                state.leftEarbudMCUVersion != "000000000000" &&
                Utils.firmwareVersionLessThan(
                    "left_bud",
                    currentFirmwareVersions["left_bud"].toString(),
                    "0000001.06.0"
                )
            val rightBudTooOld = state.rightEarbudMCUVersion != "" &&
                state.rightEarbudMCUVersion != "000000000000" &&
                Utils.firmwareVersionLessThan(
                    "right_bud",
                    currentFirmwareVersions["right_bud"].toString(),
                    "0000001.06.0"
                )
            return !leftBudTooOld && !rightBudTooOld
        }

    /**
     * Bridges the SDK's BumblebeeCallback to this service. Connection state changes start the
     * initial reads. Incoming packets are split by event id into command replies and
     * device-initiated events.
     */
    override val mBeeProManagerCallback: BumblebeeCallback = object : BumblebeeCallback() {
        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)

            // The decision is based on the connection manager's current state, not the state
            // argument passed in.
            val currentState = peripheralConnectionManager?.state
            if (currentState == 263) {
                _connectionState.value = ConnectionStep.HeadsetInitializationProgress(
                    appContext.getString(R.string.connection_gamebudsStep2)
                )
                // These are queued in this order, and replies are matched against the queue head,
                // so they come back in this order. The EQ names for radios 0 and 1 are therefore
                // in state before handleGetAudioSettings imports the band data under those names.
                getEQName(0)
                getEQName(1)
                getSerialNumber()
                getAudioSettings()
                getHeadsetStatus()
                // btDevice must already be set when this state is reached, or the !! throws. A
                // name matching neither known model leaves deviceFriendlyName unchanged and copies
                // it into the state.
                if (btDevice!!.name == gameBudsDeviceName) {
                    (headsetState as GameBudsState).friendlyName = gameBudsDeviceName
                    deviceFriendlyName = gameBudsDeviceName
                } else if (btDevice!!.name == gameBudsXDeviceName) {
                    (headsetState as GameBudsState).friendlyName = gameBudsXDeviceName
                    deviceFriendlyName = gameBudsXDeviceName
                } else {
                    // Handle the case where the device name is neither Arctis GameBuds nor Arctis GameBuds X
                    (headsetState as GameBudsState).friendlyName = deviceFriendlyName
                }
                headsetStateData.postValue(headsetState)
            }
        }

        override fun onDataReceived(device: Peripheral?, packet: TransportLayerPacket) {
            super.onDataReceived(device, packet)
            val eventId = packet.opcode
            val eventParams = packet.parameters
            loggingService.debug(TAG, "onEventReported: eventId: $eventId")
            loggingService.debug(
                TAG,
                "onEventReported: eventParams: ${eventParams?.toMutableList()}"
            )

            // eventParams[1] carries the opcode in both branches. The reply branch additionally
            // checks that opcode against the command waiting at the head of the queue.
            when (eventId) {
                0x3000 -> { // Response to a queued command
                    // An empty parameter array flushes both queues. A null one is ignored
                    // entirely, see the else-if below.
                    if (eventParams != null && eventParams.isNotEmpty()) {
                        val opcode = eventParams[1]
                        // This check runs before the locks are taken. A reply with nothing queued
                        // flushes both queues so that later replies do not line up against stale
                        // entries.
                        if (commandQueue.isEmpty()) {
                            loggingService.error(
                                TAG,
                                "Unexpected command response received: ${opcode.toInt()}. Command queue is empty."
                            )
                            flushQueues()
                            return
                        }
                        // The two locks are always taken in the same order, command lock first,
                        // then time-queue lock. The finally block releases both on every exit from
                        // the try, including the early returns inside it.
                        mCommandLock.acquireUninterruptibly()
                        mCommandTimeQueueLock.acquireUninterruptibly()
                        try {
                            if (commandTimeQueue.isEmpty()) {
                                loggingService.error(
                                    TAG,
                                    "Unexpected command response received: ${opcode.toInt()}. Command time queue is empty."
                                )
                                flushQueues()
                                return
                            }
                            // Byte 3 of the head command's stored payload is the opcode it expects
                            // back. On a mismatch the method returns without dequeuing, so the
                            // head command stays queued for a later matching reply.
                            val expectedOpcode = (commandTimeQueue.peek()?.command?.payload?.get(3))
                            if (expectedOpcode?.toInt() != opcode.toInt()) {
                                loggingService.error(
                                    TAG,
                                    "Unexpected command response. Received ${opcode.toInt()} when $expectedOpcode expected."
                                )
                                return
                            }
                            // startTime must have been set when the command was queued, or the !!
                            // throws. Any exception falls through to the catch, which still
                            // dequeues.
                            val rtkCommand = commandTimeQueue.peek() ?: return
                            val endTime = System.currentTimeMillis()
                            // For example, a command started at 1000 ms that is answered at 1042
                            // ms records a commandTiming of 42.
                            val totalTime = endTime - rtkCommand.startTime!!
                            loggingService.debug(
                                TAG,
                                "Total runtime for command ${eventParams[1]}: $totalTime ms"
                            )
                            (headsetState as GameBudsState).commandTiming = totalTime.toInt()
                            // Negative cases are opcodes with the high bit set, compared as signed
                            // bytes. Set handlers run while the command is still at the head,
                            // because they read its param through commandQueue.peek().
                            when (opcode.toInt()) {
                                -88 -> {
                                    handleGetEQSync(eventParams)
                                }

                                -86 -> {
                                    handleSetAudioMode()
                                }

                                -85 -> {
                                    handleGetAudioMode(eventParams)
                                }

                                -80 -> {
                                    handleGetHeadsetWirelessSettings(eventParams)
                                }

                                -79 -> {
                                    handleSetHeadsetWirelessSettings()
                                }

                                -72 -> {
                                    handleSetANCLevel()
                                }

                                -71 -> {
                                    handleSetTransparentLevel()
                                }

                                -69 -> {
                                    handleSetMicMuted()
                                }

                                -67 -> {
                                    handleSetTransparentANCEnabled()
                                }

                                -64 -> {
                                    handleGetAutoOffTimer(eventParams)
                                }

                                -63 -> {
                                    handleSetAutoOffTimer()
                                }

                                -60 -> {
                                    handleGetWearSenseConfig(eventParams)
                                }

                                -59 -> {
                                    handleSetWearSenseConfig()
                                }

                                -56 -> {
                                    handleGetButtonMappings(eventParams)
                                }

                                -55 -> {
                                    handleSetButtonMappings()
                                }

                                9 -> {
                                    handleSaveProfile()
                                }

                                16 -> {
                                    handleGetFirmwareVersion(eventParams)
                                }

                                17 -> {
                                    handleGetHeadsetStatus(eventParams)
                                }

                                18 -> {
                                    handleGetSerialNumber(eventParams)
                                }

                                24 -> {
                                    handleGetEQNames(eventParams, false)
                                }

                                25 -> {
                                    handleSetEQNames()
                                }

                                32 -> {
                                    handleGetAudioSettings(eventParams)
                                }

                                33 -> {
                                    handleSetAudioSettings()
                                }

                                34 -> {
                                    handleGetBTVolume(eventParams)
                                }

                                35 -> {
                                    handleSetBTVolume()
                                }

                                36 -> {
                                    handleGet24GVolume(eventParams)
                                }

                                37 -> {
                                    handleSet24GVolume()
                                }

                                38 -> {
                                    handleGetVolumeLimiter(eventParams)
                                }

                                39 -> {
                                    handleSetVolumeLimiter()
                                }

                                51 -> {
                                    handleSetCustomEQ()
                                }

                                54 -> {
                                    handleSetCustomBluetoothEQ()
                                }

                                55 -> {
                                    handleSetMicLevel()
                                }

                                57 -> {
                                    handleSetSidetoneLevel()
                                }

                                59 -> {
                                    handleSetOnboardEffects()
                                }

                                else -> {
                                    // Command which required no response handling.
                                }
                            }
                            // The state is posted once more after any handler, so even opcodes
                            // that only fall into the else branch still notify observers.
                            headsetStateData.postValue(headsetState)
                            // Remove the handled command from the queues
                            dequeueCommand()
                            // Both queues are advanced together on success and on failure, which
                            // keeps each queued command paired with its start time.
                            commandTimeQueue.poll()
                        } catch (e: Exception) {
                            // A handler that throws, for example through a failed param cast, is
                            // still dequeued here. That way one bad reply cannot stall every
                            // command behind it.
                            loggingService.error(
                                TAG,
                                "Exception occurred while handling reported device event: ${e.message}"
                            )
                            dequeueCommand()
                            commandTimeQueue.poll()
                        } finally {
                            mCommandLock.release()
                            mCommandTimeQueueLock.release()
                        }
                    } else if (eventParams != null) {
                        // Reached when eventParams is empty. Both queues are discarded.
                        flushQueues()
                    }
                }

                // Device-initiated notifications, for instance after a change made on the buds or
                // by another host. These never touch the command queues or the locks, so they can
                // arrive between queued replies.
                0x3002 -> { // Event reported by the device
                    if (eventParams != null && eventParams.isNotEmpty()) {
                        // Several event codes reuse reply handlers that parse the same layout: 32
                        // and 33 both feed handleGetAudioSettings. Events 51 and 54 carry EQ bands
                        // and are tied to the name events under code 25 through the waiting flags.
                        when (eventParams[1].toInt()) {
                            9 -> handleSaveProfile()
                            25 -> handleGetEQNames(eventParams, true)
                            32, 33 -> handleGetAudioSettings(eventParams)
                            35 -> handleGetBTVolume(eventParams)
                            37 -> handleGet24GVolume(eventParams)
                            39 -> handleGetVolumeLimiter(eventParams)
                            51 -> handleGetEQ24G(eventParams)
                            54 -> handleGetBluetoothEQ(eventParams)
                            55 -> handleGetMicLevel(eventParams)
                            57 -> handleGetSidetoneLevel(eventParams)
                            59 -> handleGetOnboardEffects(eventParams)
                            -89 -> handleGetEQSync(eventParams)
                            -86 -> handleGetAudioMode(eventParams)
                            -75 -> handleGetWirelessConnectionStatus(eventParams)
                            -73 -> handleGetBatteryStatus(eventParams)
                            -72 -> handleGetANCLevel(eventParams)
                            -71 -> handleGetTransparencyLevel(eventParams)
                            -69 -> handleGetMicMuted(eventParams)
                            -67 -> handleGetTransparentANCEnabled(eventParams)
                            -63 -> handleGetAutoOffTimer(eventParams)
                            -59 -> handleGetWearSenseConfig(eventParams)
                            -58 -> handleGetWearSenseStatus(eventParams)
                            -55 -> handleGetButtonMappings(eventParams)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the reply to opcode 9 and on event 9. Clearing pendingChanges makes a save timer
     * that is already scheduled skip its own saveProfile.
     */
    private fun handleSaveProfile() {
        headsetState.pendingChanges = false
        headsetStateData.postValue(headsetState)
    }

    /**
     * The reply holds five 12-byte version fields starting at index 2: dongle, left bud, right
     * bud, two unused fields, then the case. The reply must therefore be at least 74 bytes long,
     * or an index throws.
     */
    private fun handleGetFirmwareVersion(eventParams: ByteArray) {
        loggingService.info(TAG, "handleGetFirmwareVersion")
        val state = headsetState as GameBudsState
        val dongleVersion = StringBuilder()
        val leftEarbudMCUVersion = StringBuilder()
        val rightEarbudMCUVersion = StringBuilder()
        val unusedVersion1 = StringBuilder()
        val unusedVersion2 = StringBuilder()
        val caseMCUVersion = StringBuilder()
        // Each character comes from Utils.parseFirmwareVersionByteToChar, so the 12 bytes give a
        // 12-character version string like the targets' "0000001.08.0".
        for (i in 2 until 14) dongleVersion.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
        for (i in 14 until 26) leftEarbudMCUVersion.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
        for (i in 26 until 38) rightEarbudMCUVersion.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
        // Bytes 38 to 61 are parsed but not used
        for (i in 38 until 50) unusedVersion1.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
        for (i in 50 until 62) unusedVersion2.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
        for (i in 62 until 74) caseMCUVersion.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
        loggingService.info(TAG, "Dongle Version: $dongleVersion")
        loggingService.info(TAG, "Left Earbud MCU Version: $leftEarbudMCUVersion")
        loggingService.info(TAG, "Right Earbud MCU Version: $rightEarbudMCUVersion")
        loggingService.info(TAG, "Case MCU Version: $caseMCUVersion")
        // The dongle version is written through the HeadsetState property, while the other
        // versions are written through the GameBudsState cast. Both names refer to the same
        // object.
        headsetState.dongleVersion = dongleVersion.toString()
        state.leftEarbudMCUVersion = leftEarbudMCUVersion.toString()
        state.rightEarbudMCUVersion = rightEarbudMCUVersion.toString()
        state.caseMCUVersion = caseMCUVersion.toString()
        headsetStateData.postValue(headsetState)
    }

    /**
     * The first 74 bytes use the same version layout as handleGetFirmwareVersion. After them come
     * single status bytes from index 74 to 87, 26 button-mapping bytes from 88 to 113, then audio
     * mode, EQ sync and four spin colours up to index 119.
     */
    private fun handleGetHeadsetStatus(eventParams: ByteArray) {
        loggingService.info(TAG, "handleGetHeadsetStatus")
        val state = headsetState as GameBudsState
        val dongleVersion = StringBuilder()
        val leftEarbudMCUVersion = StringBuilder()
        val rightEarbudMCUVersion = StringBuilder()
        val unusedVersion1 = StringBuilder()
        val unusedVersion2 = StringBuilder()
        val caseMCUVersion = StringBuilder()
        for (i in 2 until 14) dongleVersion.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
        for (i in 14 until 26) leftEarbudMCUVersion.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
        for (i in 26 until 38) rightEarbudMCUVersion.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
        // Bytes 38 to 61 are parsed but not used
        for (i in 38 until 50) unusedVersion1.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
        for (i in 50 until 62) unusedVersion2.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
        for (i in 62 until 74) caseMCUVersion.append(Utils.parseFirmwareVersionByteToChar(eventParams[i]))
        headsetState.dongleVersion = dongleVersion.toString()
        state.leftEarbudMCUVersion = leftEarbudMCUVersion.toString()
        state.rightEarbudMCUVersion = rightEarbudMCUVersion.toString()
        state.caseMCUVersion = caseMCUVersion.toString()
        loggingService.info(TAG, "Dongle Version: $dongleVersion")
        loggingService.info(TAG, "Left Earbud MCU Version: $leftEarbudMCUVersion")
        loggingService.info(TAG, "Right Earbud MCU Version: $rightEarbudMCUVersion")
        loggingService.info(TAG, "Case MCU Version: $caseMCUVersion")
        // Volume reads are queued only once the versions just parsed allow it, so buds below
        // 1.06.0 never receive the volume getters.
        if (doesHeadsetAllowChangingHeadsetVolume) {
            getBTVolume()
            get24GVolume()
        }
        // Indices 74 to 87 hold the same fields, in the same order, as indices 2 to 15 of the
        // wireless-settings reply parsed in handleGetHeadsetWirelessSettings.
        val leftBluetoothStatus = eventParams[74]
        state.leftEarbudBluetoothConnectionStatus =
            GameBudsViewModel.BluetoothConnectionStatus.fromInt(leftBluetoothStatus.toInt())
        loggingService.info(
            TAG,
            "Left Earbud Bluetooth Connection Status: ${state.leftEarbudBluetoothConnectionStatus}"
        )
        val rightBluetoothStatus = eventParams[75]
        state.rightEarbudBluetoothConnectionStatus =
            GameBudsViewModel.BluetoothConnectionStatus.fromInt(rightBluetoothStatus.toInt())
        loggingService.info(
            TAG,
            "Right Earbud Bluetooth Connection Status: ${state.rightEarbudBluetoothConnectionStatus}"
        )
        val leftTwoFourStatus = eventParams[76]
        state.leftEarbudTwoFourConnectionStatus =
            GameBudsViewModel.ConnectionStatus.fromInt(leftTwoFourStatus.toInt())
        loggingService.info(TAG, "Left Earbud 2.4G Connection Status: ${state.leftEarbudTwoFourConnectionStatus}")
        val rightTwoFourStatus = eventParams[77]
        state.rightEarbudTwoFourConnectionStatus =
            GameBudsViewModel.ConnectionStatus.fromInt(rightTwoFourStatus.toInt())
        loggingService.info(TAG, "Right Earbud 2.4G Connection Status: ${state.rightEarbudTwoFourConnectionStatus}")
        val leftBattery = eventParams[78]
        state.leftEarbudBatteryLevel = leftBattery.toInt()
        loggingService.info(TAG, "Left Earbud Battery Level: ${leftBattery.toInt()}")
        val rightBattery = eventParams[79]
        state.rightEarbudBatteryLevel = rightBattery.toInt()
        loggingService.info(TAG, "Right Earbud Battery Level: ${rightBattery.toInt()}")
        val caseBattery = eventParams[80]
        state.caseBatteryLevel = caseBattery.toInt()
        loggingService.info(TAG, "Case Battery Level: ${caseBattery.toInt()}")
        // The device sends a raw transparency level that is stored as a UI step. A device 6, for
        // example, becomes UI 2.
        val transparencyLevel = convertDeviceTransparencyToUI(eventParams[81].toInt())
        state.transparencyLevel = transparencyLevel
        loggingService.info(TAG, "Transparent Level: $transparencyLevel")
        val ancLevel = eventParams[82]
        state.ancLevel = ancLevel.toInt()
        loggingService.info(TAG, "ANC Level: ${ancLevel.toInt()}")
        // Unknown noise-control bytes fall back to OFF, unknown wear-sense bytes to BOTH_DISABLED,
        // and unknown audio-mode bytes to TWO_FOUR_GHZ.
        val noiseControl = eventParams[83]
        state.transparentANCEnabledStatus =
            GameBudsNoiseControlType.fromByte(noiseControl)?.toNoiseControlType() ?: NoiseControlType.OFF
        loggingService.info(TAG, "Transparent or ANC Enabled Status: ${state.transparentANCEnabledStatus}")
        val muteBrightness = eventParams[84]
        state.muteBrightness = muteBrightness.toInt()
        loggingService.info(TAG, "Mic Mute LED Brightness: ${muteBrightness.toInt()}")
        // Read unsigned, so a byte above 127 stays positive. A raw 0x96, for example, becomes 150
        // rather than -106.
        val inactivityTimer = eventParams[85].toUByte().toInt()
        state.inactivityTimer = inactivityTimer
        loggingService.info(TAG, "Inactivity Timer: $inactivityTimer")
        val wearSenseConfig = eventParams[86]
        state.wearSenseConfiguration =
            GameBudsWearSenseConfigType.fromByte(wearSenseConfig)?.toWearSenseConfigType()
                ?: WearSenseConfigType.BOTH_DISABLED
        loggingService.info(TAG, "Wear Sense Configuration: ${wearSenseConfig.toInt()}")
        val wearSenseStatus = eventParams[87]
        state.wearSenseStatus = wearSenseStatus.toInt()
        loggingService.info(TAG, "Wear Sense Status: ${wearSenseStatus.toInt()}")
        // These 26 bytes have the layout built by convertButtonMappingsToCommandData.
        handleButtonMappingData(eventParams.copyOfRange(88, 114))
        val audioMode = eventParams[114]
        headsetState.audioMode =
            GameBudsDeviceRadioType.fromByte(audioMode)?.toDeviceRadioType() ?: DeviceRadioType.TWO_FOUR_GHZ
        loggingService.info(TAG, "Audio Mode: ${audioMode.toInt()}")
        val eqSync = eventParams[115]
        state.eqSync = eqSync.toInt()
        loggingService.info(TAG, "EQ Sync Status: ${eqSync.toInt()}")
        val leftSpinColor = eventParams[116]
        val rightSpinColor = eventParams[117]
        val dongleSpinColor = eventParams[118]
        val caseSpinColor = eventParams[119]
        state.leftEarbudSpinColor = GameBudsSpinColor.fromInt(leftSpinColor.toInt())
        state.rightEarbudSpinColor = GameBudsSpinColor.fromInt(rightSpinColor.toInt())
        state.dongleSpinColor = GameBudsSpinColor.fromInt(dongleSpinColor.toInt())
        state.caseSpinColor = GameBudsSpinColor.fromInt(caseSpinColor.toInt())
        loggingService.info(TAG, "Left Earbud Spin Color: ${state.leftEarbudSpinColor}")
        loggingService.info(TAG, "Right Earbud Spin Color: ${state.rightEarbudSpinColor}")
        loggingService.info(TAG, "Dongle Spin Color: ${state.dongleSpinColor}")
        loggingService.info(TAG, "Case Spin Color: ${state.caseSpinColor}")
        headsetStateData.postValue(headsetState)
        // Only the first status reply advances the connection step and sets the flag that feeds
        // isInitialized. Later status replies just refresh state.
        if (!syncedHeadsetSettings.get()) {
            _connectionState.value = ConnectionStep.HeadsetInitializationProgress(
                appContext.getString(R.string.connection_gamebudsStep4)
            )
            syncedHeadsetSettings.set(true)
        }
    }

    /**
     * Four 19-byte serial fields start at index 2: dongle, left bud, right bud and case. The reply
     * must reach index 77.
     */
    private fun handleGetSerialNumber(eventParams: ByteArray) {
        loggingService.info(TAG, "handleGetSerialNumber")
        val state = headsetState as GameBudsState
        val dongleSerial = eventParams.copyOfRange(2, 21)
        // An all-zero field is treated as unavailable, and the previously stored serial is kept
        // rather than cleared.
        if (!dongleSerial.contentEquals(ByteArray(19))) {
            state.dongleSerialNumber = String(dongleSerial, Charsets.UTF_8)
            loggingService.info(TAG, "Dongle Serial Number: ${state.dongleSerialNumber}")
        } else {
            loggingService.info(TAG, "Cannot get Dongle Serial Number")
        }
        val leftSerial = eventParams.copyOfRange(21, 40)
        if (!leftSerial.contentEquals(ByteArray(19))) {
            state.leftEarbudSerialNumber = String(leftSerial, Charsets.UTF_8)
            loggingService.info(TAG, "Left Earbud Serial Number: ${state.leftEarbudSerialNumber}")
        } else {
            loggingService.info(TAG, "Cannot get Left Earbud Serial Number")
        }
        val rightSerial = eventParams.copyOfRange(40, 59)
        if (!rightSerial.contentEquals(ByteArray(19))) {
            state.rightEarbudSerialNumber = String(rightSerial, Charsets.UTF_8)
            loggingService.info(TAG, "Right Earbud Serial Number: ${state.rightEarbudSerialNumber}")
        } else {
            loggingService.info(TAG, "Cannot get Right Earbud Serial Number")
        }
        val caseSerial = eventParams.copyOfRange(59, 78)
        if (!caseSerial.contentEquals(ByteArray(19))) {
            state.caseSerialNumber = String(caseSerial, Charsets.UTF_8)
            loggingService.info(TAG, "Case Serial Number: ${state.caseSerialNumber}")
        } else {
            loggingService.info(TAG, "Cannot get Case Serial Number")
        }
        headsetStateData.postValue(headsetState)
    }

    /**
     * Handles reply 32 and events 32 and 33. The EQ bands are imported under the preset names
     * already in state, so the names should have been read first, as onStateChanged arranges.
     */
    private fun handleGetAudioSettings(eventParams: ByteArray) {
        val state = headsetState as GameBudsState
        // Sixty bytes of 2.4G parametric EQ, indices 2 to 61, followed by sixty bytes of Bluetooth
        // EQ, indices 62 to 121.
        val twoFourEQBytes = eventParams.copyOfRange(2, 62)
        loggingService.debug(TAG, "2.4G EQ Bytes: ${twoFourEQBytes.toMutableList()}")
        checkAndUpsertNewEQPreset(
            twoFourEQBytes,
            state.twoFourGhzEQPresetName.isCustom,
            state.twoFourGhzEQPresetName.presetName,
            EQPresetPeripheral.SPEAKER_24GHZ
        )
        val bluetoothEQBytes = eventParams.copyOfRange(62, 122)
        loggingService.debug(TAG, "Bluetooth EQ Bytes: ${bluetoothEQBytes.toMutableList()}")
        checkAndUpsertNewEQPreset(
            bluetoothEQBytes,
            state.btEQPresetName.isCustom,
            state.btEQPresetName.presetName,
            EQPresetPeripheral.SPEAKER_BT
        )
        // The single-byte settings follow the two EQ blocks at indices 122 to 126. The reply
        // therefore needs at least 127 bytes.
        val micLevel = eventParams[122]
        state.audioSettings.micLevel = micLevel.toInt()
        loggingService.debug(TAG, "Microphone Volume: ${micLevel.toInt()}")
        val sidetoneLevel = eventParams[123]
        state.audioSettings.sidetoneLevel = sidetoneLevel.toInt()
        loggingService.debug(TAG, "Sidetone Level: ${sidetoneLevel.toInt()}")
        val volumeLimiter = eventParams[124]
        state.audioSettings.volumeLimiter = volumeLimiter.toInt()
        loggingService.debug(TAG, "Volume Limiter: ${volumeLimiter.toInt()}")
        val onboardEffects = eventParams[125]
        state.audioSettings.onboardEffectsStatus = onboardEffects.toInt()
        loggingService.debug(TAG, "Onboard Effects Status: ${onboardEffects.toInt()}")
        val micMuted = eventParams[126]
        state.audioSettings.micMuted = micMuted.toInt()
        loggingService.debug(TAG, "Mic Muted: ${micMuted.toInt()}")
        headsetStateData.postValue(headsetState)
        // The first audio-settings pass moves the connection to step 3. Together with
        // syncedHeadsetSettings, it completes isInitialized.
        if (!syncedAudioSettings.get()) {
            _connectionState.value = ConnectionStep.HeadsetInitializationProgress(
                appContext.getString(R.string.connection_gamebudsStep3)
            )
            syncedAudioSettings.set(true)
        }
    }

    /**
     * Like the other set handlers, this one only arms the save timer. Nothing is stored, because
     * no param was read back.
     */
    private fun handleSetAudioSettings() {
        loggingService.info(TAG, "handleSetAudioSettings")
        startSaveTimer()
    }

    /**
     * Uses the status layout of handleGetHeadsetStatus shifted down by 72 bytes: status bytes at 2
     * to 15, button mappings at 16 to 41, audio mode at 42, EQ sync at 43 and spin colours at 44
     * to 47.
     */
    private fun handleGetHeadsetWirelessSettings(eventParams: ByteArray) {
        loggingService.info(TAG, "handleGetHeadsetWirelessSettings")
        val state = headsetState as GameBudsState
        val leftBluetoothStatus = eventParams[2]
        state.leftEarbudBluetoothConnectionStatus =
            GameBudsViewModel.BluetoothConnectionStatus.fromInt(leftBluetoothStatus.toInt())
        loggingService.info(
            TAG,
            "Left Earbud Bluetooth Connection Status: ${state.leftEarbudBluetoothConnectionStatus}"
        )
        val rightBluetoothStatus = eventParams[3]
        state.rightEarbudBluetoothConnectionStatus =
            GameBudsViewModel.BluetoothConnectionStatus.fromInt(rightBluetoothStatus.toInt())
        loggingService.info(
            TAG,
            "Right Earbud Bluetooth Connection Status: ${state.rightEarbudBluetoothConnectionStatus}"
        )
        val leftTwoFourStatus = eventParams[4]
        state.leftEarbudTwoFourConnectionStatus =
            GameBudsViewModel.ConnectionStatus.fromInt(leftTwoFourStatus.toInt())
        loggingService.info(TAG, "Left Earbud 2.4G Connection Status: ${state.leftEarbudTwoFourConnectionStatus}")
        val rightTwoFourStatus = eventParams[5]
        state.rightEarbudTwoFourConnectionStatus =
            GameBudsViewModel.ConnectionStatus.fromInt(rightTwoFourStatus.toInt())
        loggingService.info(TAG, "Right Earbud 2.4G Connection Status: ${state.rightEarbudTwoFourConnectionStatus}")
        val leftBattery = eventParams[6]
        state.leftEarbudBatteryLevel = leftBattery.toInt()
        loggingService.info(TAG, "Left Earbud Battery Level: ${leftBattery.toInt()}")
        val rightBattery = eventParams[7]
        state.rightEarbudBatteryLevel = rightBattery.toInt()
        loggingService.info(TAG, "Right Earbud Battery Level: ${rightBattery.toInt()}")
        val caseBattery = eventParams[8]
        state.caseBatteryLevel = caseBattery.toInt()
        loggingService.info(TAG, "Case Battery Level: ${caseBattery.toInt()}")
        val transparencyLevel = convertDeviceTransparencyToUI(eventParams[9].toInt())
        state.transparencyLevel = transparencyLevel
        loggingService.info(TAG, "Transparent Level: $transparencyLevel")
        val ancLevel = eventParams[10]
        state.ancLevel = ancLevel.toInt()
        loggingService.info(TAG, "ANC Level: ${ancLevel.toInt()}")
        val noiseControl = eventParams[11]
        state.transparentANCEnabledStatus =
            GameBudsNoiseControlType.fromByte(noiseControl)?.toNoiseControlType() ?: NoiseControlType.OFF
        loggingService.info(TAG, "Transparent or ANC Enabled Status: ${state.transparentANCEnabledStatus}")
        val muteBrightness = eventParams[12]
        state.muteBrightness = muteBrightness.toInt()
        loggingService.info(TAG, "Mic Mute LED Brightness: ${muteBrightness.toInt()}")
        // This byte is read as a signed value, unlike the unsigned read in the status reply and in
        // handleGetAutoOffTimer.
        val inactivityTimer = eventParams[13]
        state.inactivityTimer = inactivityTimer.toInt()
        loggingService.info(TAG, "Inactivity Timer: ${inactivityTimer.toInt()}")
        val wearSenseConfig = eventParams[14]
        state.wearSenseConfiguration =
            GameBudsWearSenseConfigType.fromByte(wearSenseConfig)?.toWearSenseConfigType()
                ?: WearSenseConfigType.BOTH_DISABLED
        loggingService.info(TAG, "Wear Sense Configuration: ${wearSenseConfig.toInt()}")
        val wearSenseStatus = eventParams[15]
        state.wearSenseStatus = wearSenseStatus.toInt()
        loggingService.info(TAG, "Wear Sense Status: ${wearSenseStatus.toInt()}")
        handleButtonMappingData(eventParams.copyOfRange(16, 42))
        val audioMode = eventParams[42]
        headsetState.audioMode =
            GameBudsDeviceRadioType.fromByte(audioMode)?.toDeviceRadioType() ?: DeviceRadioType.TWO_FOUR_GHZ
        loggingService.info(TAG, "Audio Mode: ${audioMode.toInt()}")
        val eqSync = eventParams[43]
        state.eqSync = eqSync.toInt()
        loggingService.info(TAG, "EQ Sync Status: ${eqSync.toInt()}")
        val leftSpinColor = eventParams[44]
        state.leftEarbudSpinColor = GameBudsSpinColor.fromInt(leftSpinColor.toInt())
        val rightSpinColor = eventParams[45]
        state.rightEarbudSpinColor = GameBudsSpinColor.fromInt(rightSpinColor.toInt())
        val dongleSpinColor = eventParams[46]
        state.dongleSpinColor = GameBudsSpinColor.fromInt(dongleSpinColor.toInt())
        val caseSpinColor = eventParams[47]
        state.caseSpinColor = GameBudsSpinColor.fromInt(caseSpinColor.toInt())
        loggingService.info(TAG, "Left Earbud Spin Color: ${state.leftEarbudSpinColor}")
        loggingService.info(TAG, "Right Earbud Spin Color: ${state.rightEarbudSpinColor}")
        loggingService.info(TAG, "Dongle Spin Color: ${state.dongleSpinColor}")
        loggingService.info(TAG, "Case Spin Color: ${state.caseSpinColor}")
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetHeadsetWirelessSettings() {
        loggingService.info(TAG, "handleSetHeadsetWirelessSettings")
        startSaveTimer()
    }

    private fun handleGetEQNames(eventParams: ByteArray, fromSync: Boolean) {
        // The radio byte is at index 2, the preset class at 3 and the name from 4. A name response
        // is therefore expected to hold at least four bytes.
        if (eventParams.size > 2) {
            val radioTypeByte = eventParams[2]
            val presetClassByte = eventParams[3]
            val nameData = eventParams.copyOfRange(4, eventParams.size)
            // The name is terminated by the first zero byte, or by the end when none follows
            val nameEnd = nameData.indexOf(0.toByte())
            val nameBytes = nameData.copyOfRange(0, if (nameEnd >= 0) nameEnd else nameData.size)
            val presetName = String(nameBytes, Charsets.UTF_8)
            // A synced name, from event 25, is only cached. The matching band event then promotes
            // it. If no band event arrives within 1000 ms, the name and audio settings are fetched
            // again instead.
            if (fromSync) {
                // Radio byte 1 arms the Bluetooth wait and 0 arms the 2.4G wait. Any other value
                // arms neither, and the name is still cached below if fromByte recognises it.
                if (radioTypeByte.toInt() != 0) {
                    if (radioTypeByte.toInt() == 1) {
                        waitingForBTBands = true
                        // resetAndRunAfterDelay restarts the wait on each new name event. The band
                        // handler's reset() cancels it, and clearing the flag in the callback
                        // makes a late band event refetch rather than pair.
                        btEQPresetBandsHandler.resetAndRunAfterDelay(1000L) {
                            if (waitingForBTBands) {
                                getEQName(1)
                                getAudioSettings()
                            }
                            waitingForBTBands = false
                        }
                    }
                } else {
                    waitingFor24GhzBands = true
                    twoFourEQPresetBandsHandler.resetAndRunAfterDelay(1000L) {
                        if (waitingFor24GhzBands) {
                            getEQName(0)
                            getAudioSettings()
                        }
                        waitingFor24GhzBands = false
                    }
                }
            }
            // Replies to getEQName take effect at once, and the cache is emptied. Synced names
            // stay in the cache until a band event or a refetch replaces them.
            val state = headsetState as GameBudsState
            val radioType = GameBudsDeviceRadioType.fromByte(radioTypeByte)
            val isCustom = GameBudsPresetClass.fromInt(presetClassByte.toInt()) == GameBudsPresetClass.CUSTOM
            if (radioType == GameBudsDeviceRadioType.BLUETOOTH) {
                state.cachedBTEQPresetName.deviceRadioType = radioType.toDeviceRadioType()
                state.cachedBTEQPresetName.isCustom = isCustom
                state.cachedBTEQPresetName.presetName = presetName
                if (!fromSync) {
                    state.btEQPresetName = state.cachedBTEQPresetName
                    state.cachedBTEQPresetName = EQPresetNameState()
                }
            } else if (radioType == GameBudsDeviceRadioType.TWO_FOUR_GHZ) {
                state.cachedTwoFourGhzEQPresetName.deviceRadioType = radioType.toDeviceRadioType()
                state.cachedTwoFourGhzEQPresetName.isCustom = isCustom
                state.cachedTwoFourGhzEQPresetName.presetName = presetName
                if (!fromSync) {
                    state.twoFourGhzEQPresetName = state.cachedTwoFourGhzEQPresetName
                    state.cachedTwoFourGhzEQPresetName = EQPresetNameState()
                }
            }
            headsetStateData.postValue(headsetState)
        }
    }

    /**
     * The head command's param is the EQPresetNameState built in setEQName, so a confirmed rename
     * is stored exactly as sent. A null param makes the cast throw, and that path is dequeued in
     * the catch.
     */
    private fun handleSetEQNames() {
        val nameState = commandQueue.peek()?.param as EQPresetNameState
        val radioType = GameBudsDeviceRadioType.fromDeviceRadioType(nameState.deviceRadioType)
        if (radioType == GameBudsDeviceRadioType.BLUETOOTH) {
            (headsetState as GameBudsState).btEQPresetName = nameState
        } else if (radioType == GameBudsDeviceRadioType.TWO_FOUR_GHZ) {
            (headsetState as GameBudsState).twoFourGhzEQPresetName = nameState
        }
        startSaveTimer()
    }

    /**
     * Volume get and set pairs share one pattern. Gets read the value at eventParams[2]; sets read
     * back the Int queued as the command's param, then arm the save timer.
     */
    private fun handleGetBTVolume(eventParams: ByteArray) {
        loggingService.info(TAG, "handleGetBTVolume")
        val volume = eventParams[2]
        loggingService.info(TAG, "Bluetooth Volume: ${volume.toInt()}")
        (headsetState as GameBudsState).audioSettings.volumeBT = volume.toInt()
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetBTVolume() {
        loggingService.info(TAG, "handleSetBTVolume")
        val audioSettings = (headsetState as GameBudsState).audioSettings
        // Valid because dequeueCommand runs only after this handler returns, so peek() still
        // yields the command being answered.
        audioSettings.volumeBT = commandQueue.peek()?.param as Int
        loggingService.info(TAG, "Bluetooth Volume: ${commandQueue.peek()?.param as Int}")
        startSaveTimer()
    }

    private fun handleGet24GVolume(eventParams: ByteArray) {
        loggingService.info(TAG, "handleGet24GVolume")
        val volume = eventParams[2]
        loggingService.info(TAG, "2.4G Volume: ${volume.toInt()}")
        (headsetState as GameBudsState).audioSettings.volume24G = volume.toInt()
        headsetStateData.postValue(headsetState)
    }

    private fun handleSet24GVolume() {
        loggingService.info(TAG, "handleSet24GVolume")
        val audioSettings = (headsetState as GameBudsState).audioSettings
        audioSettings.volume24G = commandQueue.peek()?.param as Int
        loggingService.info(TAG, "2.4G Volume: ${commandQueue.peek()?.param as Int}")
        startSaveTimer()
    }

    private fun handleGetVolumeLimiter(eventParams: ByteArray) {
        loggingService.info(TAG, "handleGetVolumeLimiter")
        val volumeLimiter = eventParams[2]
        loggingService.info(TAG, "Volume Limiter: ${volumeLimiter.toInt()}")
        (headsetState as GameBudsState).audioSettings.volumeLimiter = volumeLimiter.toInt()
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetVolumeLimiter() {
        loggingService.info(TAG, "handleSetVolumeLimiter")
        val audioSettings = (headsetState as GameBudsState).audioSettings
        audioSettings.volumeLimiter = commandQueue.peek()?.param as Int
        loggingService.info(TAG, "Volume Limiter: ${commandQueue.peek()?.param as Int}")
        startSaveTimer()
    }

    /**
     * Both EQ write acknowledgements only arm the save timer. The bands themselves arrive back
     * through events 51 and 54.
     */
    private fun handleSetCustomEQ() {
        startSaveTimer()
    }

    private fun handleSetCustomBluetoothEQ() {
        startSaveTimer()
    }

    private fun handleGetMicLevel(eventParams: ByteArray) {
        val micLevel = eventParams[2]
        (headsetState as GameBudsState).audioSettings.micLevel = micLevel.toInt()
        loggingService.debug(TAG, "Mic Level: ${micLevel.toInt()}")
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetMicLevel() {
        val audioSettings = (headsetState as GameBudsState).audioSettings
        audioSettings.micLevel = commandQueue.peek()?.param as Int
        loggingService.debug(TAG, "Mic Level: ${commandQueue.peek()?.param as Int}")
        startSaveTimer()
    }

    private fun handleGetSidetoneLevel(eventParams: ByteArray) {
        val sidetoneLevel = eventParams[2]
        (headsetState as GameBudsState).audioSettings.sidetoneLevel = sidetoneLevel.toInt()
        loggingService.debug(TAG, "Sidetone Level: ${sidetoneLevel.toInt()}")
        headsetStateData.postValue(headsetState)
    }

    /**
     * The stored sidetone is the device level queued by setSidetoneVolume. UI step 2, for example,
     * is kept as 6, not as 2.
     */
    private fun handleSetSidetoneLevel() {
        val audioSettings = (headsetState as GameBudsState).audioSettings
        audioSettings.sidetoneLevel = commandQueue.peek()?.param as Int
        loggingService.debug(TAG, "Sidetone Level: ${commandQueue.peek()?.param as Int}")
        startSaveTimer()
    }

    private fun handleGetOnboardEffects(eventParams: ByteArray) {
        loggingService.info(TAG, "handleGetOnboardEffects")
        val onboardEffects = eventParams[2]
        (headsetState as GameBudsState).audioSettings.onboardEffectsStatus = onboardEffects.toInt()
        loggingService.info(TAG, "Onboard Effects Status: ${onboardEffects.toInt()}")
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetOnboardEffects() {
        loggingService.info(TAG, "handleSetOnboardEffects")
        val audioSettings = (headsetState as GameBudsState).audioSettings
        audioSettings.onboardEffectsStatus = commandQueue.peek()?.param as Int
        loggingService.info(TAG, "Onboard Effects Status: ${commandQueue.peek()?.param as Int}")
        startSaveTimer()
    }

    /**
     * Handles reply -88 and event -89. Both carry the sync status at index 2.
     */
    private fun handleGetEQSync(eventParams: ByteArray) {
        val eqSync = eventParams[2]
        (headsetState as GameBudsState).eqSync = eqSync.toInt()
        headsetStateData.postValue(headsetState)
    }

    /**
     * The param is the GameBudsDeviceRadioType byte queued by setAudioMode. It is mapped back to a
     * DeviceRadioType, with unknown values falling to TWO_FOUR_GHZ.
     */
    private fun handleSetAudioMode() {
        val audioMode = commandQueue.peek()?.param as Byte
        headsetState.audioMode =
            GameBudsDeviceRadioType.fromByte(audioMode)?.toDeviceRadioType() ?: DeviceRadioType.TWO_FOUR_GHZ
        loggingService.debug(TAG, "Audio Mode: ${commandQueue.peek()?.param as Byte}")
        headsetStateData.postValue(headsetState)
    }

    private fun handleGetAudioMode(eventParams: ByteArray) {
        val audioMode = eventParams[2]
        headsetState.audioMode =
            GameBudsDeviceRadioType.fromByte(audioMode)?.toDeviceRadioType() ?: DeviceRadioType.TWO_FOUR_GHZ
        loggingService.debug(TAG, "Audio Mode: ${audioMode.toInt()}")
        headsetStateData.postValue(headsetState)
    }

    private fun handleGetANCLevel(eventParams: ByteArray) {
        val ancLevel = eventParams[2]
        (headsetState as GameBudsState).ancLevel = ancLevel.toInt()
        loggingService.debug(TAG, "ANC Level: ${ancLevel.toInt()}")
        headsetStateData.postValue(headsetState)
    }

    /**
     * The ANC level is stored exactly as sent. There is no UI conversion here, unlike
     * transparency.
     */
    private fun handleSetANCLevel() {
        val state = headsetState as GameBudsState
        state.ancLevel = commandQueue.peek()?.param as Int
        loggingService.debug(TAG, "ANC Level: ${commandQueue.peek()?.param as Int}")
        startSaveTimer()
    }

    private fun handleGetTransparencyLevel(eventParams: ByteArray) {
        val transparencyLevel = eventParams[2]
        (headsetState as GameBudsState).transparencyLevel = convertDeviceTransparencyToUI(transparencyLevel.toInt())
        loggingService.debug(TAG, "Transparent Level: ${transparencyLevel.toInt()}")
        headsetStateData.postValue(headsetState)
    }

    /**
     * The param is the device level sent by setTransparencyLevel. It is converted back to a UI
     * step, so UI 2 goes out as 6 and is stored as 2 again.
     */
    private fun handleSetTransparentLevel() {
        val state = headsetState as GameBudsState
        state.transparencyLevel = convertDeviceTransparencyToUI(commandQueue.peek()?.param as Int)
        loggingService.debug(TAG, "Transparent Level: ${commandQueue.peek()?.param as Int}")
        startSaveTimer()
    }

    private fun handleGetMicMuted(eventParams: ByteArray) {
        val micMuted = eventParams[2]
        (headsetState as GameBudsState).audioSettings.micMuted = micMuted.toInt()
        loggingService.debug(TAG, "Mic Muted: ${micMuted.toInt()}")
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetMicMuted() {
        val audioSettings = (headsetState as GameBudsState).audioSettings
        audioSettings.micMuted = commandQueue.peek()?.param as Int
        loggingService.debug(TAG, "Mic Muted: ${commandQueue.peek()?.param as Int}")
        startSaveTimer()
    }

    /**
     * Noise control type and wear-sense configuration follow the same byte-to-enum mapping in both
     * get and set handlers, with the same OFF and BOTH_DISABLED fallbacks.
     */
    private fun handleGetTransparentANCEnabled(eventParams: ByteArray) {
        val noiseControl = eventParams[2]
        val state = headsetState as GameBudsState
        state.transparentANCEnabledStatus =
            GameBudsNoiseControlType.fromByte(noiseControl)?.toNoiseControlType() ?: NoiseControlType.OFF
        loggingService.debug(
            TAG,
            "Transparent/ANC Enabled Status: ${(headsetState as GameBudsState).transparentANCEnabledStatus}"
        )
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetTransparentANCEnabled() {
        val noiseControlType =
            GameBudsNoiseControlType.fromByte(commandQueue.peek()?.param as Byte)?.toNoiseControlType()
                ?: NoiseControlType.OFF
        (headsetState as GameBudsState).transparentANCEnabledStatus = noiseControlType
        loggingService.debug(TAG, "Transparent/ANC Enabled Status: $noiseControlType")
        startSaveTimer()
    }

    /**
     * The timer value is read unsigned, in minutes as listed in inactivityTimerValues. The set
     * handler stores the Int queued by setAutoOffTimerDelay.
     */
    private fun handleGetAutoOffTimer(eventParams: ByteArray) {
        val inactivityTimer = eventParams[2].toUByte().toInt()
        (headsetState as GameBudsState).inactivityTimer = inactivityTimer
        loggingService.debug(TAG, "Inactivity Timer: $inactivityTimer")
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetAutoOffTimer() {
        val state = headsetState as GameBudsState
        state.inactivityTimer = commandQueue.peek()?.param as Int
        loggingService.debug(TAG, "Inactivity Timer: ${commandQueue.peek()?.param as Int}")
        startSaveTimer()
    }

    private fun handleGetWearSenseConfig(eventParams: ByteArray) {
        loggingService.debug(TAG, "handleGetWearSenseConfig")
        val wearSenseConfig = eventParams[2]
        val state = headsetState as GameBudsState
        state.wearSenseConfiguration =
            GameBudsWearSenseConfigType.fromByte(wearSenseConfig)?.toWearSenseConfigType()
                ?: WearSenseConfigType.BOTH_DISABLED
        loggingService.debug(TAG, "Wear Sense Config: ${wearSenseConfig.toInt()}")
        headsetStateData.postValue(headsetState)
    }

    private fun handleSetWearSenseConfig() {
        loggingService.debug(TAG, "handleSetWearSenseConfig")
        val wearSenseConfigType =
            GameBudsWearSenseConfigType.fromByte(commandQueue.peek()?.param as Byte)?.toWearSenseConfigType()
                ?: WearSenseConfigType.BOTH_DISABLED
        (headsetState as GameBudsState).wearSenseConfiguration = wearSenseConfigType
        loggingService.debug(TAG, "Wear Sense Config: $wearSenseConfigType")
        startSaveTimer()
    }

    /**
     * Only the status byte is stored. Nothing here queues further commands or arms the save timer.
     */
    private fun handleGetWearSenseStatus(eventParams: ByteArray) {
        loggingService.debug(TAG, "handleGetWearSenseStatus")
        val wearSenseStatus = eventParams[2]
        (headsetState as GameBudsState).wearSenseStatus = wearSenseStatus.toInt()
        loggingService.debug(TAG, "Wear Sense Status: ${wearSenseStatus.toInt()}")
        headsetStateData.postValue(headsetState)
    }

    /**
     * Reply -56 and event -55 carry the 26-byte mapping block straight after the opcode.
     */
    private fun handleGetButtonMappings(eventParams: ByteArray) {
        handleButtonMappingData(eventParams.copyOfRange(2, eventParams.size))
    }

    /**
     * The param is the mappingData array built in setButtonControl, so state is rebuilt from
     * exactly what was sent.
     */
    private fun handleSetButtonMappings() {
        handleButtonMappingData(commandQueue.peek()?.param as ByteArray)
        startSaveTimer()
    }

    /**
     * Fixed order: left single, left double, right single, right double. Each getter call builds
     * fresh ButtonControl objects.
     */
    override val buttonControls: List<ButtonControl>
        get() {
            val state = headsetState as GameBudsState
            return listOf(
                state.leftBudSingleTapMapping.convertToButtonControl(),
                state.leftBudDoubleTapMapping.convertToButtonControl(),
                state.rightBudSingleTapMapping.convertToButtonControl(),
                state.rightBudDoubleTapMapping.convertToButtonControl()
            )
        }

    /**
     * Updates one mapping in local state first. It then sends all four mappings as a single block,
     * since the command always carries the full set.
     */
    override fun setButtonControl(
        buttonControlDeviceGroup: ButtonControlDeviceGroup,
        buttonGesture: ButtonControlGesture,
        actionByte: Byte
    ) {
        val state = headsetState as GameBudsState
        // An action byte that fromByte does not recognise changes nothing and sends nothing.
        val action = GameBudsButtonAction.fromByte(actionByte) ?: return
        when (buttonControlDeviceGroup) {
            ButtonControlDeviceGroup.FIRST_DEVICE -> when (buttonGesture) {
                ButtonControlGesture.SINGLE_PRESS -> state.leftBudSingleTapMapping.updateButtonMapping(action)
                ButtonControlGesture.DOUBLE_PRESS -> state.leftBudDoubleTapMapping.updateButtonMapping(action)
            }

            ButtonControlDeviceGroup.SECOND_DEVICE -> when (buttonGesture) {
                ButtonControlGesture.SINGLE_PRESS -> state.rightBudSingleTapMapping.updateButtonMapping(action)
                ButtonControlGesture.DOUBLE_PRESS -> state.rightBudDoubleTapMapping.updateButtonMapping(action)
            }
        }
        val mappingData = convertButtonMappingsToCommandData()
        val stream = ByteArrayOutputStream()
        // ByteArrayOutputStream.write(Int) keeps only the low 8 bits, so this writes the byte
        // value -55 as the opcode.
        stream.write(-55)
        stream.write(mappingData)
        val payload = stream.toByteArray()
        // mappingData, without the opcode, is queued as the param that handleSetButtonMappings
        // reads back.
        buildAndQueueCommand(payload, mappingData)
    }

    // Right bud mappings, 3 padding bytes, left bud mappings, 11 padding bytes
    @Throws(IOException::class)
    private fun convertButtonMappingsToCommandData(): ByteArray {
        // Assuming each mapping writes three bytes, the block is 3+3+3+3+3+11 = 26 bytes long.
        // That is the size the status replies slice out for handleButtonMappingData.
        val state = headsetState as GameBudsState
        val stream = ByteArrayOutputStream()
        stream.write(state.rightBudSingleTapMapping.convertToMappingCommandData())
        stream.write(state.rightBudDoubleTapMapping.convertToMappingCommandData())
        stream.write(ByteArray(3) { 0 })
        stream.write(state.leftBudSingleTapMapping.convertToMappingCommandData())
        stream.write(state.leftBudDoubleTapMapping.convertToMappingCommandData())
        stream.write(ByteArray(11) { 0 })
        return stream.toByteArray()
    }

    /**
     * Reads the same layout that convertButtonMappingsToCommandData writes. Bytes 6 to 8 and 15
     * onward are skipped. The slice must hold at least 15 bytes, or copyOfRange throws.
     */
    private fun handleButtonMappingData(mappings: ByteArray) {
        val state = headsetState as GameBudsState
        state.rightBudSingleTapMapping = convertMappingDataToGameBudsButtonMapping(
            ButtonControlDeviceGroup.SECOND_DEVICE,
            ButtonControlGesture.SINGLE_PRESS,
            mappings.copyOfRange(0, 3)
        )
        state.rightBudDoubleTapMapping = convertMappingDataToGameBudsButtonMapping(
            ButtonControlDeviceGroup.SECOND_DEVICE,
            ButtonControlGesture.DOUBLE_PRESS,
            mappings.copyOfRange(3, 6)
        )
        state.leftBudSingleTapMapping = convertMappingDataToGameBudsButtonMapping(
            ButtonControlDeviceGroup.FIRST_DEVICE,
            ButtonControlGesture.SINGLE_PRESS,
            mappings.copyOfRange(9, 12)
        )
        state.leftBudDoubleTapMapping = convertMappingDataToGameBudsButtonMapping(
            ButtonControlDeviceGroup.FIRST_DEVICE,
            ButtonControlGesture.DOUBLE_PRESS,
            mappings.copyOfRange(12, 15)
        )
        headsetStateData.postValue(headsetState)
    }

    /**
     * A slice of any size other than three yields the default mapping for that bud and gesture.
     * Within a valid slice, each unrecognised action byte becomes UNBOUND.
     */
    private fun convertMappingDataToGameBudsButtonMapping(
        deviceGroup: ButtonControlDeviceGroup,
        gesture: ButtonControlGesture,
        data: ByteArray
    ): GameBudsButtonMapping {
        if (data.size != 3) {
            return GameBudsButtonMapping.createDefaultForGroupAndGesture(deviceGroup, gesture)
        }
        val firstAction = GameBudsButtonAction.fromByte(data[0]) ?: GameBudsButtonAction.UNBOUND
        val secondAction = GameBudsButtonAction.fromByte(data[1]) ?: GameBudsButtonAction.UNBOUND
        val thirdAction = GameBudsButtonAction.fromByte(data[2]) ?: GameBudsButtonAction.UNBOUND
        return GameBudsButtonMapping(deviceGroup, gesture, firstAction, secondAction, thirdAction)
    }

    /**
     * After storing the four link states, a full status read is queued to refresh everything else
     * that may have changed with the connection.
     */
    private fun handleGetWirelessConnectionStatus(eventParams: ByteArray) {
        loggingService.info(TAG, "handleGetWirelessConnectionStatus")
        val state = headsetState as GameBudsState
        val leftBluetoothStatus = eventParams[2]
        val rightBluetoothStatus = eventParams[3]
        val leftTwoFourStatus = eventParams[4]
        val rightTwoFourStatus = eventParams[5]
        state.leftEarbudBluetoothConnectionStatus =
            GameBudsViewModel.BluetoothConnectionStatus.fromInt(leftBluetoothStatus.toInt())
        state.rightEarbudBluetoothConnectionStatus =
            GameBudsViewModel.BluetoothConnectionStatus.fromInt(rightBluetoothStatus.toInt())
        state.leftEarbudTwoFourConnectionStatus =
            GameBudsViewModel.ConnectionStatus.fromInt(leftTwoFourStatus.toInt())
        state.rightEarbudTwoFourConnectionStatus =
            GameBudsViewModel.ConnectionStatus.fromInt(rightTwoFourStatus.toInt())
        loggingService.info(
            TAG,
            "Left Earbud Bluetooth Connection Status: ${state.leftEarbudBluetoothConnectionStatus}"
        )
        loggingService.info(
            TAG,
            "Right Earbud Bluetooth Connection Status: ${state.rightEarbudBluetoothConnectionStatus}"
        )
        loggingService.info(TAG, "Left Earbud 2.4G Connection Status: ${state.leftEarbudTwoFourConnectionStatus}")
        loggingService.info(TAG, "Right Earbud 2.4G Connection Status: ${state.rightEarbudTwoFourConnectionStatus}")
        headsetStateData.postValue(headsetState)
        getHeadsetStatus()
    }

    /**
     * Levels are stored as signed bytes turned to Int. No scaling or clamping is applied.
     */
    fun handleGetBatteryStatus(eventParams: ByteArray) {
        loggingService.info(TAG, "handleGetBatteryStatus")
        val state = headsetState as GameBudsState
        val leftBattery = eventParams[2]
        val rightBattery = eventParams[3]
        val caseBattery = eventParams[4]
        loggingService.info(TAG, "Left Earbud Battery: ${leftBattery.toInt()}")
        loggingService.info(TAG, "Right Earbud Battery: ${rightBattery.toInt()}")
        loggingService.info(TAG, "Case Battery: ${caseBattery.toInt()}")
        state.leftEarbudBatteryLevel = leftBattery.toInt()
        state.rightEarbudBatteryLevel = rightBattery.toInt()
        state.caseBatteryLevel = caseBattery.toInt()
        headsetStateData.postValue(headsetState)
    }

    /**
     * Event 51 carries 2.4G bands. Without a preceding synced name, the bands cannot be tied to a
     * preset, so the name and settings are requested again and the bands are dropped.
     */
    private fun handleGetEQ24G(eventParams: ByteArray) {
        if (!waitingFor24GhzBands) {
            getEQName(0)
            getAudioSettings()
            return
        }
        // Cancels the one-second fallback, because the expected bands arrived in time.
        twoFourEQPresetBandsHandler.reset()
        val state = headsetState as GameBudsState
        // An empty cached name means none was recorded for this pairing, so the current preset
        // name stays.
        if (state.cachedTwoFourGhzEQPresetName.presetName.isNotEmpty()) {
            state.twoFourGhzEQPresetName = state.cachedTwoFourGhzEQPresetName
            state.cachedTwoFourGhzEQPresetName = EQPresetNameState()
        }
        checkAndUpsertNewEQPreset(
            eventParams.copyOfRange(2, 62),
            state.twoFourGhzEQPresetName.isCustom,
            state.twoFourGhzEQPresetName.presetName,
            EQPresetPeripheral.SPEAKER_24GHZ
        )
        headsetStateData.postValue(headsetState)
        if (!syncedAudioSettings.get()) {
            _connectionState.value = ConnectionStep.HeadsetInitializationProgress(
                appContext.getString(R.string.connection_gamebudsStep3)
            )
            syncedAudioSettings.set(true)
        }
        // The flag is cleared last, so a band event arriving before this point still counts as
        // paired.
        waitingFor24GhzBands = false
    }

    /**
     * Bluetooth counterpart of handleGetEQ24G for event 54, using the Bluetooth cache, timer and
     * flag.
     */
    private fun handleGetBluetoothEQ(eventParams: ByteArray) {
        if (!waitingForBTBands) {
            getEQName(1)
            getAudioSettings()
            return
        }
        btEQPresetBandsHandler.reset()
        val state = headsetState as GameBudsState
        if (state.cachedBTEQPresetName.presetName.isNotEmpty()) {
            state.btEQPresetName = state.cachedBTEQPresetName
            state.cachedBTEQPresetName = EQPresetNameState()
        }
        checkAndUpsertNewEQPreset(
            eventParams.copyOfRange(2, 62),
            state.btEQPresetName.isCustom,
            state.btEQPresetName.presetName,
            EQPresetPeripheral.SPEAKER_BT
        )
        headsetStateData.postValue(headsetState)
        if (!syncedAudioSettings.get()) {
            _connectionState.value = ConnectionStep.HeadsetInitializationProgress(
                appContext.getString(R.string.connection_gamebudsStep3)
            )
            syncedAudioSettings.set(true)
        }
        waitingForBTBands = false
    }

    /**
     * Converts the 60 device EQ bytes into the app's parametric model and hands the result to
     * eqPresetsService.importEQ for that radio.
     */
    private fun checkAndUpsertNewEQPreset(
        eqBytes: ByteArray,
        isCustom: Boolean,
        currentPresetName: String,
        peripheral: EQPresetPeripheral
    ) {
        val gameBudsEQ = GameBudsParametricEQ.convertDeviceDataIntoGameBudsParametricEQ(eqBytes)
        val data = EQPresetData(GameBudsParametricEQ.convertGameBudsParametricEQIntoParametricEQ(gameBudsEQ))
        // The metadata gets at most the first six characters of the name. "Competitive", for
        // example, becomes "Compet".
        val metadata = EQPresetMetadata(currentPresetName.take(6))
        val preset = EQPresetParametric(
            name = currentPresetName,
            isCustom = isCustom,
            sonarPresetModel = EQPresetDataDTO(data, metadata).toSonarModelJsonString
        )
        eqPresetsService.importEQ(preset, peripheral)
    }

    override val liveData: MutableLiveData<HeadsetState>
        get() = headsetStateData

    /**
     * The HeadsetBluetoothService default runs first. Opcode 9 is then queued, and its reply
     * clears pendingChanges through handleSaveProfile.
     */
    override fun saveProfile() {
        super<HeadsetBluetoothService>.saveProfile()
        buildAndQueueCommand(9.toByte())
        saveIconAnimationStartCallback?.invoke()
    }

    /**
     * The simple getters send only their opcode. Each reply reaches the handler with the same
     * opcode in the reply dispatch.
     */
    fun getFirmwareVersion() {
        buildAndQueueCommand(16.toByte())
    }

    fun getHeadsetStatus() {
        buildAndQueueCommand(17.toByte())
    }

    fun getSerialNumber() {
        buildAndQueueCommand(18.toByte())
    }

    /**
     * The index selects the radio, 0 for 2.4G and 1 for Bluetooth, as handleGetEQNames reads it
     * back. It is also queued as the param.
     */
    fun getEQName(index: Int) {
        buildAndQueueCommand(byteArrayOf(24, index.toByte()), index)
    }

    fun getAudioSettings() {
        buildAndQueueCommand(32.toByte())
    }

    /**
     * Sends opcode 33 followed by 125 zero bytes; those bytes are also queued as the param.
     */
    fun setAudioSettings() {
        val payload = ByteArray(126)
        payload[0] = 33
        buildAndQueueCommand(payload, payload.copyOfRange(1, 126))
    }

    fun getBTVolume() {
        buildAndQueueCommand(34.toByte())
    }

    /**
     * The value is truncated to a byte, so only 0 to 255 survive unchanged, for example 256
     * becomes 0. The limits above keep UI values in 0 to 15.
     */
    override fun setBTVolume(value: Int) {
        buildAndQueueCommand(byteArrayOf(35, value.toByte()), value)
    }

    fun get24GVolume() {
        buildAndQueueCommand(36.toByte())
    }

    override fun set24GVolume(value: Int) {
        buildAndQueueCommand(byteArrayOf(37, value.toByte()), value)
    }

    fun getVolumeLimiter() {
        buildAndQueueCommand(38.toByte())
    }

    override fun setVolumeLimiter(value: Int) {
        buildAndQueueCommand(byteArrayOf(39, value.toByte()), value)
    }

    /**
     * Fixed-size test payloads: the opcode followed by zero bytes, 7 for the band commands and 60
     * for the full EQ commands.
     */
    fun setCustomBluetoothEQBand() {
        val payload = ByteArray(8)
        payload[0] = 40
        buildAndQueueCommand(payload, payload.copyOfRange(1, 8))
    }

    fun setCustomEQBand() {
        val payload = ByteArray(8)
        payload[0] = 49
        buildAndQueueCommand(payload, payload.copyOfRange(1, 8))
    }

    fun setCustomEQ() {
        val payload = ByteArray(61)
        payload[0] = 51
        buildAndQueueCommand(payload, payload.copyOfRange(1, 61))
    }

    fun setCustomBluetoothEQ() {
        val payload = ByteArray(61)
        payload[0] = 54
        buildAndQueueCommand(payload, payload.copyOfRange(1, 61))
    }

    /**
     * The mic level goes out unconverted, and handleSetMicLevel stores the same Int.
     */
    override fun setMicVolume(volume: Int) {
        buildAndQueueCommand(byteArrayOf(55, volume.toByte()), volume)
    }

    // UI sidetone steps 0..3 map to device levels 0, 3, 6 and 10
    override fun setSidetoneVolume(volume: Int) {
        val deviceLevel = when (volume) {
            1 -> 3
            2 -> 6
            3 -> 10
            else -> 0
        }
        // The device level, not the UI step, is queued as the param. It is what
        // handleSetSidetoneLevel stores.
        buildAndQueueCommand(byteArrayOf(57, deviceLevel.toByte()), deviceLevel)
    }

    fun setOnboardEffectsStatus(status: Int) {
        buildAndQueueCommand(byteArrayOf(59, status.toByte()), status)
    }

    /**
     * Sent with opcode -89, the same code under which event -89 reports sync changes.
     */
    fun setEQSyncStatus(status: Int) {
        buildAndQueueCommand(byteArrayOf(-89, status.toByte()), status)
    }

    fun getEQSyncStatus() {
        buildAndQueueCommand((-88).toByte())
    }

    /**
     * The GameBuds radio byte is both sent and queued as the param, for handleSetAudioMode to map
     * back.
     */
    override fun setAudioMode(radioType: DeviceRadioType) {
        val gameBudsRadioType = GameBudsDeviceRadioType.fromDeviceRadioType(radioType)
        buildAndQueueCommand(byteArrayOf(-86, gameBudsRadioType.value), gameBudsRadioType.value)
    }

    fun getAudioMode() {
        buildAndQueueCommand((-85).toByte())
    }

    fun getHeadsetWirelessSettings() {
        buildAndQueueCommand((-80).toByte())
    }

    /**
     * Sends opcode -79 followed by 34 zero bytes.
     */
    fun setHeadsetWirelessSettings() {
        val payload = ByteArray(35)
        payload[0] = -79
        buildAndQueueCommand(payload, payload.copyOfRange(1, 35))
    }

    /**
     * The device byte goes in the payload and is queued as the param that
     * handleSetTransparentANCEnabled decodes.
     */
    override fun setNoiseControl(noiseControlType: NoiseControlType) {
        val gameBudsNoiseControlType = GameBudsNoiseControlType.fromNoiseControlType(noiseControlType)
        buildAndQueueCommand(byteArrayOf(-67, gameBudsNoiseControlType.value), gameBudsNoiseControlType.value)
    }

    override fun setANCLevel(level: Int) {
        buildAndQueueCommand(byteArrayOf(-72, level.toByte()), level)
    }

    /**
     * UI 1 sends 3, UI 2 sends 6, and any other value sends 10.
     */
    override fun setTransparencyLevel(level: Int) {
        val deviceLevel = convertUITransparencyToDevice(level)
        buildAndQueueCommand(byteArrayOf(-71, deviceLevel.toByte()), deviceLevel)
    }

    fun setMicMuted(muted: Int) {
        buildAndQueueCommand(byteArrayOf(-69, muted.toByte()), muted)
    }

    fun getAutoOffTimerDelay() {
        buildAndQueueCommand((-64).toByte())
    }

    /**
     * The delay is in minutes, taken from inactivityTimerValues. Values above 127 wrap to negative
     * bytes on the wire.
     */
    fun setAutoOffTimerDelay(delay: Int) {
        buildAndQueueCommand(byteArrayOf(-63, delay.toByte()), delay)
    }

    fun getWearSenseConfiguration() {
        buildAndQueueCommand((-60).toByte())
    }

    /**
     * Like noise control, the device byte is both sent and queued as the param.
     */
    override fun setWearSenseConfiguration(wearSenseConfigType: WearSenseConfigType) {
        val gameBudsWearSenseConfigType = GameBudsWearSenseConfigType.fromWearSenseConfigType(wearSenseConfigType)
        buildAndQueueCommand(byteArrayOf(-59, gameBudsWearSenseConfigType.value), gameBudsWearSenseConfigType.value)
    }

    /**
     * The analytics event is recorded before the reset command is queued, so it carries the
     * identity and versions known before the reset.
     */
    override fun factoryReset() {
        trackFactoryReset()
        buildAndQueueCommand((-3).toByte())
    }

    private fun trackFactoryReset() {
        analyticsService.track(FactoryResetEvent(baseDeviceInfo))
    }

    /**
     * Position p sends inactivityTimerValues[p]. Positions outside 0 to 9 send nothing.
     */
    override suspend fun setInactivityTimerFromDropdown(position: Int) {
        when (position) {
            0 -> setAutoOffTimerDelay(0)
            1 -> setAutoOffTimerDelay(1)
            2 -> setAutoOffTimerDelay(5)
            3 -> setAutoOffTimerDelay(10)
            4 -> setAutoOffTimerDelay(15)
            5 -> setAutoOffTimerDelay(30)
            6 -> setAutoOffTimerDelay(45)
            7 -> setAutoOffTimerDelay(60)
            8 -> setAutoOffTimerDelay(75)
            9 -> setAutoOffTimerDelay(90)
        }
    }

    /**
     * Only parametric presets are accepted; any other EQPreset type makes the cast throw.
     * Peripherals other than the two speakers return without sending.
     */
    override suspend fun setEQPreset(
        eqPreset: EQPreset,
        peripheral: EQPresetPeripheral,
        onAudibleChangeMade: () -> Unit
    ) {
        val parametricPreset = eqPreset as EQPresetParametric
        val gameBudsEQ = GameBudsParametricEQ(parametricPreset.data.parametricEQ)
        val radioType = when (peripheral) {
            EQPresetPeripheral.SPEAKER_24GHZ -> GameBudsDeviceRadioType.TWO_FOUR_GHZ
            EQPresetPeripheral.SPEAKER_BT -> GameBudsDeviceRadioType.BLUETOOTH
            else -> null
        } ?: return
        val presetClass =
            (if (parametricPreset.isCustom) GameBudsPresetClass.CUSTOM else GameBudsPresetClass.NON_CUSTOM).value
        // The name command is queued before the bands, so its reply, which stores the name, is
        // matched first. The bands command is queued with a 550 ms wait.
        setEQName(radioType.value, presetClass, parametricPreset.name)
        setEQPresetBands(radioType, gameBudsEQ, 550L)
    }

    // Payload: opcode, radio index, preset class, then the zero-padded UTF-8 name
    private fun setEQName(index: Byte, presetClass: Byte, name: String) {
        // Names longer than 61 UTF-8 bytes overflow the 64-byte payload, so copyInto throws.
        val nameBytes = name.toByteArray(Charsets.UTF_8)
        val length = nameBytes.size
        val payload = ByteArray(64)
        payload[0] = 25
        payload[1] = index
        payload[2] = presetClass
        nameBytes.copyInto(payload, 3, 0, length)
        for (i in length + 3 until 64) {
            payload[i] = 0
        }
        val nameState = EQPresetNameState()
        // The name state queued here is what handleSetEQNames stores once the device confirms. An
        // index that fromByte does not recognise queues nothing.
        val deviceRadioType = GameBudsDeviceRadioType.fromByte(index)?.toDeviceRadioType()
        if (deviceRadioType != null) {
            nameState.deviceRadioType = deviceRadioType
            nameState.isCustom = GameBudsPresetClass.fromInt(presetClass.toInt()) == GameBudsPresetClass.CUSTOM
            nameState.presetName = name
            buildAndQueueCommand(payload, nameState)
        }
    }

    /**
     * The full band message, opcode included, is built by GameBudsParametricEQ. No param is
     * queued, since handleSetCustomEQ and handleSetCustomBluetoothEQ read none.
     */
    private fun setEQPresetBands(
        deviceRadio: GameBudsDeviceRadioType,
        parametricEQ: GameBudsParametricEQ,
        waitInMs: Long
    ) {
        buildAndQueueCommand(
            GameBudsParametricEQ.convertGameBudsParametricEQIntoDeviceMessage(deviceRadio, parametricEQ),
            null,
            waitInMs
        )
    }

    /**
     * Builds the analytics snapshot. ancLevel and transparencyLevel must already be known, or the
     * !! throws. Missing battery levels are reported as 0.
     */
    override fun currentDeviceSettings(): HeadsetData {
        val state = headsetState as GameBudsState
        val deviceInfo = baseDeviceInfo
        // 2.4G counts as connected when either bud is PairedConnected on that link.
        val twoFourConnected =
            state.leftEarbudTwoFourConnectionStatus == GameBudsViewModel.ConnectionStatus.PairedConnected ||
                state.rightEarbudTwoFourConnectionStatus == GameBudsViewModel.ConnectionStatus.PairedConnected
        return GameBudsData(
            deviceInfo.headsetName,
            deviceInfo.fwVersion,
            deviceInfo.serialNum,
            mapOf(
                "left_bud" to (state.leftEarbudBatteryLevel ?: 0),
                "right_bud" to (state.rightEarbudBatteryLevel ?: 0),
                "case" to (state.caseBatteryLevel ?: 0)
            ),
            twoFourConnected,
            state.twoFourGhzEQPresetName.isCustom,
            state.twoFourGhzEQPresetName.presetName,
            state.btEQPresetName.isCustom,
            state.btEQPresetName.presetName,
            state.audioSettings.micLevel,
            state.audioSettings.sidetoneLevel,
            mapOf(
                "enabled" to state.transparentANCEnabledStatus,
                "anc_level" to state.ancLevel!!,
                "transparency_level" to state.transparencyLevel!!
            ),
            state.audioSettings.volumeLimiter == 1,
            state.inactivityTimer,
            state.wearSenseConfiguration,
            mapOf(
                "left_single_tap" to state.leftBudSingleTapMapping.btMapping,
                "left_double_tap" to state.leftBudDoubleTapMapping.btMapping,
                "right_single_tap" to state.rightBudSingleTapMapping.btMapping,
                "right_double_tap" to state.rightBudDoubleTapMapping.btMapping
            )
        )
    }

    /**
     * The serial is the first one known, in the order left bud, right bud, dongle, case, otherwise
     * empty. A parsed version of "0" is reported as empty.
     */
    override val baseDeviceInfo: HeadsetData
        get() {
            val state = headsetState as GameBudsState
            val leftBudVersion = Utils.parseFirmwareVersion(state.leftEarbudMCUVersion)
            val rightBudVersion = Utils.parseFirmwareVersion(state.rightEarbudMCUVersion)
            val dongleVersion = Utils.parseFirmwareVersion(state.dongleVersion)
            val caseVersion = Utils.parseFirmwareVersion(state.caseMCUVersion)
            val serialNumber = state.leftEarbudSerialNumber
                ?: state.rightEarbudSerialNumber
                ?: state.dongleSerialNumber
                ?: state.caseSerialNumber
                ?: ""
            return HeadsetData(
                deviceFriendlyName,
                mapOf(
                    "left_bud" to if (leftBudVersion == "0") "" else leftBudVersion,
                    "right_bud" to if (rightBudVersion == "0") "" else rightBudVersion,
                    "dongle" to if (dongleVersion == "0") "" else dongleVersion,
                    "case" to if (caseVersion == "0") "" else caseVersion
                ),
                serialNumber
            )
        }

    /**
     * Positions 1 to 55 each fire one fixed command, while other positions do nothing. setEQName
     * is passed raw radio indexes 0 and 1 here rather than enum values.
     */
    fun sendTestCommand(position: Int) {
        when (position) {
            1 -> saveProfile()
            2 -> getFirmwareVersion()
            3 -> getHeadsetStatus()
            4 -> getSerialNumber()
            5 -> getEQName(0)
            6 -> getEQName(1)
            7 -> setEQName(0, GameBudsPresetClass.CUSTOM.value, "wowitsatestname")
            8 -> setEQName(1, GameBudsPresetClass.CUSTOM.value, "wowitsatestname")
            9 -> getAudioSettings()
            10 -> setAudioSettings()
            11 -> getBTVolume()
            12 -> setBTVolume(15)
            13 -> setBTVolume(0)
            14 -> get24GVolume()
            15 -> set24GVolume(15)
            16 -> set24GVolume(0)
            17 -> getVolumeLimiter()
            18 -> setVolumeLimiter(1)
            19 -> setVolumeLimiter(0)
            20 -> setCustomBluetoothEQBand()
            21 -> setCustomEQBand()
            22 -> setCustomEQ()
            23 -> setCustomBluetoothEQ()
            24 -> setMicVolume(10)
            25 -> setMicVolume(1)
            26 -> setSidetoneVolume(10)
            27 -> setSidetoneVolume(0)
            28 -> setOnboardEffectsStatus(1)
            29 -> setOnboardEffectsStatus(0)
            30 -> setEQSyncStatus(1)
            31 -> setEQSyncStatus(0)
            32 -> getEQSyncStatus()
            33 -> setAudioMode(DeviceRadioType.TWO_FOUR_GHZ)
            34 -> setAudioMode(DeviceRadioType.BLUETOOTH)
            35 -> getAudioMode()
            36 -> getHeadsetWirelessSettings()
            37 -> setHeadsetWirelessSettings()
            38 -> setANCLevel(3)
            39 -> setANCLevel(1)
            40 -> setTransparencyLevel(10)
            41 -> setTransparencyLevel(1)
            42 -> setMicMuted(1)
            43 -> setMicMuted(0)
            44 -> setNoiseControl(NoiseControlType.ANC)
            45 -> setNoiseControl(NoiseControlType.TRANSPARENCY)
            46 -> setNoiseControl(NoiseControlType.OFF)
            47 -> getAutoOffTimerDelay()
            48 -> setAutoOffTimerDelay(1)
            49 -> setAutoOffTimerDelay(0)
            50 -> getWearSenseConfiguration()
            51 -> setWearSenseConfiguration(WearSenseConfigType.BOTH_ENABLED)
            52 -> setWearSenseConfiguration(WearSenseConfigType.LEFT_ENABLED_RIGHT_DISABLED)
            53 -> setWearSenseConfiguration(WearSenseConfigType.LEFT_DISABLED_RIGHT_ENABLED)
            54 -> setWearSenseConfiguration(WearSenseConfigType.BOTH_DISABLED)
            55 -> factoryReset()
        }
    }

    // Every command is prefixed with the current sequence id
    override fun buildAndQueueCommand(payload: ByteArray, data: Any?, waitInMs: Long?) {
        // A null wait means no delay.
        val wait = waitInMs ?: 0L
        // The sequence id is truncated to its low byte, so an id of 300 is sent as 44. It is
        // prepended once, before the repeat loop.
        val sequencedPayload =
            byteArrayOf((headsetState as GameBudsState).commandSequenceId.toByte()) + payload
        loggingService.info(TAG, "COMMAND PAYLOAD: ${sequencedPayload.toMutableList()}")
        // Each repetition queues its own Command and CommandResultWrapper and advances
        // commandSequenceId by one. All repetitions share the payload built above.
        for (i in 0 until commandRepeat) {
            val command = Command.Builder().writeType(1).packet(eventId, sequencedPayload).build()
            queueCommand(CommandResultWrapper(command!!, data), wait)
            // Records the opcode, payload[0], not the sequence byte in front of it.
            headsetState.lastCommandRun = payload[0].toInt()
            val state = headsetState as GameBudsState
            state.commandSequenceId = state.commandSequenceId + 1
        }
    }

    /**
     * Debounces saves. Every acknowledged change restarts a ten-second countdown, so a burst of
     * changes ends in one saveProfile ten seconds after the last of them.
     */
    private fun startSaveTimer() {
        loggingService.debug(TAG, "startSaveTimer")
        headsetState.pendingChanges = true
        // The previous timer is cancelled and replaced. Only the newest countdown can fire.
        saveTimer?.cancel()
        saveTimer = java.util.Timer()
        saveTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the java.util.Timer thread. If a save reply has already cleared
                // pendingChanges, nothing is sent.
                if (headsetState.pendingChanges) {
                    loggingService.debug(TAG, "saveTimer - 10 second timeout reached. Saving changes...")
                    saveProfile()
                    return
                }
                loggingService.debug(TAG, "saveTimer - Pending changes were already saved.")
            }
        }, 10000L)
    }

    /**
     * Device levels 7 to 10 map to UI 3 and 4 to 6 map to UI 2. Everything else, including 0 and
     * out-of-range values, maps to UI 1.
     */
    private fun convertDeviceTransparencyToUI(deviceTransparencyLevel: Int): Int {
        return when (deviceTransparencyLevel) {
            in 7..10 -> 3
            in 4..6 -> 2
            else -> 1
        }
    }

    /**
     * Inverse of convertDeviceTransparencyToUI for UI steps 1 to 3. Each result lands back in the
     * UI step it came from.
     */
    private fun convertUITransparencyToDevice(uiTransparencyLevel: Int): Int {
        return when (uiTransparencyLevel) {
            1 -> 3
            2 -> 6
            else -> 10
        }
    }

    /**
     * Both preset accessors return null, so no preset list comes from this service.
     */
    override fun getPresets(eqPresetPeripheral: EQPresetPeripheral): List<EQPreset>? {
        return null
    }

    override fun observePresets(eqPresetPeripheral: EQPresetPeripheral): Flow<List<EQPreset>>? {
        return null
    }

    /**
     * Version strings are compared with Utils.firmwareVersionLessThan. The V1 and V2 tables differ
     * only in the earbud version, and the X tables hold the same values as the plain ones.
     */
    object GameBudsTargetFirmwareVersions {
        const val CASE_VERSION = "0000001.00.0"
        const val DONGLE_VERSION = "0000001.08.0"
        const val EARBUDS_VERSION = "0000001.08.0"
    }

    object GameBudsV2TargetFirmwareVersions {
        const val CASE_VERSION = "0000001.00.0"
        const val DONGLE_VERSION = "0000001.08.0"
        const val EARBUDS_VERSION = "0000002.09.0"
    }

    object GameBudsXTargetFirmwareVersions {
        const val CASE_VERSION = "0000001.00.0"
        const val DONGLE_VERSION = "0000001.08.0"
        const val EARBUDS_VERSION = "0000001.08.0"
    }

    object GameBudsXV2TargetFirmwareVersions {
        const val CASE_VERSION = "0000001.00.0"
        const val DONGLE_VERSION = "0000001.08.0"
        const val EARBUDS_VERSION = "0000002.09.0"
    }
}
