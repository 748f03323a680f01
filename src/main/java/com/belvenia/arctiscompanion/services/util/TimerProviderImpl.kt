/*
 * Returns a new Android timer per call, so timers never share pending callbacks.
 */
package com.belvenia.arctiscompanion.services.util

internal class TimerProviderImpl : TimerProvider {
    override fun provideTimer(): Timer {
        return AndroidTimerImpl()
    }
}
