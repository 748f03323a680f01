/*
 * Wraps a ParametricEQ as a preset's data; Jackson skips unknown JSON fields when reading it.
 */
package com.belvenia.arctiscompanion.eq_presets

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EQPresetData(

    @JsonProperty("parametricEQ")
    val parametricEQ: ParametricEQ,
)
