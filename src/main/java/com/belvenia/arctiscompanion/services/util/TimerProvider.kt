/*
 * Factory that lets callers obtain timers without constructing them directly.
 */
package com.belvenia.arctiscompanion.services.util

interface TimerProvider {
    fun provideTimer(): Timer
}
