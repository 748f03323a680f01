/*
 * Holds one equalizer band as a mutable data class, and Jackson maps each field to the JSON key of
 * the same name.
 */
package com.belvenia.arctiscompanion.eq_presets

import com.fasterxml.jackson.annotation.JsonProperty

data class Filter(
    @JsonProperty("enabled") var enabled: Boolean,
    @JsonProperty("qFactor") var qFactor: Float,
    @JsonProperty("frequency") var frequency: Float,
    @JsonProperty("gain") var gain: Float,
    @JsonProperty("type") var type: FilterType
)
