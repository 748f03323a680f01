/*
 * Turns a raw color code into a Nova3SpinColor, falling back to UNKNOWN for any code with no
 * matching entry.
 */
package com.belvenia.arctiscompanion.models.device.nova3

import java.util.NoSuchElementException

enum class Nova3SpinColor(val colorValue: Int) {
    BLACK(0x00),
    WHITE(0x01),
    AQUA(0x02),
    LAVENDER(0x03),
    UNKNOWN(0xFF);

    companion object {
        /**
         * first throws NoSuchElementException when no entry matches, such as 0x07, and the catch
         * turns that into UNKNOWN.
         */
        fun fromInt(value: Int) = try {
            Nova3SpinColor.entries.first { it.colorValue == value }
        } catch (e: NoSuchElementException) {
            UNKNOWN
        }
    }
}
