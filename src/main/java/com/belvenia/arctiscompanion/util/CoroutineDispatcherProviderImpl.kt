/*
 * Supplies the standard kotlinx Main and Default dispatchers for the dispatcher provider
 * interface.
 */
package com.belvenia.arctiscompanion.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CoroutineDispatcherProviderImpl : CoroutineDispatcherProvider {
    override val main: CoroutineDispatcher = Dispatchers.Main

    override val default: CoroutineDispatcher = Dispatchers.Default
}
