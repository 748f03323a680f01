/*
 * Maps byte codes 0 to 2 to call options, and any other code gives null.
 */
package com.belvenia.arctiscompanion.models.device

enum class BluetoothCallOption(val value: Byte) {
    DO_NOTHING(0),
    LOWER_VOLUME(1),
    MUTE(2);
    
    companion object {
        private val map: Map<Byte, BluetoothCallOption> = values().associateBy(BluetoothCallOption::value)
        fun fromByte(type: Byte): BluetoothCallOption? = map[type]
        /**
         * toByte keeps only the low eight bits, so fromInt(258) yields MUTE.
         */
        fun fromInt(type: Int): BluetoothCallOption? = map[type.toByte()]
    }
}
