/*
 * Wraps caller-supplied settings content in a Material 3 modal bottom sheet and draws its own
 * handle bar and back-arrow header above it. The sheet body is a ColumnScope, so the handle, the
 * header and the caller's content stack top to bottom in that order. Dismissal and back navigation
 * stay with the caller as separate callbacks, and the composable keeps no state of its own.
 */
package com.belvenia.arctiscompanion.fragments.settings.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvenia.arctiscompanion.ui.assets.Font

/**
 * Modal sheet with a back arrow and title header above caller content. onDismiss handles dismissal
 * of the whole sheet, while onBack only handles a tap on the arrow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetContainer (
    onDismiss: () -> Unit,
    onBack: () -> Unit,
    title: String,
    content: @Composable() (ColumnScope.() -> Unit)
) {
    // Swiping the sheet down or tapping outside it calls onDismiss, not onBack. The transparent
    // scrim leaves the screen behind undimmed.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = colorResource(com.belvenia.arctiscompanion.ui.R.color.black_secondary),
        scrimColor = colorResource(com.belvenia.arctiscompanion.ui.R.color.transparent),
        // The drag handle is drawn inside the sheet content below
        dragHandle = {},
    ) {
        // The ColumnScope align centers this box, and with it the handle bar, across the sheet's
        // width.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding comes before size, so the bar is 32×4 dp inside a 24 dp tall slot. The 10 dp
            // corner radius is more than half the 4 dp height, so the bar renders as a pill. The
            // content lambda is empty because only the fill color is drawn, and the semantics
            // label lets accessibility services announce the bar.
            Surface(modifier = Modifier
                .padding(vertical = 10.dp)
                .size(width = 32.dp, height = 4.dp)
                .clip(RoundedCornerShape(10.dp))
                .semantics { contentDescription = "drag handle" },
                color = colorResource(com.belvenia.arctiscompanion.ui.R.color.trout_secondary_20)
            ) {
            }
        }

        // The 4 dp top padding separates the header from the handle's slot.
        Box(modifier = Modifier.padding(top = 4.dp), contentAlignment = Alignment.CenterStart) {
            // The arrow comes first and the title takes the rest of the row.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Padding comes before width and clickable, so the 24 dp inset is not tappable.
                // aspectRatio(1F) makes the target 48×48 dp, and ContentScale.Inside only shrinks
                // the drawable, never enlarges it.
                Image(
                    painterResource(id = com.belvenia.arctiscompanion.R.drawable.arrow_back),
                    contentDescription = "go back",
                    modifier = Modifier
                        .padding(start = 24.dp)
                        .width(48.dp)
                        .aspectRatio(1F)
                        .clickable(onClick = onBack),
                    contentScale = ContentScale.Inside
                )
                // The third positional argument is the text color. Because the row aligns to the
                // top, the 12 dp top padding lowers the title toward the arrow's middle.
                Text(
                    title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 12.dp),
                    colorResource(com.belvenia.arctiscompanion.ui.R.color.white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Font.inter,
                )
            }
        }


        // Caller content runs last, in the sheet's ColumnScope, so it sits below the header and
        // can use column modifiers.
        content()
    }
}
