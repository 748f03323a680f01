/*
 * Builds a settings-change analytics event that reports only the headset fields that differ
 * between two states. Both states go through Jackson to JSON text and are then parsed into kotlinx
 * JsonObjects. They are diffed in each direction, so "old" holds the prior values and "new" the
 * updated ones. The base device info of the new state is then merged in.
 */
package com.belvenia.arctiscompanion.services.analytics

import com.fasterxml.jackson.databind.ObjectMapper
import com.segment.analytics.kotlin.core.utilities.putAll
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import com.belvenia.arctiscompanion.models.device.HeadsetData
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

class DeviceSettingChangedEvent(oldState: HeadsetData, newState: HeadsetData) : Event("Device Settings Changed", buildJsonObject {}) {

    init {
        properties = buildJsonObject {
            putAll(properties)

            val mapper = ObjectMapper()
            val oldStateMap = Json.decodeFromString<JsonObject>(mapper.writeValueAsString(oldState))
            val newStateMap = Json.decodeFromString<JsonObject>(mapper.writeValueAsString(newState))

            // diff is old minus new and reverseDiff is new minus old. For old {volume:5,
            // eq:{bass:1,treble:2}} and new {volume:7, eq:{bass:1,treble:3}}, "old" becomes
            // {volume:5, eq:{treble:2}} and "new" becomes {volume:7, eq:{treble:3}}. A key present
            // only in the new state shows up only under "new".
            val diff = jsonDiff(oldStateMap, newStateMap)
            val reverseDiff = jsonDiff(newStateMap, oldStateMap)
            put("old", diff.toJsonElement())
            put("new", reverseDiff.toJsonElement())

            val deviceInfo = Json.decodeFromString<JsonObject>(mapper.writeValueAsString(newState.getBaseDeviceInfo()))
            putAll(deviceInfo)
        }
    }

    // Entries of firstJson whose values differ from secondJson, recursing into nested objects.
    private fun jsonDiff(firstJson: JsonObject, secondJson: JsonObject): Map<String, JsonElement> {
        val diff = mutableMapOf<String, JsonElement>()

        for (entry in firstJson) {
            // Recurses only when both sides are objects. If one side is an object and the other is
            // not, the whole first value is recorded.
            if (firstJson[entry.key] is JsonObject && secondJson[entry.key] is JsonObject) {
                val deepDiff = jsonDiff(firstJson[entry.key] as JsonObject, secondJson[entry.key] as JsonObject)
                // Omitting empty nested diffs keeps unchanged sub-objects out of the payload.
                if (deepDiff.isNotEmpty()) {
                    diff[entry.key] = deepDiff.toJsonElement()
                }
            } else if (firstJson[entry.key] != null && firstJson[entry.key] != secondJson[entry.key]) {
                diff[entry.key] = firstJson[entry.key]!!
            }
        }
        return diff
    }
}
