package com.belvenia.arctiscompanion.models.device.nova3

/**
 * Represents the LE Audio connection status of a Nova 3 headset.
 *
 */
enum class Nova3LEAudioStatus(val value: Byte) {
    LE_AUDIO_DISCONNECTED(0x00),
    LE_AUDIO_CONNECTED(0x01);

    companion object {
        private val map = entries.associateBy(Nova3LEAudioStatus::value)
        fun fromByte(value: Byte) = map[value]
        /**
         * Only the low byte is kept, so 0x101 maps to LE_AUDIO_CONNECTED. Other values give null.
         */
        fun fromInt(value: Int) = map[value.toByte()]
    }
}
