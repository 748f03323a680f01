/*
 * Translates a call behaviour byte into one of three constants; both lookups return null for any
 * byte outside 0x00 to 0x02.
 */
package com.belvenia.arctiscompanion.models.device.nova7

enum class Nova7BluetoothCallBehavior(val value: Byte) {

    DO_NOTHING(0x00),
    ATTENUATE_OTHER_AUDIO(0x01),
    MUTE_OTHER_AUDIO(0x02);

    companion object {
        private val map = entries.associateBy { it.value }

        fun fromByte(value: Byte) = map[value]

        fun fromInt(value: Int) = map[value.toByte()]
    }
}
