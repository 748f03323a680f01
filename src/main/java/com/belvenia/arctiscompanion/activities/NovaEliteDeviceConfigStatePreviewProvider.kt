/*
 * Supplies a single preview UIState built from a default NovaEliteState, with the Bluetooth, 2.4
 * GHz and mic EQ preset long names all set to "Flat".
 */
package com.belvenia.arctiscompanion.activities

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteState
import com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel

// Provides the Nova Elite device screen's preview with a state, as the Nova 7 provider does.
internal class NovaEliteDeviceConfigStatePreviewProvider : PreviewParameterProvider<NovaEliteActivityViewModel.UIState> {
    /**
     * A getter, so each read builds a new one-element sequence and the preview renders exactly one
     * variant.
     */
    override val values: Sequence<NovaEliteActivityViewModel.UIState>
        get() = sequenceOf(
            NovaEliteActivityViewModel.UIState(
                device = NovaEliteState(),
                btEQPresetLongName = "Flat",
                twoFourGhzEQPresetLongName = "Flat",
                micEQPresetLongName = "Flat"
            )
        )
}
