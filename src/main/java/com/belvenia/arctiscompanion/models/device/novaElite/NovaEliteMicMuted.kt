/*
 * Decodes the mic mute state: fromInt(1) gives MUTED, fromInt(0) gives NOT_MUTED, and any other
 * value gives null.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteMicMuted(val value: Byte) {
    NOT_MUTED(0x00),
    MUTED(0x01);

    companion object {
        private val map = values().associateBy(NovaEliteMicMuted::value)

        fun fromInt(value: Int) = map[value.toByte()]
    }
}
