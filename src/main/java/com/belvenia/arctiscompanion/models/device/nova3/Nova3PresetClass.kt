/*
 * Maps a raw preset-class value to NON_CUSTOM or CUSTOM through a lookup keyed on each entry's
 * byte.
 */
package com.belvenia.arctiscompanion.models.device.nova3

/**
 * Represents the preset classification on Nova 3 headsets
 * 
 */
enum class Nova3PresetClass(val value: Byte)  {
    NON_CUSTOM(0x00),
    CUSTOM(0x01);

    companion object {
        private val map = Nova3PresetClass.entries.associateBy(Nova3PresetClass::value)
        /**
         * Only the low byte of type is kept, so 0x101 gives CUSTOM; any other unmatched byte gives
         * null.
         */
        fun fromInt(type: Int) = map[type.toByte()]
    }
}
