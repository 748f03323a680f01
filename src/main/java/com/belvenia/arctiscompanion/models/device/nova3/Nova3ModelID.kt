package com.belvenia.arctiscompanion.models.device.nova3

import java.util.NoSuchElementException

/**
 * Represents the Model ID of a Nova3 headset or dongle.
 *
 */
enum class Nova3ModelID(val modelIDValue: Int) {
    PC(0x01),
    PLAYSTATION(0x02),
    XBOX(0x03),
    UNKNOWN(0xFF);

    companion object {
        /**
         * A value with no matching entry falls back to UNKNOWN instead of throwing. 0xFF also maps
         * to UNKNOWN.
         */
        fun fromInt(value: Int) = try {
            Nova3ModelID.entries.first { it.modelIDValue == value }
        } catch (e: NoSuchElementException) {
            UNKNOWN
        }
    }
}
