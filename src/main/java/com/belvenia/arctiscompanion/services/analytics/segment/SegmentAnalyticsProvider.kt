/*
 * Passes each track, flush and add call straight to the wrapped Segment client, so callers depend
 * only on AnalyticsProvider.
 */
package com.belvenia.arctiscompanion.services.analytics.segment

import com.belvenia.arctiscompanion.services.analytics.AnalyticsProvider
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.platform.Plugin
import kotlinx.serialization.json.JsonObject

/**
 * AnalyticsProvider backed by a Segment client.
 */
class SegmentAnalyticsProvider(private val analytics: Analytics) : AnalyticsProvider {
    override fun track(name: String, properties: JsonObject) {
        // The properties go through unchanged as the event's JSON payload.
        analytics.track(name, properties)
    }

    override fun flush() {
        analytics.flush()
    }

    override fun add(plugin: Plugin) {
        analytics.add(plugin)
    }
}
