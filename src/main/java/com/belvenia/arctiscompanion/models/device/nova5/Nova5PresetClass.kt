/*
 * Maps a preset class code to custom or non-custom.
 */
package com.belvenia.arctiscompanion.models.device.nova5

enum class Nova5PresetClass(val value: Byte) {
    NON_CUSTOM(0x00),
    CUSTOM(0x01);

    companion object {
        private val map = entries.associateBy(Nova5PresetClass::value)
        /**
         * toByte keeps only the low 8 bits, so 257 maps to CUSTOM, and a code with no entry gives
         * null.
         */
        fun fromInt(type: Int) = map[type.toByte()]
    }
}
