/*
 * Shows two tappable rows for the headset's power options: the default Bluetooth power option and
 * the inactivity timer. Each row has a fixed label above the currently selected value, which is
 * read from a UIState. That state comes either from the caller or from the view model's observed
 * flow. Tapping a row only passes a Nova7PowerOptionsFragment.Sheet value to goToScreen, so
 * opening the sheet and changing settings happen elsewhere.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova7

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.belvenia.arctiscompanion.fragments.settings.components.ClickableRow
import com.belvenia.arctiscompanion.ui.R as UiR
import com.belvenia.arctiscompanion.ui.assets.Font
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel

/**
 * At least one of state or model must be non-null, because with both null the model!! call throws.
 * When the model is used, collectAsState recomposes the screen each time observeUIState emits.
 */
@Composable
fun Nova7PowerOptionsScreen(
    state: Nova7ActivityViewModel.UIState? = null,
    model: Nova7ActivityViewModel? = null,
    goToScreen: (Nova7PowerOptionsFragment.Sheet) -> Unit
) {
    // A given state (e.g. from a preview) takes precedence over the model's observed state
    val result = (state ?: model!!.observeUIState.collectAsState().value)

    // The outer column adds 21dp padding on every side and stacks the rows from the top left.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 21.dp, vertical = 21.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A tap anywhere in this row asks for the BLUETOOTH_DEFAULT sheet.
        ClickableRow(
            Modifier.fillMaxWidth(),
            vertical = Alignment.CenterVertically,
            onClick = { goToScreen(Nova7PowerOptionsFragment.Sheet.BLUETOOTH_DEFAULT) }
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label is larger and uses grey_100; the value line below is smaller and uses
                // grey_70, with 12dp padding above and below the pair.
                Text(
                    stringResource(R.string.deviceSetting_bluetoothDefault),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 4.dp),
                    color = colorResource(UiR.color.grey_100),
                    fontSize = 16.sp,
                    fontFamily = Font.inter,
                )
                // The text comes from whichever state was chosen above, so it follows the model's
                // latest emission.
                Text(
                    result.selectedBTPowerOptionText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 0.dp, bottom = 12.dp),
                    color = colorResource(UiR.color.grey_70),
                    fontSize = 14.sp,
                    fontFamily = Font.inter,
                )
            }
        }

        // Same layout as the Bluetooth row, but this one asks for the INACTIVITY_TIMER sheet and
        // shows selectedInactivityTimerText.
        ClickableRow(
            Modifier.fillMaxWidth(),
            vertical = Alignment.CenterVertically,
            onClick = {goToScreen(Nova7PowerOptionsFragment.Sheet.INACTIVITY_TIMER)}
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(R.string.deviceSetting_inactivityTimer),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 4.dp),
                    color = colorResource(UiR.color.grey_100),
                    fontSize = 16.sp,
                    fontFamily = Font.inter,
                )
                Text(
                    result.selectedInactivityTimerText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 0.dp, bottom = 12.dp),
                    color = colorResource(UiR.color.grey_70),
                    fontSize = 14.sp,
                    fontFamily = Font.inter,
                )
            }
        }
    }
}

/**
 * Renders one preview per state from Nova7PowerOptionsStatePreviewProvider. The model is left
 * null, which is fine because state is always set, and goToScreen is an empty lambda.
 */
@Preview
@Composable
fun Nova7PowerOptionsScreenPreview_differentSizes(
    @PreviewParameter(Nova7PowerOptionsStatePreviewProvider::class) uiState: Nova7ActivityViewModel.UIState
) {
    Nova7PowerOptionsScreen(
        state = uiState
    ) { }
}
