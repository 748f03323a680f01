/*
 * Supplies Compose preview states for the Bluetooth call options widget, one for each call
 * behavior. The three behaviors are mapped, in a fixed order, to UI states that differ only in the
 * selected behavior. Every other field keeps its default, with empty EQ preset names and the mic
 * mute drawable. The list is then exposed as a sequence for the preview parameter.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova7

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.nova7.Nova7BluetoothCallBehavior
import com.belvenia.arctiscompanion.models.device.nova7.Nova7State
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel

internal class Nova7BluetoothCallOptionsStatePreviewProvider: PreviewParameterProvider<Nova7ActivityViewModel.UIState> {
    override val values: Sequence<Nova7ActivityViewModel.UIState>
        get() {
            val callBehaviors = arrayOf(
                Nova7BluetoothCallBehavior.DO_NOTHING,
                Nova7BluetoothCallBehavior.ATTENUATE_OTHER_AUDIO,
                Nova7BluetoothCallBehavior.MUTE_OTHER_AUDIO
            )

            // Yields three states, in the order of the array above: do nothing, attenuate, mute.
            val values = callBehaviors.map { behavior ->
                Nova7ActivityViewModel.UIState(
                    device = Nova7State(
                        btCallBehavior = behavior
                    ),
                    currentlySelectedSpeakerEQPresetName = EQPresetNameState(),
                    currentlySelectedMicEQPresetName = EQPresetNameState(),
                    micMuteImage = R.drawable.mic_mute
                )
            }
            return values.asSequence()
        }
}
