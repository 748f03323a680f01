/*
 * Supplies Nova 7 UI states for the power-on default screen's preview, one per setting value, so
 * the preview is rendered once with the enabled item selected and once with the disabled item
 * selected.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova7

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.nova7.Nova7BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.models.device.nova7.Nova7State
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel

internal class Nova7BluetoothPowerOnDefaultStatePreviewProvider : PreviewParameterProvider<Nova7ActivityViewModel.UIState> {
    /**
     * The two states differ only in btPowerOnDefault, ON then OFF. Both use default
     * EQPresetNameState instances for the preset names and the same mic mute drawable.
     */
    override val values = sequenceOf(
        Nova7ActivityViewModel.UIState(
            device = Nova7State(
                btPowerOnDefault = Nova7BluetoothPowerOnDefault.ON
            ),
            currentlySelectedSpeakerEQPresetName = EQPresetNameState(),
            currentlySelectedMicEQPresetName = EQPresetNameState(),
            micMuteImage = R.drawable.mic_mute
        ),
        Nova7ActivityViewModel.UIState(
            device = Nova7State(
                btPowerOnDefault = Nova7BluetoothPowerOnDefault.OFF
            ),
            currentlySelectedSpeakerEQPresetName = EQPresetNameState(),
            currentlySelectedMicEQPresetName = EQPresetNameState(),
            micMuteImage = R.drawable.mic_mute
        )
    )
}
