/*
 * Builds a card of microphone sliders for volume, boom sidetone, an optional on-ear sidetone row
 * and mute LED brightness. Each slider gets its range, its starting value and its change callback
 * from the caller, and the widget keeps no state of its own. The on-ear sidetone row is set up by
 * a builder lambda run against a new MicLevelsWidgetOnEarSidetoneConfig. Two light/dark previews
 * render it with sample values.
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
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.assets.ImageResource

/**
 * Sidetone values are passed through only when enabled. For example, boomSidetoneEnabled = false
 * with boomSidetone = 6 gives that slider a starting position of 0. Its callback stays wired
 * either way.
 */
@Composable
fun MicLevelsWidget(
    title: String,
    brandIcon: ImageResource? = null,
    micVolumeSliderRange: SliderRange,
    micVolume: Int,
    onMicVolumeSliderValueChanged: (Int) -> Unit,
    boomSidetoneSliderRange: SliderRange,
    boomSidetone: Int,
    boomSidetoneEnabled: Boolean = false,
    onBoomSidetoneSliderValueChanged: (Int) -> Unit,
    onEarSidetone: (MicLevelsWidgetOnEarSidetoneConfig.() -> Unit)?,
    muteBrightnessSliderRange: SliderRange,
    muteBrightness: Int,
    onMuteBrightnessSliderValueChanged: (Int) -> Unit,
)
{
    // Each label pairs display text with an optional drawable id. Only the volume labels carry
    // icons.
    val micVolumeLabels = listOf(
        stringResource(R.string.lowVolume) to R.drawable.volume_low,
        stringResource(R.string.fullVolume) to R.drawable.volume_full
    )

    // Shared by both sidetone sliders, so the boom and on-ear rows show the same two end labels.
    val sidetoneLabels = listOf(
        stringResource(R.string.off) to null,
        stringResource(R.string.high) to null
    )

    // Unlike the other label lists, this one has three entries, including a middle "medium" label.
    val muteBrightnessLabels = listOf(
        stringResource(R.string.off) to null,
        stringResource(R.string.medium) to null,
        stringResource(R.string.high) to null
    )
    
    // A null brandIcon makes both the icon and its description null.
    Card(
        title,
        icon = brandIcon?.imageRes,
        iconDescription = brandIcon?.contentDescription
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Slider(
                    title = stringResource(R.string.volume),
                    labels = micVolumeLabels,
                    sliderRange = micVolumeSliderRange,
                    initialPosition = micVolume,
                    onSlideValueChanged = onMicVolumeSliderValueChanged,
                )
            }
            // The 12.dp top padding on this row and the following rows spaces them below the
            // volume row.
            Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                // Falls back to 0 when boomSidetoneEnabled is false, as described above.
                Slider(
                    title = stringResource(R.string.boomSidetone),
                    labels = sidetoneLabels,
                    sliderRange = boomSidetoneSliderRange,
                    initialPosition = if (boomSidetoneEnabled) boomSidetone else 0,
                    onSlideValueChanged = onBoomSidetoneSliderValueChanged,
                )
            }
            // The first let runs only for a non-null lambda. It applies the lambda to a fresh
            // config, and apply returns that config, so the second let receives the filled-in
            // values. A null onEarSidetone yields null here and the row is skipped. A new config
            // is built on every recomposition.
            onEarSidetone?.let { MicLevelsWidgetOnEarSidetoneConfig().apply(it) }?.let {
                Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Reads range, value, enabled flag and callback from the config. A disabled
                    // config starts the slider at 0, whatever its value.
                    Slider(
                        title = stringResource(R.string.onEarSidetone),
                        labels = sidetoneLabels,
                        sliderRange = it.levelRange,
                        initialPosition = if (it.isEnabled) it.value else 0,
                        onSlideValueChanged = it.onValueChanged,
                    )
                }
            }
            Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Slider(
                    title = stringResource(R.string.muteLEDBrightness),
                    labels = muteBrightnessLabels,
                    sliderRange = muteBrightnessSliderRange,
                    initialPosition = muteBrightness,
                    onSlideValueChanged = onMuteBrightnessSliderValueChanged,
                )
            }
        }
    }
}

/**
 * Preview with the unmuted microphone icon, both sidetones enabled, and no-op callbacks.
 */
@PreviewLightDark
@Composable
fun MicLevelsWidgetPreview_unmuted_differentSizes() {
    MicLevelsWidget(
        title = "Mic Levels",
        brandIcon = ImageResource(R.drawable.microphone_unmuted),
        micVolumeSliderRange = SliderRange(1, 10, 1),
        micVolume = 5,
        onMicVolumeSliderValueChanged = {},
        boomSidetoneSliderRange = SliderRange(0, 10, 1),
        boomSidetone = 6,
        boomSidetoneEnabled = true,
        onBoomSidetoneSliderValueChanged = {},
        onEarSidetone = {
            levelRange = SliderRange(0, 10, 1)
            value = 7
            isEnabled = true
            onValueChanged = {}
        },
        muteBrightnessSliderRange = SliderRange(0, 10, 1),
        muteBrightness= 8,
        onMuteBrightnessSliderValueChanged = {}
    )
}

/**
 * Same sample values as the unmuted preview; only the brand icon differs.
 */
@PreviewLightDark
@Composable
fun MicLevelsWidgetPreview_muted_differentSizes() {
    MicLevelsWidget(
        title = "Mic Levels",
        brandIcon = ImageResource(R.drawable.microphone_muted),
        micVolumeSliderRange = SliderRange(1, 10, 1),
        micVolume = 5,
        onMicVolumeSliderValueChanged = {},
        boomSidetoneSliderRange = SliderRange(0, 10, 1),
        boomSidetone = 6,
        boomSidetoneEnabled = true,
        onBoomSidetoneSliderValueChanged = {},
        onEarSidetone = {
            levelRange = SliderRange(0, 10, 1)
            value = 7
            isEnabled = true
            onValueChanged = {}
        },
        muteBrightnessSliderRange = SliderRange(0, 10, 1),
        muteBrightness= 8,
        onMuteBrightnessSliderValueChanged = {}
    )
}
