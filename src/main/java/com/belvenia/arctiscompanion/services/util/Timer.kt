/*
 * Contract for cancelling and scheduling delayed actions.
 */
package com.belvenia.arctiscompanion.services.util

interface Timer {
    fun reset()

    fun runAfterDelay(delay: Long, action: () -> Unit)

    fun resetAndRunAfterDelay(delay: Long, action: () -> Unit)
}
