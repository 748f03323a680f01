/*
 * Encodes whether the volume limiter is enabled as byte 0 or 1.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteVolumeLimiter(val value: Byte) {

    DISABLED(0x00),
    ENABLED(0x01);

    companion object {
        private val map = entries.associateBy { it.value }
        /**
         * Only the low byte counts, so 256 gives DISABLED, and unmatched bytes give null.
         */
        fun fromInt(value: Int) = map[value.toByte()]
        fun fromByte(value: Byte) = map[value]
    }
}
