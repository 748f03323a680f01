/*
 * Represents a ten-band parametric equalizer as an enabled flag and ten named Filter fields, which
 * Jackson serializes as filter1 through filter10. newInstance builds one from an ordered list, and
 * getFilters turns it back into a list in the same order.
 */
package com.belvenia.arctiscompanion.eq_presets

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

data class ParametricEQ(
    @JsonProperty("enabled") var enabled: Boolean,
    @JsonProperty("filter1") var filter1: Filter,
    @JsonProperty("filter2") var filter2: Filter,
    @JsonProperty("filter3") var filter3: Filter,
    @JsonProperty("filter4") var filter4: Filter,
    @JsonProperty("filter5") var filter5: Filter,
    @JsonProperty("filter6") var filter6: Filter,
    @JsonProperty("filter7") var filter7: Filter,
    @JsonProperty("filter8") var filter8: Filter,
    @JsonProperty("filter9") var filter9: Filter,
    @JsonProperty("filter10") var filter10: Filter
) {
    companion object {
        fun newInstance(
            enabled: Boolean,
            filters: List<Filter>
        ): ParametricEQ {
            if (filters.size != 10) {
            }

            // Positions map directly, so filters[0] becomes filter1; a list shorter than ten
            // throws IndexOutOfBoundsException, and entries past the tenth are ignored.
            return ParametricEQ(
                enabled,
                filters[0],
                filters[1],
                filters[2],
                filters[3],
                filters[4],
                filters[5],
                filters[6],
                filters[7],
                filters[8],
                filters[9]
            )
        }
    }

    @JsonIgnore
    fun getFilters(): List<Filter> = listOf(
        filter1, filter2, filter3, filter4, filter5, filter6, filter7, filter8, filter9, filter10
    )
}
