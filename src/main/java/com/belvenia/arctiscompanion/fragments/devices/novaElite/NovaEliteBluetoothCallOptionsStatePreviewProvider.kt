package com.belvenia.arctiscompanion.fragments.devices.novaElite

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.belvenia.arctiscompanion.models.device.BluetoothCallOption
import com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel

/**
 * Feeds the preview one state per call option, so it renders each option selected once.
 */
internal class NovaEliteBluetoothCallOptionsStatePreviewProvider : PreviewParameterProvider<NovaEliteActivityViewModel.UIState> {
    override val values: Sequence<NovaEliteActivityViewModel.UIState>
        get() = BluetoothCallOption.entries.asSequence().map { option ->
            NovaEliteActivityViewModel.UIState(bluetoothCallOption = option)
        }
}
