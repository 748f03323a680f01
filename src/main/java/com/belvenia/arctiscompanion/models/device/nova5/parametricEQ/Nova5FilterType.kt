/*
 * Maps between the device filter-type codes 1–5 and the app's FilterType, with a lookup from raw
 * byte to entry.
 */
package com.belvenia.arctiscompanion.models.device.nova5.parametricEQ

import com.belvenia.arctiscompanion.eq_presets.FilterType

enum class Nova5FilterType(val filterType: Byte) {
    PEAKING(1),
    LOWPASS(2),
    HIGHPASS(3),
    LOWSHELVING(4),
    HIGHSHELVING(5);

    companion object {
        private val map = entries.associateBy(Nova5FilterType::filterType)
        /**
         * Returns null for any byte without an entry, such as 0 or 6.
         */
        fun fromByte(type: Byte) = map[type]
        fun fromFilterType(filterType: FilterType): Nova5FilterType {
            return when (filterType) {
                FilterType.PEAKING -> Nova5FilterType.PEAKING
                FilterType.LOWPASS -> Nova5FilterType.LOWPASS
                FilterType.HIGHPASS -> Nova5FilterType.HIGHPASS
                // There is no notch entry, so NOTCH is encoded as PEAKING and toFilterType never
                // yields NOTCH; a notch read back from the device appears as a peaking filter.
                FilterType.NOTCH -> Nova5FilterType.PEAKING
                FilterType.LOWSHELVING -> Nova5FilterType.LOWSHELVING
                FilterType.HIGHSHELVING -> Nova5FilterType.HIGHSHELVING
            }
        }

        fun toFilterType(nova5FilterType: Nova5FilterType): FilterType {
            return when (nova5FilterType) {
                PEAKING -> FilterType.PEAKING
                LOWPASS -> FilterType.LOWPASS
                HIGHPASS -> FilterType.HIGHPASS
                LOWSHELVING -> FilterType.LOWSHELVING
                HIGHSHELVING -> FilterType.HIGHSHELVING
            }
        }
    }
}
