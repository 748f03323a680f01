/*
 * Draws a dark, rounded card with an uppercase title row, an optional icon and subtitle, and a
 * content slot supplied by the caller. Card stacks these in a Column. The icon and subtitle are
 * drawn only when they are given, and the child lambda runs once inside a Box at the bottom.
 * CardPreview renders a sample card inside MaterialTheme for the IDE preview.
 */
package com.belvenia.arctiscompanion.ui.ui_components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.assets.Font

@Composable
fun Card(
    title: String,
    subtitle: String? = null,
    @DrawableRes icon: Int? = null,
    iconDescription: String? = null,
    child: @Composable () -> Unit
) {
    // Modifier order matters here: clip comes before background so the black fill takes the 10dp
    // rounded corners, and padding comes last so it insets the content inside the fill rather than
    // outside it.
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(R.color.black_primary))
            .padding(horizontal = 16.dp, vertical = 16.dp),
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width the icon leaves free, so a long title wraps
            // instead of pushing the icon off the row.
            Text(
                modifier = Modifier.weight(1f),
                text = title.uppercase(),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 14.sp,
                fontFamily = Font.inter,
                color = Color.White
            )
            // When icon is null, no Image is emitted and the title spans the whole row.
            icon?.let {
                Image(
                    painterResource(icon),
                    contentDescription = iconDescription,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }

        // Both null and "" hide the subtitle, so its 5dp top gap disappears as well.
        if (!subtitle.isNullOrEmpty()) {
            Text(
                modifier = Modifier.padding(top = 5.dp)
                    .fillMaxWidth(),
                text = subtitle,
                fontSize = 12.sp,
                lineHeight = 14.sp,
                fontFamily = Font.inter,
                color = colorResource(R.color.grey_70)
            )

        }

        // The 13dp top padding separates the content slot from the header, and the content is
        // pinned to the top-start corner.
        Box(
            modifier = Modifier.padding(top = 13.dp, bottom = 0.dp).fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            child.invoke()
        }
    }
}

@Preview
@Composable
fun CardPreview() {
    MaterialTheme {
        // No icon is passed, so the preview shows only the title, subtitle and content.
        Card(
            title = "Title",
            subtitle = "Subtitle"
        ) {
            Text(
                text = "Content",
                fontSize = 12.sp,
                color = Color.White
            )
        }
    }
}
