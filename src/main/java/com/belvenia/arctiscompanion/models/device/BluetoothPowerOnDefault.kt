/*
 * Maps byte codes 0 and 1 to a disabled or enabled setting, and other codes give null.
 */
package com.belvenia.arctiscompanion.models.device

enum class BluetoothPowerOnDefault(val value: Byte) {
    DISABLED(0),
    ENABLED(1);
    
    companion object {
        private val map: Map<Byte, BluetoothPowerOnDefault> = values().associateBy(BluetoothPowerOnDefault::value)
        fun fromByte(type: Byte): BluetoothPowerOnDefault? = map[type]
        /**
         * toByte truncates, so fromInt(257) yields ENABLED.
         */
        fun fromInt(type: Int): BluetoothPowerOnDefault? = map[type.toByte()]
    }
}
