package com.belvenia.arctiscompanion.eq_presets

/**
 * Enum that holds all possible device related to EQ
 */
enum class EQPresetPeripheralDevice(val value: Int) {
    SPEAKER(0),
    MICROPHONE(1);

    companion object {
        private val map = entries.associateBy { it.value }

        /**
         * Unknown values such as 5 fall back to SPEAKER instead of throwing.
         */
        fun fromInt(type: Int): EQPresetPeripheralDevice = map[type] ?: EQPresetPeripheralDevice.SPEAKER
    }
}
