package com.belvenia.arctiscompanion.ui.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * For a screen drawn behind the system bars: fills the window, paints the theme background behind
 * the bars unless transparent, and keeps the content clear of the status bar and, when
 * enableBottomInset, of the navigation bar.
 */
@Composable
fun Modifier.edgeToEdge(transparent: Boolean = true, enableBottomInset: Boolean = true): Modifier {
    val background = if (transparent) Color.Transparent else MaterialTheme.colorScheme.background
    val modifier = fillMaxSize().background(background).windowInsetsPadding(WindowInsets.statusBars)
    return if (enableBottomInset) modifier.windowInsetsPadding(WindowInsets.navigationBars) else modifier
}
