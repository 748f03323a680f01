/*
 * Maps a byte to a colour variant, and unmatched bytes become UNDEFINED; since UNDEFINED's own
 * byte is -1, fromInt(255) also returns it.
 */
package com.belvenia.arctiscompanion.models.device.nova7

enum class Nova7ColorSpin(val value: Byte) {
    BLACK(0x00),
    WHITE(0x01),
    MAGENTA(0x02),
    UNDEFINED(-1);

    companion object {
        private val map = entries.associateBy { it.value }

        fun fromByte(type: Byte) = map[type] ?: UNDEFINED

        fun fromInt(type: Int) = map[type.toByte()] ?: UNDEFINED
    }
}
