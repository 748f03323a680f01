package com.belvenia.arctiscompanion.activities

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.nova7.Nova7State
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel

// Preview providers are used to provide specific state to compose previews. Use one if you
// expect combinations of states on the device view need to be tested.
// Confirm it works by looking for the Design tab at bottom, check the box that says "See All States"
internal class Nova7DeviceConfigStatePreviewProvider : PreviewParameterProvider<Nova7ActivityViewModel.UIState> {
    /**
     * This getter builds a new Nova7State on every access.
     */
    val commonNova7Device: Nova7State
        get() {
            return Nova7State()
        }

    override val values: Sequence<Nova7ActivityViewModel.UIState>
        get() {
            // This is read once so every UIState in the sequence shares the same device instance.
            val commonNova7 = commonNova7Device
            // Each UIState here becomes one preview state, so add entries to cover more
            // combinations.
            return sequenceOf(
                Nova7ActivityViewModel.UIState(
                    device = commonNova7,
                    micMuteDescription = "",
                    currentlySelectedSpeakerEQPresetName = EQPresetNameState().apply {
                        presetName = "Flat"
                    },
                    currentlySelectedMicEQPresetName = EQPresetNameState().apply {
                        // This differs from presetName above, so the preview shows current and
                        // default presets apart.
                        presetName = "Balanced"
                    },
                    deviceImage = R.drawable.nova_7_device_white,
                    micMuteImage = R.drawable.mic_mute
                )
            )
        }
}
