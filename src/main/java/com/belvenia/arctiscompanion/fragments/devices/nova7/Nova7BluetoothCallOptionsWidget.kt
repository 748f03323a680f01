/*
 * Draws a column with a header, the three Bluetooth call behaviors as selectable menu items, and a
 * grey description. The UI state comes either from the caller or from the view model's observed
 * flow. The device's btCallBehavior decides which item is highlighted, and each tap passes its
 * behavior to the model's onBluetoothCallBehaviorChange. The widget keeps no selection of its own,
 * so the highlight moves only when a new state arrives.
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
import com.belvenia.arctiscompanion.fragments.settings.components.BottomSheetSectionHeader
import com.belvenia.arctiscompanion.fragments.settings.components.BottomSheetSelectableMenuItem
import com.belvenia.arctiscompanion.models.device.nova7.Nova7BluetoothCallBehavior
import com.belvenia.arctiscompanion.ui.assets.Font
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel

@Composable
fun Nova7BluetoothCallOptionsWidget(
    state: Nova7ActivityViewModel.UIState? = null,
    model: Nova7ActivityViewModel? = null
) {
    // The view model's state is only observed when no state is passed in
    val uiState = state ?: model!!.observeUIState.collectAsState().value
    val deviceState = uiState.device
    // If the device state is null, callBehavior is null and all three comparisons below are false,
    // so no item shows as selected.
    val callBehavior = deviceState?.btCallBehavior

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 21.dp, vertical = 21.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BottomSheetSectionHeader(stringResource(R.string.deviceSetting_bluetoothCallOptions_subheader))

        // Do nothing option
        BottomSheetSelectableMenuItem(
            text = stringResource(R.string.deviceSetting_bluetoothCallOptions_doNothing),
            isSelected = callBehavior == Nova7BluetoothCallBehavior.DO_NOTHING
        ) {
            // The safe call makes taps do nothing when no model is given, as in the preview.
            model?.onBluetoothCallBehaviorChange(Nova7BluetoothCallBehavior.DO_NOTHING)
        }

        // Lower volume option
        BottomSheetSelectableMenuItem(
            text = stringResource(R.string.deviceSetting_bluetoothCallOptions_lowerVolume),
            isSelected = callBehavior == Nova7BluetoothCallBehavior.ATTENUATE_OTHER_AUDIO
        ) {
            model?.onBluetoothCallBehaviorChange(Nova7BluetoothCallBehavior.ATTENUATE_OTHER_AUDIO)
        }

        // Mute option
        BottomSheetSelectableMenuItem(
            text = stringResource(R.string.deviceSetting_bluetoothCallOptions_mute),
            isSelected = callBehavior == Nova7BluetoothCallBehavior.MUTE_OTHER_AUDIO
        ) {
            model?.onBluetoothCallBehaviorChange(Nova7BluetoothCallBehavior.MUTE_OTHER_AUDIO)
        }

        // Description
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.deviceSetting_bluetoothCallOptions_description),
                modifier = Modifier.weight(1f),
                color = colorResource(id = com.belvenia.arctiscompanion.ui.R.color.grey_70),
                fontSize = 14.sp,
                fontFamily = Font.inter
            )
        }
    }
}

@Preview
@Composable
internal fun Nova7BluetoothCallOptionsWidgetPreview_differentSizes(
    @PreviewParameter(Nova7BluetoothCallOptionsStatePreviewProvider::class) uiState: Nova7ActivityViewModel.UIState
) {
    // Rendered once for each of the provider's three states; with a null model, taps do nothing.
    Nova7BluetoothCallOptionsWidget(uiState, null)
}
