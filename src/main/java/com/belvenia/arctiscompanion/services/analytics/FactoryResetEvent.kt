/*
 * Builds a factory-reset analytics event. Its properties are the "app" tag plus the headset's base
 * device info, which goes through Jackson to JSON text and is parsed back by kotlinx.
 */
package com.belvenia.arctiscompanion.services.analytics

import com.fasterxml.jackson.databind.ObjectMapper
import com.segment.analytics.kotlin.core.utilities.putAll
import com.belvenia.arctiscompanion.models.device.HeadsetData
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

class FactoryResetEvent(state: HeadsetData) : Event("Factory Reset", buildJsonObject {}) {

    init {
        properties = buildJsonObject {
            putAll(properties)

            val mapper = ObjectMapper()
            // Unlike DeviceConnectedEvent, this sends only the base device info, not the full
            // state.
            val jsonData = Json.decodeFromString<JsonObject>(mapper.writeValueAsString(state.getBaseDeviceInfo()))

            putAll(jsonData)
        }
    }
}
