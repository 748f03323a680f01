/*
 * Builds a factory-reset analytics event that carries only the headset's identity fields from
 * baseDeviceInfo (name, firmware versions and serial number), not its full settings state. The map
 * is written to JSON by Jackson and reparsed as a kotlinx JsonObject before it is merged.
 */
package com.belvenia.arctiscompanion.analytics

import com.belvenia.arctiscompanion.services.analytics.Event
import com.fasterxml.jackson.databind.ObjectMapper
import com.segment.analytics.kotlin.core.utilities.putAll
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

class FactoryResetEvent(state: HeadsetData) : Event("Factory Reset", buildJsonObject {}) {
    init {
        properties = buildJsonObject {
            putAll(properties)

            val om = ObjectMapper()
            putAll(
                Json.decodeFromString(
                    JsonObject.serializer(),
                    om.writeValueAsString(state.baseDeviceInfo)
                )
            )
        }
    }
}
