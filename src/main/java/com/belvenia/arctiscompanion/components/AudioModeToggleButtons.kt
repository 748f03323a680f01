/*
 * Shows a two-option toggle group for choosing between the 2.4 GHz and Bluetooth radio modes. Each
 * click on a button is routed to one of two separate callbacks. Two previews render it with each
 * mode preselected.
 */
package com.belvenia.arctiscompanion.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.ui.ui_components.ToggleButtonsGroup

@Composable
fun AudioModeToggleButtons(
    selectedAudioMode: DeviceRadioType,
    on2FourGHZButtonClicked: () -> Unit,
    onBluetoothButtonClicked: () -> Unit
){
    // Each pair links a localized label to its radio type, so the group reports clicks as a
    // DeviceRadioType rather than as label text.
    val buttons = listOf(
        Pair(stringResource(R.string.general_twoFourGHZ), DeviceRadioType.TWO_FOUR_GHZ),
        Pair(stringResource(R.string.general_bluetooth), DeviceRadioType.BLUETOOTH)
    )

    ToggleButtonsGroup(
        buttons = buttons,
        onButtonClicked = {value: DeviceRadioType ->
            when(value){
                DeviceRadioType.TWO_FOUR_GHZ -> on2FourGHZButtonClicked()
                DeviceRadioType.BLUETOOTH -> onBluetoothButtonClicked()
            }
        },
        initiallySelectedButton = selectedAudioMode
    )
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
fun AudioModeToggleButtonsPreview_twoFour() {
    // The previews pass no-op lambdas, so clicks in the preview do nothing.
    AudioModeToggleButtons(DeviceRadioType.TWO_FOUR_GHZ, {}, {})
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
fun AudioModeToggleButtonsPreview_Bluetooth() {
    AudioModeToggleButtons(DeviceRadioType.BLUETOOTH, {}, {})
}
