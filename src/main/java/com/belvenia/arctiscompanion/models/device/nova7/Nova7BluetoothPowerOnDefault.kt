/*
 * Maps a byte to OFF or ON; both lookups return null for any other byte.
 */
package com.belvenia.arctiscompanion.models.device.nova7

enum class Nova7BluetoothPowerOnDefault(val value: Byte) {
    OFF(0x00),
    ON(0x01);

    companion object {
        private val map = entries.associateBy { it.value }

        fun fromByte(value: Byte) = map[value]

        fun fromInt(value: Int) = map[value.toByte()]
    }
}
