/*
 * Draws a section title for a bottom sheet: a full-width row with 16 dp of space above and below,
 * holding one line of text in upper case, coloured grey_70 and set in the inter font at 16 sp.
 */
package com.belvenia.arctiscompanion.fragments.settings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.assets.Font

@Composable
internal fun BottomSheetSectionHeader(text: String) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Callers can pass any case, since uppercase() uses the invariant locale and turns "audio"
        // into "AUDIO" whatever the device language; weight 1f gives the text all of the row's
        // width.
        Text(
            text = text.uppercase(),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.grey_70),
            fontSize = 16.sp,
            fontFamily = Font.inter
        )
    }
}
