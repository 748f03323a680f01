/*
 * Builds the next UI state from a headset state and the radio type it was reported for. It makes
 * the inactivity timer options and marks the current one as selected. It picks the speaker and mic
 * EQ labels, using placeholders while a preset is invalid or still being applied. It resolves the
 * mic mute image and the text for the Bluetooth options. It then copies the view model's current
 * _uiState snapshot with these fields. It also triggers the firmware notification handling as a
 * side effect.
 */
package com.belvenia.arctiscompanion.viewmodels

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.nova7.Nova7BluetoothCallBehavior
import com.belvenia.arctiscompanion.models.device.nova7.Nova7BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.models.device.nova7.Nova7State
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.util.log.TAG
import kotlinx.coroutines.CoroutineScope

class UiStateCombiner(
    private val viewModel: Nova7ActivityViewModel,
    private val scope: CoroutineScope
    ) {
    suspend fun combine(state: HeadsetState, type: DeviceRadioType): Nova7ActivityViewModel.UIState {
        // The values are distinct, so at most one option is flagged, namely the one equal to
        // state.inactivityTimer. For example, a timer of 15 flags only the fifth option, and a
        // timer of 20 flags none.
        val menuOptions = listOf(
            Nova7ActivityViewModel.MenuOption(
                0,
                viewModel.context.getString(R.string.general_never),
                state.inactivityTimer == 0
            ),
            Nova7ActivityViewModel.MenuOption(
                1,
                viewModel.context.getString(R.string.general_oneMinute),
                state.inactivityTimer == 1
            ),
            Nova7ActivityViewModel.MenuOption(
                5,
                viewModel.context.getString(R.string.general_numMinutes, 5),
                state.inactivityTimer == 5
            ),
            Nova7ActivityViewModel.MenuOption(
                10,
                viewModel.context.getString(R.string.general_numMinutes, 10),
                state.inactivityTimer == 10
            ),
            Nova7ActivityViewModel.MenuOption(
                15,
                viewModel.context.getString(R.string.general_numMinutes, 15),
                state.inactivityTimer == 15
            ),
            Nova7ActivityViewModel.MenuOption(
                30,
                viewModel.context.getString(R.string.general_numMinutes, 30),
                state.inactivityTimer == 30
            ),
            Nova7ActivityViewModel.MenuOption(
                45,
                viewModel.context.getString(R.string.general_numMinutes, 45),
                state.inactivityTimer == 45
            ),
            Nova7ActivityViewModel.MenuOption(
                60,
                viewModel.context.getString(R.string.general_numMinutes, 60),
                state.inactivityTimer == 60
            ),
            Nova7ActivityViewModel.MenuOption(
                75,
                viewModel.context.getString(R.string.general_numMinutes, 75),
                state.inactivityTimer == 75
            ),
            Nova7ActivityViewModel.MenuOption(
                90,
                viewModel.context.getString(R.string.general_numMinutes, 90),
                state.inactivityTimer == 90
            )
        )

        // Check and handle whether or not we need to handle a notification to inform
        // the user that additional firmware updates are available
        viewModel.handleFirmwareAvailabilityNotifications()

        // This is read after the firmware notification call, so the copy starts from the state as
        // it is at that moment. Any field not set below keeps its current value.
        val currentState = viewModel._uiState.value
        // The caller must pass a Nova7State. Any other HeadsetState makes this cast throw
        // ClassCastException.
        val nova7State = state as Nova7State

        // Both branches check in the same order: invalid first, then being set, then the stored
        // preset. An invalid EQ therefore shows "select EQ" even when eqBTIsValid is false and
        // eqBTBeingSet is true.
        val combinedEqualizerName = when(type){
            DeviceRadioType.BLUETOOTH -> {
                if (!nova7State.eqBTIsValid) {
                    EQPresetNameState().apply {
                        presetName = viewModel.context.getString(R.string.deviceSetting_equalizer_selectEq)
                        deviceRadioType = DeviceRadioType.BLUETOOTH
                        isCustom = true
                    }
                } else if (nova7State.eqBTBeingSet) {
                    EQPresetNameState().apply {
                        presetName = viewModel.context.getString(R.string.deviceSetting_equalizer_loading)
                        // The loading placeholder is tagged with the view model's selected audio
                        // mode, not with the type passed in.
                        deviceRadioType = viewModel._selectedAudioMode.value
                        isCustom = true
                    }
                } else {
                    // The device's preset is used as it is, with no new object built.
                    nova7State.currentBTSpeakerPreset
                }
            }
            DeviceRadioType.TWO_FOUR_GHZ -> {
                if (!nova7State.eq24IsValid) {
                    EQPresetNameState().apply {
                        presetName = viewModel.context.getString(R.string.deviceSetting_equalizer_selectEq)
                        deviceRadioType = DeviceRadioType.TWO_FOUR_GHZ
                        isCustom = true
                    }
                } else if (nova7State.eq24BeingSet) {
                    EQPresetNameState().apply {
                        presetName = viewModel.context.getString(R.string.deviceSetting_equalizer_loading)
                        deviceRadioType = viewModel._selectedAudioMode.value
                        isCustom = true
                    }
                } else {
                    nova7State.current24SpeakerPreset
                }
            }
        }

        // The mic label does not depend on type. Its invalid placeholder is always tagged
        // TWO_FOUR_GHZ, and its valid case reads currentBTMicPreset.
        val combinedMicName = if (!nova7State.eqMicIsValid) {
            EQPresetNameState().apply {
                presetName = viewModel.context.getString(R.string.deviceSetting_equalizer_selectEq)
                deviceRadioType = DeviceRadioType.TWO_FOUR_GHZ
                isCustom = true
            }
        } else if (nova7State.eqMicBeingSet) {
            EQPresetNameState().apply {
                presetName = viewModel.context.getString(R.string.deviceSetting_equalizer_loading)
                deviceRadioType = viewModel._selectedAudioMode.value
                isCustom = true
            }
        } else {
            nova7State.currentBTMicPreset
        }

        // The image and its description come from the same mute state and volume, so the picture
        // and its accessibility text stay in step.
        val imageResource2Dot4 = viewModel.getMicMuteImage(
            nova7State.micMuteState,
            nova7State.micVolume
        )

        val imageDes2Dot4 = viewModel.getMicMuteImageDescription(
            nova7State.micMuteState,
            nova7State.micVolume
        )

        // A null value is shown the same way as OFF, with the "disabled" label.
        val btPowerOnDefaultDisplayName = when(nova7State.btPowerOnDefault) {
            Nova7BluetoothPowerOnDefault.ON -> viewModel.context.getString(R.string.general_enabled)
            Nova7BluetoothPowerOnDefault.OFF -> viewModel.context.getString(R.string.general_disabled)
            null -> viewModel.context.getString(R.string.general_disabled)
        }

        // A null value falls back to the same label as DO_NOTHING.
        val btCallBehaviorDisplayName = when(nova7State.btCallBehavior) {
            Nova7BluetoothCallBehavior.DO_NOTHING -> viewModel.context.getString(R.string.deviceSetting_bluetoothCallOptions_doNothing)
            Nova7BluetoothCallBehavior.ATTENUATE_OTHER_AUDIO -> viewModel.context.getString(R.string.deviceSetting_bluetoothCallOptions_lowerVolume)
            Nova7BluetoothCallBehavior.MUTE_OTHER_AUDIO -> viewModel.context.getString(R.string.deviceSetting_bluetoothCallOptions_mute)
            null -> viewModel.context.getString(R.string.deviceSetting_bluetoothCallOptions_doNothing)
        }

        // The title is found by matching values in the option list. It is null when the timer is
        // not one of the ten values, for example 20.
        val title = menuOptions.firstOrNull { it.value == nova7State.inactivityTimer }?.title
        // Both branches return the same copy and differ only in selectedInactivityTimerText. An
        // unknown timer value logs a warning and shows an empty string.
        return if(title == null){
            viewModel.logger.warning(scope.TAG, "Unexpected inactivity timer value: ${nova7State.inactivityTimer}")
            // isSavingSettings and notificationsAvailable are taken from the same snapshot, so
            // this result keeps whatever the running save job or notification logic had set.
            currentState.copy(
                device = nova7State,
                selectedAudioMode = type,
                currentlySelectedSpeakerEQPresetName = combinedEqualizerName,
                currentlySelectedMicEQPresetName = combinedMicName,
                micMuteImage = imageResource2Dot4,
                micMuteDescription = imageDes2Dot4,
                selectedBTPowerOptionText = btPowerOnDefaultDisplayName,
                bluetoothCallOptionText = btCallBehaviorDisplayName,
                selectedInactivityTimerText = "",
                inactivityTimerOptions = menuOptions,
                isSavingSettings = currentState.isSavingSettings,
                notificationsAvailable = currentState.notificationsAvailable
            )
        }
        else {
            // Same copy as above, now with the matched option's title as the timer text.
            currentState.copy(
                device = nova7State,
                selectedAudioMode = type,
                currentlySelectedSpeakerEQPresetName = combinedEqualizerName,
                currentlySelectedMicEQPresetName = combinedMicName,
                micMuteImage = imageResource2Dot4,
                micMuteDescription = imageDes2Dot4,
                selectedBTPowerOptionText = btPowerOnDefaultDisplayName,
                bluetoothCallOptionText = btCallBehaviorDisplayName,
                selectedInactivityTimerText = title,
                inactivityTimerOptions = menuOptions,
                isSavingSettings = currentState.isSavingSettings,
                notificationsAvailable = currentState.notificationsAvailable
            )
        }

    }
}
