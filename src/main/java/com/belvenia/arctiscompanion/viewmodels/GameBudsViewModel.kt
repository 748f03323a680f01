/*
 * Keeps the game buds headset's UI state and refreshes it from device state snapshots.
 * updateHeadsetState casts the incoming HeadsetState to GameBudsState and, in a coroutine on
 * viewModelScope, copies its fields into a new GameBudsHeadsetUIState that replaces the value held
 * in the private MutableStateFlow. Screens read only the read-only uiState view of that flow. Two
 * nested enums turn raw integer link codes into named statuses, each falling back to a fixed entry
 * when a code matches none.
 */
package com.belvenia.arctiscompanion.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import com.belvenia.arctiscompanion.models.device.ButtonControl
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsMicMuted
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsSpinColor
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsState
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.models.wearSenseConfigType.WearSenseConfigType
import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType
import com.belvenia.arctiscompanion.util.log.LoggingService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt builds this view model through the injected constructor, which supplies the LoggingService
 * that overrides the property declared by HeadsetViewModel.
 */
@HiltViewModel
class GameBudsViewModel @Inject constructor(
    override var loggingService: LoggingService
) : HeadsetViewModel() {
    override val TAG: String = "GameBudsViewModel"

    /**
     * Bluetooth link state of one earbud, coded 0 to 3; the UI state shows both earbuds as
     * BluetoothLinkError until a snapshot says otherwise.
     */
    enum class BluetoothConnectionStatus(val connectionValue: Int) {
        BluetoothLinkReady(0),
        BluetoothLinkLost(1),
        BluetoothLinkBusy(2),
        BluetoothLinkError(3);

        companion object {
            val TAG = "GameBudsBluetoothConnectionStatus"
            /**
             * Scans entries in order for a matching connectionValue; first throws
             * NoSuchElementException when none matches, and that is caught. For example,
             * fromInt(2) gives BluetoothLinkBusy while fromInt(7) gives BluetoothLinkError, the
             * same result as code 3, so a caller cannot tell an unknown code from a reported
             * error.
             */
            fun fromInt(value: Int): BluetoothConnectionStatus {
                return try {
                    entries.first { it.connectionValue == value }
                } catch (e: NoSuchElementException) {
                    BluetoothLinkError
                }
            }
        }
    }

    /**
     * Pairing and connection state of one earbud on the 2.4 GHz link, coded 0 to 3; the UI state
     * starts both earbuds at NotPairedNotSearching.
     */
    enum class ConnectionStatus(val connectionValue: Int) {
        NotPairedNotSearching(0),
        NotPairedSearching(1),
        PairedNotConnected(2),
        PairedConnected(3);

        companion object {
            val TAG = "GameBudsConnectionStatus"
            /**
             * Same lookup as the Bluetooth enum, but an unmatched code such as -1 falls back to
             * NotPairedNotSearching, which is indistinguishable from a real code 0.
             */
            fun fromInt(value: Int): ConnectionStatus {
                return try {
                    entries.first { it.connectionValue == value }
                } catch (e: NoSuchElementException) {
                    NotPairedNotSearching
                }
            }
        }
    }

    /**
     * Immutable snapshot that the UI renders. It passes the shared fields up to HeadsetUIState and
     * always sends mHeadsetVersion and mBatteryLevel as null, because battery and firmware are
     * kept per earbud and per case here. Every parameter has a default, so the no-argument
     * constructor gives the empty starting state. Because it implements the button, wear sense,
     * audio mode and noise control interfaces, it can be handed to code typed against any of them.
     */
    data class GameBudsHeadsetUIState(
        override val mDongleVersion: String? = null,
        override val isDeviceConnected: Boolean = false,
        override val mLastCommandRun: Int? = 0,
        override val mBluetoothEQPresetName: EQPresetNameState = EQPresetNameState(),
        override val m24GhzEQPresetName: EQPresetNameState = EQPresetNameState(),
        override val mInactivityTimer: Int? = null,
        val mVolumeBT: Int? = null,
        val mVolume24G: Int? = null,
        val mMicVolume: Int? = null,
        val mSidetoneVolume: Int? = null,
        override val mAudioMode: DeviceRadioType? = null,
        val mVolumeLimiter: Int? = null,
        val mMuteBrightness: Int? = null,
        val mEQSync: Int? = null,
        val mCommandSequenceId: Int? = null,
        val mTiming: Int? = null,
        val didGetConnectionState: Boolean = false,
        val reconnectFailed: Boolean = false,
        val mLeftEarbudMCUVersion: String? = null,
        val mRightEarbudMCUVersion: String? = null,
        val mCaseMCUVersion: String? = null,
        val mLeftEarbudBluetoothStatus: BluetoothConnectionStatus = BluetoothConnectionStatus.BluetoothLinkError,
        val mRightEarbudBluetoothStatus: BluetoothConnectionStatus = BluetoothConnectionStatus.BluetoothLinkError,
        val mLeftEarbud24GhzStatus: ConnectionStatus = ConnectionStatus.NotPairedNotSearching,
        val mRightEarbud24GhzStatus: ConnectionStatus = ConnectionStatus.NotPairedNotSearching,
        val mLeftEarbudBatteryLevel: Int? = null,
        val mRightEarbudBatteryLevel: Int? = null,
        val mCaseBatteryLevel: Int? = null,
        override val mTransparentLevel: Int? = null,
        override val mANCLevel: Int? = null,
        override val mTransparentOrANCEnabledStatus: NoiseControlType = NoiseControlType.OFF,
        val mOnboardEffectsStatus: Int? = null,
        val mMicMutedStatus: GameBudsMicMuted = GameBudsMicMuted.NOT_MUTED,
        val mDongleSerialNumber: String? = null,
        val mLeftEarbudSerialNumber: String? = null,
        val mRightEarbudSerialNumber: String? = null,
        val mCaseSerialNumber: String? = null,
        val mLeftEarbudSpinColor: GameBudsSpinColor = GameBudsSpinColor.BLACK,
        val mRightEarbudSpinColor: GameBudsSpinColor = GameBudsSpinColor.BLACK,
        val mDongleSpinColor: GameBudsSpinColor = GameBudsSpinColor.BLACK,
        val mCaseSpinColor: GameBudsSpinColor = GameBudsSpinColor.BLACK,
        override val mButtonControls: List<ButtonControl> = emptyList(),
        override val mWearSenseConfiguration: WearSenseConfigType = WearSenseConfigType.BOTH_DISABLED,
        override val mWearSenseStatus: Int? = null,
    ): HeadsetViewModel.HeadsetUIState(
        mHeadsetVersion = null,
        mDongleVersion = mDongleVersion,
        mBatteryLevel = null,
        isDeviceConnected = isDeviceConnected,
        mLastCommandRun = mLastCommandRun,
        mBluetoothEQPresetName = mBluetoothEQPresetName,
        m24GhzEQPresetName = m24GhzEQPresetName,
        mInactivityTimer = mInactivityTimer,
    ), ButtonBindingUIState, WearSenseUIState, AudioModeUIState, NoiseControlUIState

    /**
     * Override for updateHeadsetState from HeadsetViewModel
     * Sets all member variables, doing necessary transformations
     */
    override fun updateHeadsetState(data: HeadsetState) {
        // The copy runs asynchronously, so uiState has not changed yet when this method returns,
        // and the work is cancelled along with viewModelScope. The data passed in must be a
        // GameBudsState: the cast inside throws ClassCastException in the coroutine for any other
        // HeadsetState, and after it succeeds the smart cast lets the later lines read the game
        // buds fields.
        viewModelScope.launch {
            // update reapplies the lambda until its compare-and-set succeeds, so two snapshots
            // arriving together cannot overwrite each other's result with a stale copy. A null
            // micMuted is replaced by the NOT_MUTED code, and a code that fromInt cannot map also
            // ends as NOT_MUTED. mButtonControls is always four entries in a fixed order: right
            // single tap, right double tap, left single tap, left double tap. Anything that reads
            // the list by position depends on that order.
            _uiState.update { currentState ->
                currentState.copy(
                    mDongleVersion = data.dongleVersion,
                    isDeviceConnected = data.uxSettings.isDeviceConnected,
                    mLastCommandRun = data.lastCommandRun,
                    mBluetoothEQPresetName = (data as GameBudsState).btEQPresetName,
                    m24GhzEQPresetName = data.twoFourGhzEQPresetName,
                    mInactivityTimer = data.inactivityTimer,
                    mVolumeBT = data.audioSettings.volumeBT,
                    mVolume24G = data.audioSettings.volume24G,
                    mMicVolume = data.audioSettings.micLevel,
                    mSidetoneVolume = data.audioSettings.sidetoneLevel,
                    mVolumeLimiter = data.audioSettings.volumeLimiter,
                    mAudioMode = data.audioMode,
                    mMuteBrightness = data.muteBrightness,
                    mEQSync = data.eqSync,
                    mCommandSequenceId = data.commandSequenceId,
                    mTiming = data.commandTiming,
                    didGetConnectionState = data.uxSettings.didGetConnectionState,
                    reconnectFailed = data.uxSettings.reconnectFailed,
                    mLeftEarbudMCUVersion = data.leftEarbudMCUVersion,
                    mRightEarbudMCUVersion = data.rightEarbudMCUVersion,
                    mCaseMCUVersion = data.caseMCUVersion,
                    mLeftEarbudBluetoothStatus = data.leftEarbudBluetoothConnectionStatus,
                    mRightEarbudBluetoothStatus = data.rightEarbudBluetoothConnectionStatus,
                    mLeftEarbud24GhzStatus = data.leftEarbudTwoFourConnectionStatus,
                    mRightEarbud24GhzStatus = data.rightEarbudTwoFourConnectionStatus,
                    mLeftEarbudBatteryLevel = data.leftEarbudBatteryLevel,
                    mRightEarbudBatteryLevel = data.rightEarbudBatteryLevel,
                    mCaseBatteryLevel = data.caseBatteryLevel,
                    mTransparentLevel = data.transparencyLevel,
                    mANCLevel = data.ancLevel,
                    mTransparentOrANCEnabledStatus = data.transparentANCEnabledStatus,
                    mOnboardEffectsStatus = data.audioSettings.onboardEffectsStatus,
                    mMicMutedStatus = GameBudsMicMuted.fromInt(
                        data.audioSettings.micMuted ?: GameBudsMicMuted.NOT_MUTED.value.toInt()
                    ) ?: GameBudsMicMuted.NOT_MUTED,
                    mDongleSerialNumber = data.dongleSerialNumber,
                    mLeftEarbudSerialNumber = data.leftEarbudSerialNumber,
                    mRightEarbudSerialNumber = data.rightEarbudSerialNumber,
                    mCaseSerialNumber = data.caseSerialNumber,
                    mLeftEarbudSpinColor = data.leftEarbudSpinColor,
                    mRightEarbudSpinColor = data.rightEarbudSpinColor,
                    mDongleSpinColor = data.dongleSpinColor,
                    mCaseSpinColor = data.caseSpinColor,
                    mButtonControls = listOf(
                        data.rightBudSingleTapMapping.convertToButtonControl(),
                        data.rightBudDoubleTapMapping.convertToButtonControl(),
                        data.leftBudSingleTapMapping.convertToButtonControl(),
                        data.leftBudDoubleTapMapping.convertToButtonControl()
                    ),
                    mWearSenseConfiguration = data.wearSenseConfiguration,
                    mWearSenseStatus = data.wearSenseStatus,
                )
            }
        }
    }

    /**
     * Starts from all defaults: disconnected, no versions or battery levels, links at
     * BluetoothLinkError and NotPairedNotSearching, and no button controls. Only
     * updateHeadsetState writes to it. uiState exposes it read-only, typed as
     * GameBudsHeadsetUIState so collectors can read the game buds fields.
     */
    private val _uiState = MutableStateFlow(GameBudsHeadsetUIState())

    // The UI collects from this StateFlow to get its state updates
    override val uiState: StateFlow<GameBudsHeadsetUIState> = _uiState.asStateFlow()
}
