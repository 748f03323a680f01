/*
 * An EQ preset read from JSON, skipping unknown fields, with its parametric EQ data and schema
 * metadata. Only custom presets can be deleted, and the flat preset is the built-in one named
 * Flat.
 */
package com.belvenia.arctiscompanion.models.eqPresets

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EQPreset(
        @JsonProperty("id") val id: String,
        @JsonProperty("name") val name: String,
        @JsonProperty("isCustom") val isCustom: Boolean,
        @JsonProperty("isFavorite") val isFavorite: Boolean,
        @JsonProperty("data") val data: EQPresetData,
        @JsonProperty("metadata") val metadata: EQPresetMetadata
) {
    val canDeletePreset : Boolean
        get() = isCustom

    fun isFlatPreset() : Boolean {
        return name == "Flat" && !isCustom
    }
}
