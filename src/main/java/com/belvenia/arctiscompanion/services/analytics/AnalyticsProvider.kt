/*
 * Common face of an analytics backend: it tracks named events, flushes its queue and accepts
 * Segment plugins.
 */
package com.belvenia.arctiscompanion.services.analytics

import com.segment.analytics.kotlin.core.platform.Plugin

import kotlinx.serialization.json.JsonObject

interface AnalyticsProvider {
    fun track(
        name: String,
        properties: JsonObject,
    )
    fun flush()
    fun add(plugin: Plugin)
}
