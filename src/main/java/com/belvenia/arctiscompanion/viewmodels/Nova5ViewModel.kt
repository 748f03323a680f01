/*
 * Turns each headset snapshot passed to updateHeadsetState into an immutable Nova5HeadsetUIState
 * and publishes it through a read-only StateFlow that UI code can collect. Each update casts the
 * snapshot to Nova5State and copies its fields into the current state. Raw charging and 2.4G
 * integers become enums, with fallbacks for null or unknown values. The state class passes its
 * shared fields up to HeadsetUIState so generic headset code can read them.
 */
package com.belvenia.arctiscompanion.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.nova5.Nova5State
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.util.log.LoggingService
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class Nova5ViewModel @Inject constructor(loggingService: LoggingService) : HeadsetViewModel() {
    override var loggingService: LoggingService = loggingService
    override val TAG: String = "Nova5ViewModel";

    /**
     * Callers must pass a Nova5State, because the cast inside the update lambda throws for any
     * other HeadsetState subtype.
     */
    override fun updateHeadsetState(data: HeadsetState) {
        // The update runs in a coroutine on viewModelScope, so it completes after this method
        // returns and is cancelled once the ViewModel is cleared.
        viewModelScope.launch {
            // update may rerun this lambda if another writer changes the value at the same moment,
            // so the lambda only computes a new state and has no side effects.
            _uiState.update { currentState ->
                val nova5State = data as Nova5State
                // copy keeps every field not listed, such as mHeadsetColor and mEQSyncText, at its
                // current value. A null chargingStatus falls back to NoCharging's value 3, and
                // fromInt(3) returns NoCharging. A null status24G likewise ends as Disconnected.
                currentState.copy(
                    mHeadsetVersion = data.headsetVersion,
                    mDongleVersion = data.dongleVersion,
                    mBatteryLevel = data.batteryLevel,
                    mChargingStatus = ChargingStatus.fromInt(data.chargingStatus ?: ChargingStatus.NoCharging.chargingValue),
                    m24GStatus = ConnectionStatus.fromInt(data.status24G ?: ConnectionStatus.Disconnected.connectionValue),
                    mMicVolume = nova5State.audioSettings24G.micLevel,
                    mMicVolumeSynced = true,
                    mSidetoneVolume = nova5State.audioSettings24G.sidetoneLevel,
                    mAudioMode = data.audioMode,
                    mVolumeLimiter = nova5State.audioSettings24G.volumeLimiter,
                    mInactivityTimer = nova5State.inactivityTimer,
                    mMuteBrightness = nova5State.muteBrightness,
                    mMuteBrightnessSynced = true,
                    mEQSync = nova5State.eqSync,
                    mChatMixChat = data.chatMixChat,
                    mChatMixGame = data.chatMixGame,
                    mInactivityTimerSynced = true,
                    mSidetoneVolumeSynced =  true,
                    mExtendedRangeMode = nova5State.extendedRangeMode,
                    m24GhzEQPresetName = nova5State.twoFourGhzEQPresetName,
                    mBluetoothEQPresetName = nova5State.btEQPresetName,
                    mCommandSequenceId = nova5State.commandSequenceId,
                    mTiming = nova5State.commandTiming,
                    mLastCommandRun = data.lastCommandRun,
                    isDeviceConnected = data.uxSettings.isDeviceConnected,
                    didGetConnectionState = data.uxSettings.didGetConnectionState,
                    reconnectFailed = data.uxSettings.reconnectFailed,
                )
            }
        }
    }

    /**
     * The initial state is all defaults: not connected, NoCharging, Disconnected, and every Synced
     * flag false until the first update arrives.
     */
    private val _uiState = MutableStateFlow(Nova5HeadsetUIState())
    override val uiState: StateFlow<Nova5HeadsetUIState> = _uiState.asStateFlow()

    /**
     * Fields marked override are forwarded to the HeadsetUIState constructor. Because this is a
     * data class, a copy equal to the current value counts as unchanged, and StateFlow emits
     * nothing for it.
     */
    data class Nova5HeadsetUIState(
        override val mHeadsetVersion: String? = null,
        override val mDongleVersion: String? = null,
        override val mBatteryLevel: Int? = null,
        override val mBluetoothEQPresetName: EQPresetNameState = EQPresetNameState(),
        override val m24GhzEQPresetName: EQPresetNameState = EQPresetNameState(),
        override val mInactivityTimer: Int? = null,
        val mChargingStatus: ChargingStatus = ChargingStatus.NoCharging,
        val m24GStatus: ConnectionStatus = ConnectionStatus.Disconnected,
        val mMicVolume: Int? = null,
        val mMicVolumeSynced: Boolean = false,
        val mSidetoneVolume: Int? = null,
        val mExtendedRangeMode: Boolean = false,
        val mSidetoneVolumeSynced: Boolean = false,
        override val mAudioMode: DeviceRadioType? = null,
        val mVolumeLimiter: Int? = null,
        val mInactivityTimerSynced: Boolean = false,
        val mMuteBrightness: Int? = null,
        val mMuteBrightnessSynced: Boolean = false,
        val mHeadsetColor: String? = null,
        val mEQSync: Int? = null,
        val mEQSyncText: String? = null,
        val mChatMixChat: Int? = null,
        val mChatMixGame: Int? = null,
        val mCommandSequenceId: Int? = null,
        val mTiming: Int? = null,
        override val mLastCommandRun: Int? = 0,
        override val isDeviceConnected: Boolean = false,
        val didGetConnectionState: Boolean = false,
        val reconnectFailed: Boolean = false,
    ) : HeadsetUIState(
        mHeadsetVersion = mHeadsetVersion,
        mDongleVersion = mDongleVersion,
        mBatteryLevel = mBatteryLevel,
        isDeviceConnected = isDeviceConnected,
        mLastCommandRun = mLastCommandRun,
        mBluetoothEQPresetName = mBluetoothEQPresetName,
        m24GhzEQPresetName = m24GhzEQPresetName,
        mInactivityTimer = mInactivityTimer
    ), AudioModeUIState

    enum class ChargingStatus(val chargingValue: Int) {
        Charging(1),
        FinishedCharging(2),
        NoCharging(3);

        companion object {
            val TAG = "Nova5ChargingStatus"

            /**
             * first throws NoSuchElementException when no entry matches, and that is mapped to
             * NoCharging. For example, 2 gives FinishedCharging, while 0 or 7 gives NoCharging.
             */
            fun fromInt(value: Int) = try {
                ChargingStatus.entries.first { it.chargingValue == value }
            } catch (e: NoSuchElementException) {
                NoCharging
            }
        }
    }

    enum class ConnectionStatus(val connectionValue: Int) {
        Pairing(1),
        Disconnected(2),
        Connected(3);

        companion object {
            val TAG: String = "Nova5ConnectionStatus"

            /**
             * The same lookup-with-fallback as ChargingStatus.fromInt: 3 gives Connected, and any
             * unmatched value, such as 0, gives Disconnected.
             */
            fun fromInt(value: Int) = try {
                ConnectionStatus.entries.first { it.connectionValue == value }
            } catch (e: NoSuchElementException) {
                Disconnected
            }
        }
    }
}
