/*
 * Builds a setting-change analytics event. It records the setting's name and its old and new
 * values alongside the "app" tag.
 */
package com.belvenia.arctiscompanion.services.analytics

import com.segment.analytics.kotlin.core.utilities.putAll
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SettingChangedEvent(settingName: String, oldValue: Any, newValue: Any) : Event("Setting Changed", buildJsonObject {}) {

    init {
        properties = buildJsonObject {
            putAll(properties)
            put("setting", settingName)
            // Both values are untyped, so Segment's toJsonElement helper converts them to JSON.
            put("value_old", oldValue.toJsonElement())
            put("value_new", newValue.toJsonElement())
        }
    }
}
