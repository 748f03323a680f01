/*
 * Maps single-bit status bytes to constants; fromInt uses the Int's low byte and returns null when
 * nothing matches.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteBTStatus(val value: Byte) {

    READY(0x01),
    LOST(0x02),
    BUSY(0x04),
    ERROR(0x08);


    companion object {
        private val map = NovaEliteBTStatus.values().associateBy(NovaEliteBTStatus::value)
        fun fromInt(type: Int) = map[type.toByte()]
    }
}
