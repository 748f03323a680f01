/*
 * Timer built on a main-looper Handler, so actions run on the main thread.
 */
package com.belvenia.arctiscompanion.services.util

import android.os.Handler
import android.os.Looper

internal class AndroidTimerImpl : Timer {
    /**
     * Each timer owns its own Handler, so reset clears only callbacks posted through this
     * instance.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun reset() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun runAfterDelay(delay: Long, action: () -> Unit) {
        handler.postDelayed( { action() }, delay)
    }

    override fun resetAndRunAfterDelay(delay: Long, action: () -> Unit) {
        // Cancelling first gives debounce behavior, so only the latest action runs.
        reset()
        runAfterDelay(delay, action)
    }
}
