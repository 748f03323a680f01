/*
 * Maps a mute byte to OFF or ON and returns UNKNOWN otherwise; UNKNOWN's own byte is -1, so
 * fromByte(-1) also yields UNKNOWN.
 */
package com.belvenia.arctiscompanion.models.device.nova7

enum class Nova7MicMuteState(val value: Byte) {
    OFF(0x00),
    ON(0x01),
    UNKNOWN(-1);

    companion object {
        private val map = entries.associateBy { it.value }

        fun fromByte(value: Byte) = map[value] ?: UNKNOWN

        fun fromInt(value: Int) = map[value.toByte()] ?: UNKNOWN
    }
}
