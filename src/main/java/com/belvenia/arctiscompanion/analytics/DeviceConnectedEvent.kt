/*
 * Builds a connection analytics event whose properties are the full HeadsetData, serialized to a
 * string by Jackson and then reparsed as a kotlinx JsonObject so it can be merged.
 */
package com.belvenia.arctiscompanion.analytics

import com.belvenia.arctiscompanion.services.analytics.Event
import com.fasterxml.jackson.databind.ObjectMapper
import com.segment.analytics.kotlin.core.utilities.putAll
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

class DeviceConnectedEvent(state: HeadsetData) : Event("Device Connected", buildJsonObject {}) {
    init {
        val om = ObjectMapper()
        properties = buildJsonObject {
            // Keeps the properties the base Event already holds before the headset fields are
            // added.
            putAll(properties)

            putAll(
                Json.decodeFromString(
                    JsonObject.serializer(),
                    om.writeValueAsString(state)
                )
            )
        }
    }
}
