/*
 * Maps integer color codes to named colors.
 */
package com.belvenia.arctiscompanion.models.device.gameBuds

import java.util.NoSuchElementException

enum class GameBudsSpinColor(val colorValue: Int) {
    BLACK(0),
    WHITE(1),
    ORANGE(2);

    companion object {
        /**
         * Scans the entries for a matching code, and an unmatched value such as 5 falls back to
         * BLACK instead of throwing.
         */
        fun fromInt(value: Int): GameBudsSpinColor {
            return try {
                entries.first { it.colorValue == value }
            } catch (e: NoSuchElementException) {
                BLACK
            }
        }
    }
}
