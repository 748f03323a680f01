/*
 * Builds coroutine scopes on fixed kotlinx dispatchers, with every convenience getter delegating
 * to the single abstract getCoroutineScope, which implementers supply. The getters name
 * Dispatchers directly rather than going through a CoroutineDispatcherProvider.
 */
package com.belvenia.arctiscompanion.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

interface CoroutineScopeProvider {

    fun getMainThreadCoroutineScope(runCoroutinesIndependently: Boolean = false): CoroutineScope =
        getCoroutineScope(Dispatchers.Main, runCoroutinesIndependently)

    fun getDefaultCoroutineScope(runCoroutinesIndependently: Boolean = false): CoroutineScope =
        getCoroutineScope(Dispatchers.Default, runCoroutinesIndependently)

    /**
     * Uses the same Default dispatcher as getDefaultCoroutineScope; only the name differs.
     */
    fun getCPUIntensiveOperationsCoroutineScope(runCoroutinesIndependently: Boolean = false): CoroutineScope =
        getCoroutineScope(Dispatchers.Default, runCoroutinesIndependently)

    fun getIOOperationsCoroutineScope(runCoroutinesIndependently: Boolean = false): CoroutineScope =
        getCoroutineScope(Dispatchers.IO, runCoroutinesIndependently)

    fun getCoroutineScope(dispatcher: CoroutineDispatcher, runCoroutinesIndependently: Boolean): CoroutineScope
}
