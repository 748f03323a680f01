/*
 * Shows a bottom-sheet section of three Bluetooth call options for the Nova Elite device, with a
 * header, the option rows and a description line. The selection mark comes from the
 * bluetoothCallOption of a UI state, which is either passed in or collected from the view model's
 * observeUIState. A tap calls the matching view-model handler, and the mark only moves once the
 * model publishes a new state. With a null model, as in the preview, taps do nothing.
 */
package com.belvenia.arctiscompanion.fragments.devices.novaElite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.fragments.settings.components.BottomSheetSectionHeader
import com.belvenia.arctiscompanion.fragments.settings.components.BottomSheetSelectableMenuItem
import com.belvenia.arctiscompanion.models.device.BluetoothCallOption
import com.belvenia.arctiscompanion.ui.assets.Font
import com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel

@Composable
fun NovaEliteBluetoothCallOptionsWidget(state: NovaEliteActivityViewModel.UIState? = null, model: NovaEliteActivityViewModel? = null)
{
    // Without an explicit state the model must be present to supply one
    val uiState = state ?: model!!.observeUIState.collectAsState().value

    // Each row compares this value with its own enum constant, so at most one row is marked, and
    // none is marked if the value matches no listed option.
    val currentBluetoothCallOption = uiState.bluetoothCallOption

    Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 21.dp, vertical = 21.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start)
    {
        BottomSheetSectionHeader(text = stringResource(id = R.string.deviceSetting_bluetoothCallOptions_subheader))
        // The safe call makes a tap a no-op without a model, and nothing local changes on click,
        // so the selected row stays the same until uiState changes.
        BottomSheetSelectableMenuItem(
            text = stringResource(R.string.deviceSetting_bluetoothCallOptions_doNothing),
            isSelected = currentBluetoothCallOption == BluetoothCallOption.DO_NOTHING,
            onClick = {
                model?.onBluetoothDoNothingSelection()
            }
        )
        BottomSheetSelectableMenuItem(
            text = stringResource(R.string.deviceSetting_bluetoothCallOptions_lowerVolume),
            isSelected = currentBluetoothCallOption == BluetoothCallOption.LOWER_VOLUME,
            onClick = {
                model?.onBluetoothLowerVolumeSelection()
            }
        )
        BottomSheetSelectableMenuItem(
            text = stringResource(R.string.deviceSetting_bluetoothCallOptions_mute),
            isSelected = currentBluetoothCallOption == BluetoothCallOption.MUTE,
            onClick = {
                model?.onBluetoothMuteSelection()
            }
        )

        // The Row holds only the description, and its weight(1.0f) gives the text the full
        // remaining width, so long text wraps instead of overflowing.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically)
        {
            Text(text = stringResource(id = R.string.deviceSetting_bluetoothCallOptions_description),
                modifier = Modifier.weight(1.0f),
                color = colorResource(id = com.belvenia.arctiscompanion.ui.R.color.grey_70),
                fontSize = 14.sp,
                fontFamily = Font.inter)
        }
    }
}

/**
 * Each state from the preview provider is rendered with a null model, so the widget uses that
 * state and never reads observeUIState.
 */
@Composable
fun NovaEliteBluetoothCallOptionsWidgetPreview_differentSizes(@PreviewParameter(NovaEliteBluetoothCallOptionsStatePreviewProvider::class) uiState: NovaEliteActivityViewModel.UIState)
{
    NovaEliteBluetoothCallOptionsWidget(uiState, null)
}
