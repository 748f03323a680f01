/*
 * Base for analytics events. Each event holds a name and JSON properties, and init appends an
 * "app" tag after the supplied entries. Subclasses pass an empty object and rebuild the properties
 * in their own init.
 */
package com.belvenia.arctiscompanion.services.analytics

import com.segment.analytics.kotlin.core.utilities.putAll
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

abstract class Event(val name: String, properties: JsonObject) {

    /**
     * Mutable because subclass init blocks run after this init and replace the value.
     */
    var properties: JsonObject

    init {
        this.properties = buildJsonObject {
            putAll(properties)
            put("app", "arctis-companion-app")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Event

        // Compares serialized text, so the same entries in a different order are unequal.
        if (properties.toString() != other.properties.toString()) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }
}
