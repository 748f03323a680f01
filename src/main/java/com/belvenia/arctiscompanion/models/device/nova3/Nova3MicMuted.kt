package com.belvenia.arctiscompanion.models.device.nova3

/**
 * Represents the microphone mute state on Nova 3 headsets
 * 
 */
enum class Nova3MicMuted(val value: Byte) {
    NOT_MUTED(0x00),
    MUTED(0x01);

    companion object {
        private val map = entries.associateBy(Nova3MicMuted::value)
        fun fromByte(value: Byte) = map[value]
        /**
         * Only the low byte is compared, so 0x100 matches NOT_MUTED.
         */
        fun fromInt(value: Int) = map[value.toByte()]
    }
}
