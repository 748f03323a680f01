/*
 * Keeps the UI state of a Nova 3 headset and refreshes it from device snapshots. A snapshot passed
 * to updateHeadsetState starts a coroutine in viewModelScope, which copies its fields into the
 * private MutableStateFlow in one atomic update. Observers collect the read-only uiState view of
 * that flow. The two nested enums turn raw integer codes into named statuses and fall back to a
 * default when a code is unknown. The state class passes its overridden fields up to the shared
 * HeadsetUIState constructor, so base-class code sees the same values.
 */
package com.belvenia.arctiscompanion.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.nova3.Nova3BLEAdvertisingMode
import com.belvenia.arctiscompanion.models.device.nova3.Nova3LEAudioStatus
import com.belvenia.arctiscompanion.models.device.nova3.Nova3MicJack
import com.belvenia.arctiscompanion.models.device.nova3.Nova3MicMuted
import com.belvenia.arctiscompanion.models.device.nova3.Nova3ModelID
import com.belvenia.arctiscompanion.models.device.nova3.Nova3SpinColor
import com.belvenia.arctiscompanion.models.device.nova3.Nova3State
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.util.log.LoggingService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class Nova3ViewModel @Inject constructor(
    override var loggingService: LoggingService
) : HeadsetViewModel() {

    /**
     * Raw charging codes 1 to 3 map to these entries, so fromInt(2) gives FinishedCharging.
     */
    enum class ChargingStatus(val chargingValue: Int) {
        Charging(1),
        FinishedCharging(2),
        NoCharging(3);

        companion object {
            val TAG = "Nova3ChargingStatus"

            /**
             * first throws NoSuchElementException when no entry matches, and the catch turns that
             * into NoCharging, so codes such as 0 or 4 read as not charging instead of failing.
             */
            fun fromInt(value: Int) = try {
                entries.first { it.chargingValue == value }
            } catch (e: NoSuchElementException) {
                NoCharging
            }
        }
    }

    /**
     * Raw 2.4 GHz link codes: 1 is Pairing, 2 is Disconnected and 3 is Connected.
     */
    enum class ConnectionStatus(val connectionValue: Int) {
        Pairing(1),
        Disconnected(2),
        Connected(3);

        companion object {
            val TAG = "Nova3ConnectionStatus"

            /**
             * As with charging, an unmatched code such as 0 or 7 is caught and reported as
             * Disconnected.
             */
            fun fromInt(value: Int) = try {
                entries.first { it.connectionValue == value }
            } catch (e: NoSuchElementException) {
                Disconnected
            }
        }
    }

    /**
     * Defaults describe a headset not yet heard from: null levels, UNKNOWN colour and model IDs, a
     * Disconnected link, and every Synced flag false. Each call to updateHeadsetState sets the
     * mic, sidetone and inactivity Synced flags to true.
     */
    data class Nova3HeadsetUIState(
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
        val mHeadsetColor: Nova3SpinColor = Nova3SpinColor.UNKNOWN,
        val mHeadsetModelID: Nova3ModelID = Nova3ModelID.UNKNOWN,
        val mDongleModelID: Nova3ModelID = Nova3ModelID.UNKNOWN,
        val mEQSync : Int? = null,
        val mEQSyncText: String? = null,
        val mChatMixChat: Int? = null,
        val mChatMixGame: Int? = null,
        val mBLEAdvertisingMode : Nova3BLEAdvertisingMode? = null,
        val mMicJackState : Nova3MicJack? = null,
        val mMicMutedState : Nova3MicMuted? = null,
        val mLEAudioStatus: Nova3LEAudioStatus? = null,
        val mCommandSequenceId : Int? = null,
        val mTiming : Int? = null,
        override val mLastCommandRun: Int? = 0,
        override val isDeviceConnected: Boolean = false,
        val didGetConnectionState: Boolean = false,
        val reconnectFailed: Boolean = false
    ) : HeadsetViewModel.HeadsetUIState(
        mHeadsetVersion,
        mDongleVersion,
        mBatteryLevel,
        isDeviceConnected,
        mLastCommandRun,
        mBluetoothEQPresetName,
        m24GhzEQPresetName,
        mInactivityTimer
    ), AudioModeUIState

    override val TAG = "Nova3ViewModel"

    /**
     * This is the only writable holder of the state. It keeps the defaults until the first
     * snapshot arrives.
     */
    private val _uiState = MutableStateFlow(Nova3HeadsetUIState())
    override val uiState: StateFlow<Nova3HeadsetUIState> = _uiState.asStateFlow()

    /**
     * data must be a Nova3State, because the cast in the copy throws otherwise. After that cast,
     * Kotlin smart-casts data, so later lines read audioSettings24G and other Nova 3 fields
     * without casting again.
     */
    override fun updateHeadsetState(data: HeadsetState) {
        // The copy runs in a launched coroutine, so uiState may still hold the old values right
        // after this method returns. The work is cancelled together with the ViewModel.
        viewModelScope.launch {
            // update re-runs the lambda if another writer changed the value in the meantime, so
            // each copy starts from the latest state. Fields not named here, such as mEQSyncText,
            // keep their previous values. A null chargingStatus or status24G falls back to the
            // code of the default entry, giving NoCharging or Disconnected.
            _uiState.update { currentState ->
                currentState.copy(
                    mHeadsetVersion = data.headsetVersion,
                    mDongleVersion = data.dongleVersion,
                    mBatteryLevel = data.batteryLevel,
                    mChargingStatus = ChargingStatus.fromInt(data.chargingStatus ?: ChargingStatus.NoCharging.chargingValue),
                    m24GStatus = ConnectionStatus.fromInt(data.status24G ?: ConnectionStatus.Disconnected.connectionValue),
                    mMicVolume = ((data as Nova3State).audioSettings24G.micLevel),
                    mMicVolumeSynced = true,
                    mSidetoneVolume = data.audioSettings24G.sidetoneLevel,
                    mSidetoneVolumeSynced = true,
                    mExtendedRangeMode = data.extendedRangeMode,
                    mAudioMode = data.audioMode,
                    mVolumeLimiter = data.audioSettings24G.volumeLimiter,
                    mInactivityTimer = data.inactivityTimer,
                    mInactivityTimerSynced = true,
                    mHeadsetColor = data.headsetSpinColor,
                    mHeadsetModelID = data.headsetModelID,
                    mDongleModelID = data.dongleModelID,
                    mEQSync = data.eqSync,
                    mChatMixChat = data.chatMixChat,
                    mChatMixGame = data.chatMixGame,
                    mBluetoothEQPresetName = data.btEQPresetName,
                    m24GhzEQPresetName = data.twoFourGhzEQPresetName,
                    mBLEAdvertisingMode = data.bleAdvertisingMode,
                    mMicJackState = data.micJackState,
                    mMicMutedState = data.micMuteState,
                    mLEAudioStatus = data.leAudioStatus,
                    mCommandSequenceId = data.commandSequenceId,
                    mTiming = data.commandTiming,
                    mLastCommandRun = data.lastCommandRun,
                    isDeviceConnected = data.uxSettings.isDeviceConnected,
                    didGetConnectionState = data.uxSettings.didGetConnectionState,
                    reconnectFailed = data.uxSettings.reconnectFailed
                )
            }
        }
    }
}
