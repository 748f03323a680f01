/*
 * Contract for recording analytics events and flushing any queued ones on demand.
 */
package com.belvenia.arctiscompanion.analytics

import com.belvenia.arctiscompanion.services.analytics.Event

interface AnalyticsService {
    fun track(event: Event)
    fun flushQueue()
}
