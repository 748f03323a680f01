/*
 * Draws one choice in a bottom-sheet list as a full-width row built on ClickableRow, with the
 * label on the left and a checkmark on the right only while isSelected is true. Taps go straight
 * to onClick, and the item holds no selection state of its own, so the caller must change
 * isSelected for the checkmark to move.
 */
package com.belvenia.arctiscompanion.fragments.settings.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvenia.arctiscompanion.ui.assets.Font

@Composable
internal fun BottomSheetSelectableMenuItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    ClickableRow(Modifier.fillMaxWidth(), vertical = Alignment.CenterVertically, onClick = onClick) {
        // Weight 1f pushes the checkmark to the row's end, and the 16 dp top and bottom padding
        // sets the row's height.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),
            color = colorResource(com.belvenia.arctiscompanion.ui.R.color.grey_100),
            fontSize = 16.sp,
            fontFamily = Font.inter
        )
        if (isSelected) {
            Image(
                painter = painterResource(com.belvenia.arctiscompanion.R.drawable.checkmark),
                contentDescription = "selected icon"
            )
        }
    }
}
