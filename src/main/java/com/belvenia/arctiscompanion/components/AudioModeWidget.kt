/*
 * Wraps the audio mode toggle buttons in a Card titled with the audio-mode string. The selected
 * mode and both callbacks pass straight through.
 */
package com.belvenia.arctiscompanion.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.ui.ui_components.Card

@Composable
fun AudioModeWidget(
    selectedAudioMode: DeviceRadioType,
    on2FourGHZButtonClicked: () -> Unit,
    onBluetoothButtonClicked: () -> Unit
) {
    Card(
        title = stringResource(R.string.deviceSetting_audioMode)
    ) {
        // The arguments are positional and must stay in the order mode, 2.4 GHz callback,
        // Bluetooth callback.
        AudioModeToggleButtons(
            selectedAudioMode,
            on2FourGHZButtonClicked,
            onBluetoothButtonClicked
        )
    }
}

@Composable
@Preview(showBackground = true)
fun AudioModeWidgetPreview_differentSizes() {
    // Previews the card with 2.4 GHz selected and no-op callbacks.
    AudioModeWidget(DeviceRadioType.TWO_FOUR_GHZ, {}, {})
}
