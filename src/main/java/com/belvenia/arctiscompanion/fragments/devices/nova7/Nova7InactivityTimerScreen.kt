/*
 * Renders the Nova 7 inactivity timer picker in Compose. It shows one selectable row for each
 * option in the UI state, then a grey line of explanatory text. Choices go through the view model:
 * a tap passes the option's value to onInactivityTimerChange, and the selected highlight comes
 * from the state the model emits. A preview entry point drives the same screen with a fixed state
 * from a PreviewParameterProvider and no model, so taps there have no effect.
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
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.fragments.settings.components.BottomSheetSelectableMenuItem
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.nova7.Nova7State
import com.belvenia.arctiscompanion.ui.assets.Font
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel

/**
 * When state is null, model must be non-null, because its observed state is read through the !!
 * operator; passing a state alone renders without any model.
 */
@Composable
fun Nova7InactivityTimerScreen(
    state: Nova7ActivityViewModel.UIState? = null,
    model: Nova7ActivityViewModel? = null
) {
    // An explicitly given state wins over the model's observed state
    val uiState = state ?: model!!.observeUIState.collectAsState().value

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 21.dp, vertical = 21.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Items appear in list order, and nothing here toggles the highlight locally: it
            // follows whatever isSelected the next emitted state carries.
            uiState.inactivityTimerOptions.forEach {
                // With a null model, as in the preview, the click lambda does nothing.
                BottomSheetSelectableMenuItem(
                    text = it.title,
                    isSelected = it.isSelected,
                    onClick = { model?.onInactivityTimerChange(it.value) }
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the text the row's remaining width, so a long description wraps
                // instead of overflowing.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.deviceSetting_inactivityTimer_description),
                    fontSize = 14.sp,
                    color = colorResource(com.belvenia.arctiscompanion.ui.R.color.grey_70),
                    fontFamily = Font.inter
                )
            }
        }
}

@Composable
fun Nova7InactivityTimerScreenPreview_differentSizes(
    @PreviewParameter(Nova7InactivityTimerStatePreviewProvider::class) uiState: Nova7ActivityViewModel.UIState
) {
    // A null model makes the screen use this state directly and leaves the item clicks inert.
    Nova7InactivityTimerScreen(uiState, null)
}

private class Nova7InactivityTimerStatePreviewProvider : PreviewParameterProvider<Nova7ActivityViewModel.UIState> {
    override val values: Sequence<Nova7ActivityViewModel.UIState>
        get() {
            // The screen reads only inactivityTimerOptions, so this device state just satisfies
            // the UIState constructor.
            val nova7State = Nova7State(inactivityTimer = 0)
            val presetNameState1 = EQPresetNameState()
            val presetNameState2 = EQPresetNameState()
            // The second option is marked selected, so the preview shows both the plain and the
            // highlighted item.
            val optionsList = listOf(
                Nova7ActivityViewModel.MenuOption(0, "NEVER!", false),
                Nova7ActivityViewModel.MenuOption(1, "1 minute", true)
            )
            // A single-element sequence yields exactly one preview rendering.
            return sequenceOf(
                Nova7ActivityViewModel.UIState(
                    device = nova7State,
                    inactivityTimerOptions = optionsList,
                    currentlySelectedSpeakerEQPresetName = presetNameState2,
                    currentlySelectedMicEQPresetName = presetNameState1
                )
            )
        }
}
