package com.belvenia.arctiscompanion.analytics

interface AnalyticsService {
    /**
     * Takes any Event subclass, and each subclass sets its own event name and properties.
     */
    fun track(event: Event)
    fun flushQueue()
}
