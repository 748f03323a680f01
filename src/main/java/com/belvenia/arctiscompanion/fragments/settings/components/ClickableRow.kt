/*
 * Wraps a Row so that the whole row shows a ripple and calls onClick when tapped. The arrangement,
 * alignment and RowScope content are passed through unchanged.
 */
package com.belvenia.arctiscompanion.fragments.settings.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun ClickableRow(
    modifier: Modifier = Modifier,
    horizontal: Arrangement.Horizontal = Arrangement.Start,
    vertical: Alignment.Vertical = Alignment.Top,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Remembered so that the same interaction source lasts across recompositions and press state
    // is not lost while a ripple is showing.
    val interactionSource = remember { MutableInteractionSource() }
    // The caller's modifiers come before clickable, so any padding they add falls outside the tap
    // and ripple area.
    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            onClick = onClick
        ),
        horizontalArrangement = horizontal,
        verticalAlignment = vertical,
        content = content
    )
}
