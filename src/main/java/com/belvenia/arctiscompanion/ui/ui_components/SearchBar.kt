/*
 * Draws a single-line search field on a rounded dark background, with a search icon at the left, a
 * hint while the text is empty, and a clear button at the right while text is present. The caller
 * holds the text: edits and the clear button both go through onValueChange, and the field changes
 * only once the caller passes the new value back.
 */
package com.belvenia.arctiscompanion.ui.ui_components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.assets.Font
import com.belvenia.arctiscompanion.ui.assets.toComposeColor

@Composable
fun SearchBar(
    value: String,
    onValueChange: (String) -> Unit,
    hint: String,
    @DrawableRes searchIconRes: Int,
    @DrawableRes clearIconRes: Int,
    modifier: Modifier = Modifier
) {
    // Pressing the keyboard's Search key only clears focus through this manager; no separate
    // search callback is fired.
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    // Box stacks its children, so the text field, search icon and clear button overlap and are
    // placed by align; this padding insets all three.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = R.color.black_primary.toComposeColor(),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {

        val textStyle = TextStyle(
            color = R.color.grey_100.toComposeColor(),
            fontSize = 16.sp,
            fontFamily = Font.inter
        )
        val cursorBrush = SolidColor(R.color.purple_100.toComposeColor())
        val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
        val keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() })

        // The 36dp start padding keeps text off the search icon at the same start edge; the end
        // padding is 36dp only while value is non-empty, leaving room for the clear button.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            textStyle = textStyle,
            singleLine = true,
            cursorBrush = cursorBrush,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 36.dp, end = if (value.isNotEmpty()) 36.dp else 0.dp)
                .align(Alignment.CenterStart)
                .focusRequester(focusRequester),
            decorationBox = { innerTextField ->
                if (value.isEmpty()) {
                    // The hint shows only while value is empty, so typing one character removes it
                    // on the next recomposition.
                    Text(
                        text = hint,
                        fontSize = 16.sp,
                        color = R.color.grey_40.toComposeColor(),
                        fontFamily = Font.inter
                    )
                }
                innerTextField()
            }
        )

        // Declared after the text field, so it draws on top of it; it has no click handler.
        Icon(
            painter = painterResource(searchIconRes),
            contentDescription = "Search",
            tint = R.color.grey_40.toComposeColor(),
            modifier = Modifier
                .align(Alignment.CenterStart)
        )

        // Clicking sends "" to onValueChange; once the caller applies it, this button disappears
        // and the hint returns.
        if (value.isNotEmpty()) {
            IconButton(
                onClick = { onValueChange("") },
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                Icon(
                    painter = painterResource(clearIconRes),
                    contentDescription = "Clear",
                    tint = R.color.grey_40.toComposeColor()
                )
            }
        }
    }
}
