/*
 * Declares a sink that records single analytics events and flushes queued ones.
 */
package com.belvenia.arctiscompanion.services.analytics

interface AnalyticsService {
    fun track(event: Event)
    fun flushQueue()
}
