/*
 * Builds an analytics event for one changed setting, recording its name and its old and new
 * values. The values are untyped and are converted to JSON elements by the Segment toJsonElement
 * helper.
 */
package com.belvenia.arctiscompanion.analytics

import com.belvenia.arctiscompanion.services.analytics.Event
import com.segment.analytics.kotlin.core.utilities.putAll
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SettingChangedEvent(
    settingName: String,
    oldValue: Any,
    newValue: Any
) : Event("Setting Changed", buildJsonObject {}) {
    init {
        properties = buildJsonObject {
            putAll(properties)

            put("setting", settingName)
            put("value_old", oldValue.toJsonElement())
            put("value_new", newValue.toJsonElement())
        }
    }
}
