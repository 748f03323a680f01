package com.belvenia.arctiscompanion.fragments.devices.nova7

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.nova7.Nova7State
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel

/**
 * Supplies two preview states that differ only in selectedBTPowerOptionText, so the power options UI
 * renders with both the enabled and disabled labels. Every other field is a default or a fixed
 * placeholder.
 */
class Nova7PowerOptionsStatePreviewProvider :
    PreviewParameterProvider<Nova7ActivityViewModel.UIState> {
    override val values: Sequence<Nova7ActivityViewModel.UIState>
        get() = sequenceOf(
            Nova7ActivityViewModel.UIState(
                device = Nova7State(batteryLevel = 0),
                currentlySelectedMicEQPresetName = EQPresetNameState(),
                currentlySelectedSpeakerEQPresetName = EQPresetNameState(),
                micMuteImage = R.drawable.mic_mute,
                selectedBTPowerOptionText = "Enabled",
            ),
            Nova7ActivityViewModel.UIState(
                device = Nova7State(batteryLevel = 0),
                currentlySelectedMicEQPresetName = EQPresetNameState(),
                currentlySelectedSpeakerEQPresetName = EQPresetNameState(),
                micMuteImage = R.drawable.mic_mute,
                selectedBTPowerOptionText = "Disabled",
            ),
        )
}
