/*
 * Pairs a preset's data with its metadata under the "data" and "metadata" JSON keys.
 */
package com.belvenia.arctiscompanion.eq_presets

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Holds all infos about a specific Equalizer preset
 */
data class EQPresetDataDTO(

        @JsonProperty("data")
        val data: EQPresetData,

        @JsonProperty("metadata")
        val metadata: EQPresetMetadata,
) {

    /**
     * Ignored so that serializing this object does not re-enter its own lazy getter.
     */
    @get:JsonIgnore
    val toSonarModelJsonString: String by lazy {
        ObjectMapper().writeValueAsString(this)
    }
}
