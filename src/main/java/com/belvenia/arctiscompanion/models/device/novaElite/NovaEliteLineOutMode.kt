/*
 * Maps line output mode codes to speakers or stream. The codes start at 0x01, so a lookup of 0
 * returns null.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteLineOutMode(val value: Byte) {
    SPEAKERS(0x01),
    STREAM(0x02);

    companion object {
        private val map = NovaEliteLineOutMode.values().associateBy(NovaEliteLineOutMode::value)
        fun fromByte(value: Byte) = map[value]

        fun fromInt(value: Int) = map[value.toByte()]
    }
}
