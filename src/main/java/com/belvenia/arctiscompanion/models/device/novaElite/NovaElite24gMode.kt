/*
 * Maps mode byte codes to constants; fromInt keeps only the Int's low byte and yields null when
 * nothing matches.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaElite24gMode(val value: Byte) {
    HI_RES(0x00),
    RANGE(0x01);

    companion object {
        private val map = NovaElite24gMode.values().associateBy(NovaElite24gMode::value)
        fun fromInt(type: Int) = map[type.toByte()]
    }
}
