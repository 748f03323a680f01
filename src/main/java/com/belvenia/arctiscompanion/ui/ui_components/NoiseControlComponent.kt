/*
 * Draws a headset noise-control card in which the caller owns all state and the widget only
 * reports user actions through its callbacks. A switch shows whether noise control is on. When it
 * is on, the card adds an ANC/Transparency button pair and a slider. The slider's range, labels
 * and position are picked from the active mode on each composition. When it is off, both are
 * replaced by a short message. A preview renders the card once for each of three statuses.
 */
package com.belvenia.arctiscompanion.ui.ui_components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.assets.Font

@Composable
fun NoiseControlWidget(
    title: String,
    ancSliderRange: SliderRange,
    transparencySliderRange: SliderRange,
    ancSliderValue: Int,
    transparencySliderValue: Int,
    ancLabelList: List<Pair<String, Int?>>,
    transparencyLabelList: List<Pair<String, Int?>>,
    noiseControlStatus: NoiseControlType,
    headphoneImageId: Int?,
    onNoiseControlToggleChecked: (Boolean) -> Unit,
    onSliderValueChanged: (Int) -> Unit,
    onAncButtonClicked: () -> Unit,
    onTransparencyButtonClicked: () -> Unit
) {
    // Every status except OFF counts as on, so both ANC and TRANSPARENCY show the full set of
    // controls.
    val isNoiseControlOn = noiseControlStatus != NoiseControlType.OFF
    
    // Only TRANSPARENCY selects the transparency set. Any other status, OFF included, falls back
    // to the ANC set. With the preview's values, TRANSPARENCY yields (SliderRange(1, 10, 1), two
    // labels, 5) and ANC yields (SliderRange(1, 3, 1), three labels, 2). For OFF the ANC triple is
    // still built but goes unused, because the slider is only composed when noise control is on.
    fun getCurrentSliderConfig(): Triple<SliderRange, List<Pair<String, Int?>>, Int> {
        return when (noiseControlStatus) {
            NoiseControlType.TRANSPARENCY -> Triple(transparencySliderRange, transparencyLabelList, transparencySliderValue)
            else -> Triple(ancSliderRange, ancLabelList, ancSliderValue)
        }
    }
    
    // The destructuring order must match the Triple order built above: range, then labels, then
    // value. Swapping them would not compile, because the value is an Int while the range and
    // labels have other types.
    val (currentSliderRange, currentLabelList, currentSliderValue) = getCurrentSliderConfig()
    
    // The image id is passed straight through and may be null, as in the preview's OFF case.
    Card(title, "", headphoneImageId) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Noise Control Toggle Button
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight gives the title all the width the toggle does not use, which pushes
                // the toggle to the row's end.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.noisecontrolwidget_toggle_title),
                    color = colorResource(id = R.color.grey_100),
                    fontFamily = Font.inter
                )
                // The checked value comes only from noiseControlStatus. The callback forwards the
                // requested state without changing anything here, so a new position is drawn from
                // this value only after the caller passes a new status.
                Toggle(
                    checked = isNoiseControlOn,
                    onCheckedChange = { onNoiseControlToggleChecked(it) }
                )
            }
            
            // Show rest of controls if noise control is on
            if (isNoiseControlOn) {
                // ANC/Transparency Toggle Buttons
                val buttons = listOf(
                    Pair(stringResource(id = R.string.anc), NoiseControlType.ANC),
                    Pair(stringResource(id = R.string.transparency), NoiseControlType.TRANSPARENCY)
                )
                
                // Each button pairs a label with its enum value, and a click is turned back into
                // one of the two mode callbacks. Any other value is ignored. The preselected
                // button is the current status, which in this branch is never OFF. The slider
                // below reports raw values through onSliderValueChanged and does not say which
                // mode they belong to. The caller must relate each value to noiseControlStatus.
                ToggleButtonsGroup(
                    buttons = buttons,
                    onButtonClicked = { selectedItem ->
                        when (selectedItem) {
                            NoiseControlType.ANC -> onAncButtonClicked()
                            NoiseControlType.TRANSPARENCY -> onTransparencyButtonClicked()
                            else -> {}
                        }
                    },
                    initiallySelectedButton = noiseControlStatus
                )

                // Noise Control Slider
                Slider(
                    title = null,
                    labels = currentLabelList,
                    sliderRange = currentSliderRange,
                    modifier = Modifier.fillMaxWidth(),
                    initialPosition = currentSliderValue,
                    onSlideValueChanged = { onSliderValueChanged(it) }
                )
            } else {
                // Shown instead of the buttons and slider whenever the status is OFF, with 8dp of
                // vertical padding.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 8.dp),
                    text = stringResource(id = R.string.noisecontrolwidget_noisecontroloff_message),
                    color = colorResource(id = R.color.grey_100),
                    fontSize = 14.sp,
                    fontFamily = Font.inter
                )
            }
        }
    }
}

/**
 * Stacks three instances with the same ranges and values, so only the status and image differ
 * between them.
 */
@Composable
@Preview(showBackground = true)
fun NoiseControlWidgetPreview() {
    // Every label pair has null as its second element. Three ANC labels sit beside a 1–3 range,
    // and two transparency labels sit beside a 1–10 range.
    val ancLabels = listOf(
        Pair(LocalContext.current.getString(R.string.low), null),
        Pair(LocalContext.current.getString(R.string.medium), null),
        Pair(LocalContext.current.getString(R.string.high), null)
    )
    val transparencyLabels = listOf(
        Pair(LocalContext.current.getString(R.string.low), null),
        Pair(LocalContext.current.getString(R.string.high), null)
    )
    
    MaterialTheme {
        Column {
            Text("Transparency On")
            // Slider uses the transparency range 1–10 at position 5 with the two transparency
            // labels.
            NoiseControlWidget(
                title = "Headset Noise Control",
                ancSliderRange = SliderRange(1, 3, 1),
                transparencySliderRange = SliderRange(1, 10, 1),
                ancSliderValue = 2,
                transparencySliderValue = 5,
                ancLabelList = ancLabels,
                transparencyLabelList = transparencyLabels,
                noiseControlStatus = NoiseControlType.TRANSPARENCY,
                headphoneImageId = R.drawable.transparency,
                onNoiseControlToggleChecked = {},
                onSliderValueChanged = {},
                onAncButtonClicked = {},
                onTransparencyButtonClicked = {}
            )
            Text("ANC On")
            // Slider uses the ANC range 1–3 at position 2 with the three ANC labels.
            NoiseControlWidget(
                title = "Headset Noise Control",
                ancSliderRange = SliderRange(1, 3, 1),
                transparencySliderRange = SliderRange(1, 10, 1),
                ancSliderValue = 2,
                transparencySliderValue = 5,
                ancLabelList = ancLabels,
                transparencyLabelList = transparencyLabels,
                noiseControlStatus = NoiseControlType.ANC,
                headphoneImageId = R.drawable.anc,
                onNoiseControlToggleChecked = {},
                onSliderValueChanged = {},
                onAncButtonClicked = {},
                onTransparencyButtonClicked = {}
            )
            Text("Noise control off")
            // OFF shows the message instead of the buttons and slider, and passes a null image id.
            NoiseControlWidget(
                title = "Headset Noise Control",
                ancSliderRange = SliderRange(1, 3, 1),
                transparencySliderRange = SliderRange(1, 10, 1),
                ancSliderValue = 2,
                transparencySliderValue = 5,
                ancLabelList = ancLabels,
                transparencyLabelList = transparencyLabels,
                noiseControlStatus = NoiseControlType.OFF,
                headphoneImageId = null,
                onNoiseControlToggleChecked = {},
                onSliderValueChanged = {},
                onAncButtonClicked = {},
                onTransparencyButtonClicked = {}
            )
        }
    }
}
