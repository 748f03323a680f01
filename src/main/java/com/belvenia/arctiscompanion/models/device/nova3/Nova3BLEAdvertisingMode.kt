/*
 * Converts between the one-byte BLE advertising value and its enum constants through a lookup map,
 * and returns null for unmapped values.
 */
package com.belvenia.arctiscompanion.models.device.nova3

enum class Nova3BLEAdvertisingMode(val value: Byte) {
    DISABLED(0),
    ENABLED(1);

    companion object {
        private val map = values().associateBy(Nova3BLEAdvertisingMode::value)
        fun fromByte(value: Byte) = map[value]

        fun fromInt(value: Int) = map[value.toByte()]
    }
}
