/*
 * Builds a device-connected analytics event from the full headset state. Jackson serializes the
 * state to a JSON string, kotlinx parses it back into a JsonObject, and its entries are merged
 * after the "app" tag.
 */
package com.belvenia.arctiscompanion.services.analytics

import com.fasterxml.jackson.databind.ObjectMapper
import com.segment.analytics.kotlin.core.utilities.putAll
import com.belvenia.arctiscompanion.models.device.HeadsetData
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

class DeviceConnectedEvent(state: HeadsetData) : Event("Device Connected", buildJsonObject {}) {

    init {
        properties = buildJsonObject {
            // Copies the tagged properties that Event's init built. Reassigning without this copy
            // would drop the "app" tag.
            putAll(properties)

            val mapper = ObjectMapper()
            val jsonData = Json.decodeFromString<JsonObject>(mapper.writeValueAsString(state))

            // Merged last, so a state field named "app" would replace the tag.
            putAll(jsonData)
        }
    }
}
