package com.belvenia.arctiscompanion.models.device.nova3

/**
 * Represents the Microphone Jack state on Nova 3 headsets
 * 
 */
enum class Nova3MicJack(val value: Byte) {
    NOT_PLUGGED_IN(0x00),
    PLUGGED_IN(0x01);

    companion object {
        private val map = entries.associateBy(Nova3MicJack::value)
        /**
         * Unlisted bytes return null rather than a default, so callers must handle null.
         */
        fun fromByte(value: Byte) = map[value]
        fun fromInt(value: Int) = map[value.toByte()]
    }
}
