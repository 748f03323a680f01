/*
 * Draws a full-width header row with a white back icon button pinned to the start edge and a bold,
 * centered white title. Tapping the icon calls the caller's onBackClick.
 */
package com.belvenia.arctiscompanion.ui.ui_components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.assets.Font
import com.belvenia.arctiscompanion.ui.assets.toComposeColor

@Composable
fun HeaderWithBackButton(
    title: String,
    onBackClick: () -> Unit,
    @DrawableRes backIconRes: Int,
    modifier: Modifier = Modifier
) {
    // Box stacks its children, so the button and the title share one row instead of sitting side
    // by side. The caller's modifier is applied first, then full width and padding are added.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 0.dp)
    ) {
        IconButton(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(48.dp),
            onClick = onBackClick,
        ) {
            // The icon is tinted white whatever colours the drawable has, and screen readers read
            // the go_back string for it.
            Icon(
                painter = painterResource(id = backIconRes),
                contentDescription = stringResource(R.string.go_back),
                tint = R.color.white.toComposeColor()
            )
        }

        // The 48 dp horizontal padding equals the button's size, so a long title stays centered
        // without running under the button.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 48.dp),
            text = title,
            color = R.color.white.toComposeColor(),
            fontSize = 18.sp,
            fontFamily = Font.inter,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
