/*
 * Maps Nova Elite filter types to their one-byte device codes and to the app's FilterType, in both
 * directions, one to one for all six types.
 */
package com.belvenia.arctiscompanion.models.device.novaElite.parametricEQ

import com.belvenia.arctiscompanion.eq_presets.FilterType

enum class NovaEliteFilterType(val filterType: Byte) {
    PEAKING(0x01),
    LOWPASS(0x02),
    HIGHPASS(0x03),
    LOWSHELVING(0x04),
    HIGHSHELVING(0x05),
    NOTCH(0x06),

    ;

    companion object {
        /**
         * Lookup by device byte; fromByte returns null for a code with no entry, which callers
         * replace with PEAKING.
         */
        private val map = entries.associateBy(NovaEliteFilterType::filterType)
        fun fromByte(type: Byte): NovaEliteFilterType? = map[type]


        /**
         * Both when expressions are exhaustive, so adding a value to either enum stops compilation
         * until its mapping is added here.
         */
        fun fromFilterType(filterType: FilterType): NovaEliteFilterType {

            return when (filterType) {
                FilterType.PEAKING -> NovaEliteFilterType.PEAKING
                FilterType.LOWPASS -> NovaEliteFilterType.LOWPASS
                FilterType.HIGHPASS -> NovaEliteFilterType.HIGHPASS
                FilterType.LOWSHELVING -> NovaEliteFilterType.LOWSHELVING
                FilterType.HIGHSHELVING -> NovaEliteFilterType.HIGHSHELVING
                FilterType.NOTCH -> NovaEliteFilterType.NOTCH
            }
        }

        /**
         * Inverse of fromFilterType; converting one way and back returns the starting value.
         */
        fun toFilterType(novaEliteFilterType: NovaEliteFilterType): FilterType {
            return when (novaEliteFilterType) {
                NovaEliteFilterType.PEAKING -> FilterType.PEAKING
                NovaEliteFilterType.LOWPASS -> FilterType.LOWPASS
                NovaEliteFilterType.HIGHPASS -> FilterType.HIGHPASS
                NovaEliteFilterType.LOWSHELVING -> FilterType.LOWSHELVING
                NovaEliteFilterType.HIGHSHELVING -> FilterType.HIGHSHELVING
                NovaEliteFilterType.NOTCH -> FilterType.NOTCH
            }
        }
    }


}
