/*
 * Builds a settings-change analytics event that holds only the fields that differ between two
 * HeadsetData snapshots. Both snapshots are serialized by Jackson and reparsed as JsonObject, then
 * jsonDiff runs in both directions so "old" holds the prior values and "new" holds the current
 * ones. The device's identity fields are added at the top level.
 */
package com.belvenia.arctiscompanion.analytics

import com.belvenia.arctiscompanion.services.analytics.Event
import com.fasterxml.jackson.databind.ObjectMapper
import com.segment.analytics.kotlin.core.utilities.putAll
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

class DeviceSettingChangedEvent(
    oldState: HeadsetData,
    newState: HeadsetData
) : Event("Device Settings Changed", buildJsonObject {}) {
    init {
        properties = buildJsonObject {
            putAll(properties)

            val om = ObjectMapper()
            val oldJson =
                Json.decodeFromString(JsonObject.serializer(), om.writeValueAsString(oldState))
            val newJson =
                Json.decodeFromString(JsonObject.serializer(), om.writeValueAsString(newState))

            val oldDiff = jsonDiff(oldJson, newJson)
            // The arguments are reversed here, so a field present only in newState appears in
            // newDiff but not in oldDiff, and the other way round.
            val newDiff = jsonDiff(newJson, oldJson)

            put("old", oldDiff.toJsonElement())
            put("new", newDiff.toJsonElement())

            putAll(
                Json.decodeFromString(
                    JsonObject.serializer(),
                    om.writeValueAsString(newState.baseDeviceInfo)
                )
            )
        }
    }

    // Recurses into nested objects and keeps a nested key only when its subtree has differences,
    // and compares other values by equality. For example, first {fw:{a:1,b:2},n:x} and second
    // {fw:{a:1,b:3},n:x} give {fw:{b:2}}. Keys that exist only in secondJson are not included.
    private fun jsonDiff(firstJson: JsonObject, secondJson: JsonObject): Map<String, JsonElement> {
        val diff = LinkedHashMap<String, JsonElement>()
        for (field in firstJson) {
            if (firstJson[field.key] is JsonObject && secondJson[field.key] is JsonObject) {
                val deeperDiff = jsonDiff(
                    firstJson[field.key] as JsonObject,
                    secondJson[field.key] as JsonObject
                )
                if (deeperDiff.isNotEmpty()) {
                    diff[field.key] = deeperDiff.toJsonElement()
                }
            } else {
                if (firstJson[field.key] != null && firstJson[field.key] != secondJson[field.key]) {
                    diff[field.key] = firstJson[field.key]!!
                }
            }
        }
        return diff
    }
}
