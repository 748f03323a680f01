package com.belvenia.arctiscompanion.util.extensions

import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs the [blockToRunEachRetry] block every [timeBetweenRetry]
 * and waits [maxAttempts] times.
 *
 * If this [CompletableDeferred] can't be completed in time, [onTimeout]
 * will be executed.
 */
suspend fun <T> CompletableDeferred<T>.awaitWithTimeout(
    scope: CoroutineScope? = null,
    timeBetweenRetry: Duration,
    maxAttempts: Int,
    blockToRunEachRetry: (currentAttempt: Int) -> Any?,
    onTimeout: () -> Result<T>
): T {
    var currentAttempt = 1

    (scope ?: CoroutineScope(coroutineContext)).launch {
        while (currentAttempt <= maxAttempts && isActive && !isCompleted) {
            blockToRunEachRetry(currentAttempt)
            currentAttempt += 1
            delay(timeBetweenRetry)
        }
        // A reply can arrive during the last delay, so onTimeout must not overwrite it.
        if (isCompleted) return@launch
        completeWith(onTimeout())
    }

    return await()
}
