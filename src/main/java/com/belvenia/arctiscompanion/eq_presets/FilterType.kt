/*
 * Maps each filter type to the string that Jackson writes and reads for it through the @JsonValue
 * getter.
 */
package com.belvenia.arctiscompanion.eq_presets

import com.fasterxml.jackson.annotation.JsonValue

enum class FilterType(@get:JsonValue val filterType: String) {
    LOWPASS("lowPass"),

    HIGHPASS("highPass"),

    NOTCH("notchFilter"),

    PEAKING("peakingEQ"),

    LOWSHELVING("lowShelving"),

    HIGHSHELVING("highShelving");

    companion object {
        /**
         * Any unknown string falls back to PEAKING, so "bandPass" yields PEAKING instead of an
         * error.
         */
        fun fromString(value: String): FilterType = entries.find { it.filterType == value } ?: PEAKING
    }
}
