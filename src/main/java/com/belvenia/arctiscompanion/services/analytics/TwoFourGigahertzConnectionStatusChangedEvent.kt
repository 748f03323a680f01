/*
 * Builds an analytics event for a change in the 2.4GHz connection. Its properties hold the "app"
 * tag, the boolean connection status and the headset's base device info. The base info is
 * serialized by Jackson and parsed back into a kotlinx JsonObject.
 */
package com.belvenia.arctiscompanion.services.analytics

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.segment.analytics.kotlin.core.utilities.putAll
import com.belvenia.arctiscompanion.models.device.HeadsetData
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class TwoFourGigahertzConnectionStatusChangedEvent @Throws(JsonProcessingException::class) constructor(
    state: HeadsetData,
    connectionStatus: Boolean
) : Event("2.4GHz Connection Change", buildJsonObject {}) {

    init {
        properties = buildJsonObject {
            putAll(properties)
            // The status is put before the device info, so a device-info key with the same name
            // would overwrite it.
            put("24g_connection_status", connectionStatus)

            val mapper = ObjectMapper()
            val deviceInfo = Json.decodeFromString<JsonObject>(mapper.writeValueAsString(state.getBaseDeviceInfo()))

            putAll(deviceInfo)
        }
    }
}
