/*
 * Maps a colour number to its spin colour.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteSpinColor(val colorValue: Int) {
    BLACK(0),
    WHITE(1),
    SAGE_AND_GOLD(2),
    UNKNOWN(0xFF);

    companion object {
        /**
         * Any unmatched number, such as 3, yields BLACK rather than null or UNKNOWN.
         */
        fun fromInt(value: Int) = NovaEliteSpinColor.entries.firstOrNull { it.colorValue == value } ?: BLACK
    }
}
