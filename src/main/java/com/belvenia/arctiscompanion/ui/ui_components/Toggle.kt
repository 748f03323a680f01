/*
 * Wraps the Material 3 Switch in the app's purple and grey palette, with an empty thumb. The
 * switch is controlled: it shows the checked value the caller passes and forwards taps to
 * onCheckedChange. The caller must update checked for it to flip.
 */
package com.belvenia.arctiscompanion.ui.ui_components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.belvenia.arctiscompanion.ui.R

@Composable
fun Toggle(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier
) {
    val containerColorOn = colorResource(id = R.color.purple_90)
    val toggleBackgroundColorOn = colorResource(id = R.color.trout_60)
    val toggleBackgroundColorOff = colorResource(id = R.color.grey_100)

    Switch(
        checked = checked,
        onCheckedChange = {
            onCheckedChange?.invoke(it)
        },
        modifier = modifier.minimumInteractiveComponentSize(),
        thumbContent = {},
        colors = SwitchDefaults.colors(
            checkedThumbColor = toggleBackgroundColorOff,
            checkedTrackColor = containerColorOn,
            checkedBorderColor = containerColorOn,
            uncheckedThumbColor = toggleBackgroundColorOff,
            uncheckedTrackColor = toggleBackgroundColorOn,
            uncheckedBorderColor = toggleBackgroundColorOn
        )
    )
}

@Preview
@Composable
fun TogglePreview() {
    MaterialTheme {
    }
}
