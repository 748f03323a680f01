/*
 * Builds a titled Card holding one row: a fixed label and the volume limiter's Toggle, centred
 * vertically. title defaults to a string resource, so callers can change only the card heading and
 * not the row label.
 */
package com.belvenia.arctiscompanion.ui.ui_components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.assets.Font

/**
 * Card with the volume limiter's on/off toggle. Stateless: the toggle shows isEnabled and only
 * reports a tap through onToggleChange.
 */
@Composable
fun VolumeLimiterWidget(
    title: String = stringResource(id = R.string.volume_limiter),
    isEnabled: Boolean,
    onToggleChange: (Boolean) -> Unit
) {
    Card(title) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the width the Toggle leaves, so the toggle sits at
            // the row's end whatever the text length.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.volumelimiterwidget_toggle_title),
                color = colorResource(id = R.color.grey_100),
                fontFamily = Font.inter
            )
            Toggle(checked = isEnabled, onCheckedChange = onToggleChange)
        }
    }
}
