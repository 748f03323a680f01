/*
 * Builds an analytics event for a change in the headset's 2.4GHz link, recording the status as a
 * boolean under the STATUS_24G key together with the headset's identity fields.
 */
package com.belvenia.arctiscompanion.analytics

import com.belvenia.arctiscompanion.services.analytics.Event
import com.fasterxml.jackson.databind.ObjectMapper
import com.segment.analytics.kotlin.core.utilities.putAll
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class TwoFourGigahertzConnectionStatusChangedEvent(
    state: HeadsetData,
    connectionStatus: Boolean
) : Event("2.4GHz Connection Change", buildJsonObject {}) {
    init {
        properties = buildJsonObject {
            putAll(properties)

            // Only the status passed in is recorded, and no previous value is kept.
            put(AnalyticsSettingNames.STATUS_24G, connectionStatus)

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
