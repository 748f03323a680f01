/*
 * Records the schema and data schema versions of a stored preset; the companion holds the latest
 * value of each version.
 */
package com.belvenia.arctiscompanion.models.eqPresets

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EQPresetMetadata(
        @JsonProperty("schemaVersion") val schemaVersion: Int,
        @JsonProperty("dataSchemaVersion") val dataSchemaVersion: Int
) {
    companion object {
        val latestSchema = 1
        val latestDataSchema = 4
    }
}
