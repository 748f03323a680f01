/*
 * Maps ANC level bytes 1 to 3 to constants; both lookups return null for any other value,
 * including 0.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteANCLevel(val value: Byte) {

    LOW(0x01),
    MIDDLE(0x02),
    HIGH(0x03);

    companion object {
        private val map = NovaEliteANCLevel.values().associateBy(NovaEliteANCLevel::value)
        fun fromByte(value: Byte) = map[value]
        fun fromInt(value: Int) = map[value.toByte()]
    }
}
