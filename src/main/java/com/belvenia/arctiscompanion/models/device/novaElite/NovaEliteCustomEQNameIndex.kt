/*
 * Maps index bytes 0 to 3 to custom EQ name slots; fromByte returns null for any other byte.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteCustomEQNameIndex(val value: Byte) {
    TWO_FOUR(0x00),
    BLUETOOTH(0x01),
    TWO_FOUR_GAME(0x02),
    MIC(0x03);

    companion object {
        private val map = NovaEliteCustomEQNameIndex.values().associateBy(NovaEliteCustomEQNameIndex::value)
        fun fromByte(type: Byte) = map[type]
    }
}
