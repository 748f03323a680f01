/*
 * Wraps a preset's parametric EQ settings under the JSON key parametricEQ and skips any other
 * keys.
 */
package com.belvenia.arctiscompanion.models.eqPresets

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.belvenia.arctiscompanion.eq_presets.ParametricEQ

@JsonIgnoreProperties(ignoreUnknown = true)
data class EQPresetData(
        @JsonProperty("parametricEQ") val parametricEQ: ParametricEQ
)
