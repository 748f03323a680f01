/*
 * Draws the localized "learn more" label as 18sp bold Inter text. Because it extends RowScope, it
 * can only be called inside a Row's content.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.assets.Font

@Composable
fun RowScope.LearnMoreText() {
    Text(
        text = stringResource(R.string.learn_more),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Font.inter
    )
}
