/*
 * Makes a new scope on each call: a SupervisorJob stops one failing child from cancelling its
 * siblings, while the plain Job that CoroutineScope otherwise adds lets one failure cancel the
 * whole scope.
 */
package com.belvenia.arctiscompanion.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class CoroutineScopeProviderImpl : CoroutineScopeProvider {
    override fun getCoroutineScope(dispatcher: CoroutineDispatcher, runCoroutinesIndependently: Boolean): CoroutineScope {
        return if (runCoroutinesIndependently) {
            CoroutineScope(dispatcher + SupervisorJob())
        } else {
            CoroutineScope(dispatcher)
        }
    }
}
