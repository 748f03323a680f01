/*
 * Translates status bytes into pairing and connection states, with any unmatched byte falling back
 * to UNPAIRED_NOT_SEARCHING.
 */
package com.belvenia.arctiscompanion.models.device.nova7

enum class Nova724gStatus(val value: Byte) {
    UNPAIRED_NOT_SEARCHING(0x00),
    UNPAIRED_SEARCHING(0x01),
    PAIRED_NOT_CONNECTED(0x02),
    PAIRED_CONNECTED(0x03);

    fun toInt(): Int = when (value) {
        0x01.toByte() -> 0x01
        0x02.toByte() -> 0x02
        0x03.toByte() -> 0x03
        else -> 0x00
    }

    companion object {
        private val map = entries.associateBy { it.value }

        fun fromByte(type: Byte) = map[type] ?: UNPAIRED_NOT_SEARCHING

        /**
         * Only the low byte of the Int is kept, so 0x103 resolves to PAIRED_CONNECTED.
         */
        fun fromInt(type: Int) = map[type.toByte()] ?: UNPAIRED_NOT_SEARCHING
    }
}
