package com.belvenia.arctiscompanion.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/**
 * Starts block once when this call enters the composition and never restarts it on
 * recomposition; it is cancelled when the call leaves the composition.
 */
@Composable
fun RunOnceLaunchedEffect(block: suspend CoroutineScope.() -> Unit) {
    LaunchedEffect(Unit, block)
}
