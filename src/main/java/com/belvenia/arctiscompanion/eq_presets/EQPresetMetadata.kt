/*
 * Holds a preset's short name, which may be null, and its schema versions, which default to the
 * companion's latest ones.
 */
package com.belvenia.arctiscompanion.eq_presets

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EQPresetMetadata(

        @JsonProperty("shortName")
        val shortName: String?,

        @JsonProperty("schemaVersion")
        val schemaVersion: Int = latestSchema,

        @JsonProperty("dataSchemaVersion")
        val dataSchemaVersion: Int = latestDataSchema
) {
    companion object {
        val latestSchema = 1
        val latestDataSchema = 4
    }
}
