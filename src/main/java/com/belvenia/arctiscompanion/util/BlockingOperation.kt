/*
 * Wraps suspend blocks in a shared atomic counter and fires the optional callback when the count
 * returns to zero, so overlapping calls fire it only once, after the last one ends.
 */
package com.belvenia.arctiscompanion.util

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts running blocking operations and notifies once all of them have finished
 */
class BlockingOperation {
    var onDoneRunningAllBlockingOperations: (suspend () -> Unit)? = null

    private val runningBlockCounter = AtomicInteger(0)

    val isCurrentlyBlocked: Boolean
        get() = runningBlockCounter.get() > 0

    suspend fun runBlockingOperation(block: suspend () -> Unit) {
        try {
            runningBlockCounter.incrementAndGet()

            block.invoke()
        } finally {
            // Runs even when the block throws, so the count still drops and the callback still
            // fires.
            if (runningBlockCounter.decrementAndGet() == 0) {
                onDoneRunningAllBlockingOperations?.invoke()
            }
        }
    }
}
