/*
 * Renders the Nova 7 Bluetooth power-on default setting as two selectable menu items, enabled and
 * disabled, followed by a grey description. The selection comes from the device in the UI state.
 * That state is taken from an explicit parameter when one is given, and otherwise from the view
 * model's observed state. A tap sends the chosen value to the view model's change handler. The
 * highlight is never changed locally and only follows whatever UI state arrives next.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova7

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.fragments.settings.components.BottomSheetSelectableMenuItem
import com.belvenia.arctiscompanion.models.device.nova7.Nova7BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.ui.assets.Font
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel

@Composable
fun Nova7BluetoothPowerOnDefaultScreen(state: Nova7ActivityViewModel.UIState? = null, model: Nova7ActivityViewModel? = null) {
    // An explicit state (e.g. from previews) takes precedence over the view model's state
    val uiState = state ?: model!!.observeUIState.collectAsState().value
    val device = uiState.device
    // If no device is present this is null, so neither item below is selected.
    val btPowerOnDefault = device?.btPowerOnDefault

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 21.dp, horizontal = 21.dp)) {
        BottomSheetSelectableMenuItem(
            text = stringResource(R.string.general_enabled),
            isSelected = btPowerOnDefault == Nova7BluetoothPowerOnDefault.ON,
            onClick = { model?.onBluetoothPowerOnDefaultChange(Nova7BluetoothPowerOnDefault.ON) }
        )
        BottomSheetSelectableMenuItem(
            text = stringResource(R.string.general_disabled),
            isSelected = btPowerOnDefault == Nova7BluetoothPowerOnDefault.OFF,
            onClick = { model?.onBluetoothPowerOnDefaultChange(Nova7BluetoothPowerOnDefault.OFF) }
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.deviceSetting_bluetoothDefault_description),
                modifier = Modifier
                    .weight(1f),
                color = colorResource(
                    id = com.belvenia.arctiscompanion.ui.R.color.grey_70),
                fontSize = 14.sp,
                fontFamily = Font.inter
            )
        }
    }
}

@Preview
@Composable
fun Nova7BluetoothPowerOnDefaultScreenPreview_differentSizes(
    @PreviewParameter(
        Nova7BluetoothPowerOnDefaultStatePreviewProvider::class,
    ) uiState: Nova7ActivityViewModel.UIState
) {
    // Only a state is passed, so model stays null and taps on the items have no effect.
    Nova7BluetoothPowerOnDefaultScreen(state = uiState)
}
