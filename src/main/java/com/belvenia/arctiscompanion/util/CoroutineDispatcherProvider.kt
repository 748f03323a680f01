/*
 * Puts the main and default dispatchers behind an interface and adds two CoroutineScope extensions
 * that launch a block on one of them, so the dispatcher comes from whichever provider is passed in
 * rather than being fixed.
 */
package com.belvenia.arctiscompanion.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface CoroutineDispatcherProvider {
    val main: CoroutineDispatcher
    val default: CoroutineDispatcher
}

fun CoroutineScope.launchBackground(
    dispatcherProvider: CoroutineDispatcherProvider,
    block: suspend CoroutineScope.() -> Unit,
): Job {
    // The provider's dispatcher replaces the scope's own, while the scope's Job stays the parent.
    return this.launch(
        context = dispatcherProvider.default,
        block = block,
    )
}

fun CoroutineScope.launchMain(
    dispatcherProvider: CoroutineDispatcherProvider,
    block: suspend CoroutineScope.() -> Unit,
): Job {
    return this.launch(
        context = dispatcherProvider.main,
        block = block,
    )
}
