/*
 * Draws a titled card holding one slider for the boom microphone's noise setting and, only when an
 * on-ear config is given, a second slider below it. Both sliders use the same four localized
 * labels. Each slider gets the caller's current value as its starting position and reports changes
 * through the caller's callback, so the widget keeps no state of its own.
 */
package com.belvenia.arctiscompanion.ui.ui_components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvenia.arctiscompanion.ui.R

@Composable
fun MicNoiseControlWidget(
    title: String,
    boomMicTitle: String,
    boomMicRange: SliderRange,
    boomMicValue: Int,
    boomMicOnChange: (Int) -> Unit,
    onEarMic: MicNoiseControlWidgetOnEarConfig?
) {
    // The labels are looked up with stringResource on each composition, and the Int in every pair
    // is null. Sharing this one list keeps both sliders' labels identical.
    val labelLog = listOf<Pair<String, Int?>>(
        Pair(stringResource(R.string.off), null),
        Pair(stringResource(R.string.low), null),
        Pair(stringResource(R.string.medium), null),
        Pair(stringResource(R.string.high), null),
    )

    Card(title) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Slider(
                    boomMicTitle,
                    labelLog,
                    boomMicRange,
                    initialPosition = boomMicValue,
                    onSlideValueChanged = boomMicOnChange
                )
            }

            // A null onEarMic drops the whole second row, so only the boom slider shows. The 12.dp
            // top padding spaces the rows apart only when both are present.
            if (onEarMic != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Slider(
                        onEarMic.title,
                        labelLog,
                        onEarMic.range,
                        initialPosition = onEarMic.value,
                        onSlideValueChanged = onEarMic.onValueChanged
                    )
                }
            }
        }
    }
}

/**
 * Shows both sliders with SliderRange(0, 3, 1): the boom slider starts at 0 and the on-ear slider
 * at 3. The callbacks do nothing.
 */
@Preview
@Composable
fun MicNoiseControlWidgetPreview() {
    MicNoiseControlWidget(
        "Noise Cancellation",
        "Boom microphone",
        SliderRange(0, 3, 1),
        0,
        {},
        MicNoiseControlWidgetOnEarConfig("On-ear microphone", SliderRange(0, 3, 1), 3, {})
    )
}
