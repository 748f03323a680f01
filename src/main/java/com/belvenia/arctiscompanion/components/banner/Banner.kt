/*
 * Draws a full-width dark card with rounded corners that holds one row: an optional leading icon,
 * caller-supplied content, flexible space, and an optional close icon. Banner draws the icon from
 * an ImageResource only when both its image id and its content description are present. The close
 * icon appears only when onClose is given, and tapping it invokes that callback. A preview renders
 * one banner with a warning icon and a text child.
 */
package com.belvenia.arctiscompanion.components.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.assets.ImageResource

/**
 * Passing null for resource or onClose drops the matching icon, which leaves the row with only
 * child and the spacer.
 */
@Composable
fun Banner(
    resource: ImageResource?,
    onClose: (() -> Unit)?,
    child: @Composable () -> Unit
) {
    // Clip comes before background so the fill follows the rounded corners, and padding comes last
    // so it insets the content inside the filled area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(color = colorResource(R.color.black_primary))
            .padding(horizontal = 10.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            resource?.imageRes?.let { imageRes ->
                resource.contentDescription?.let { contentDescription ->
                    Image(
                        painter = painterResource(imageRes),
                        contentDescription = contentDescription,
                        modifier = Modifier.padding(end = 10.dp)
                    )
                }
            }
            child()
            // The weighted spacer takes all leftover row width, so the close icon sits at the
            // trailing edge however narrow child is.
            Spacer(Modifier.weight(1f))
            // Clickable is set on the icon alone, so taps elsewhere on the banner do nothing.
            onClose?.let { onCloseAction ->
                Image(
                    painter = painterResource(com.belvenia.arctiscompanion.R.drawable.close),
                    contentDescription = stringResource(com.belvenia.arctiscompanion.R.string.general_close),
                    modifier = Modifier.clickable { onCloseAction() }
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun Banner_differentSizes() {
    Banner(
        ImageResource(com.belvenia.arctiscompanion.R.drawable.warning, ""),
        onClose = {},
        child = { Text(text = "This is a banner") }
    )
}
