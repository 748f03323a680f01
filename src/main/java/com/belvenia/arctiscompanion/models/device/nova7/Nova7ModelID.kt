/*
 * Maps a model byte to a headset variant and falls back to NOVA_7_GEN_2, not an unknown marker,
 * when no constant matches.
 */
package com.belvenia.arctiscompanion.models.device.nova7

enum class Nova7ModelID(val value: Byte) {
    NOVA_7(0x00),
    NOVA_7X(0x01),
    NOVA_7P(0x02),
    NOVA_7_DIABLO_IV(0x03),
    NOVA_7_WOW(0x04),
    NOVA_7_GEN_2(0x05),
    NOVA_7X_GEN_2(0x06),
    NOVA_7P_GEN_2(0x07);

    companion object {
        private val map = entries.associateBy { it.value }
        fun fromByte(type: Byte) = map[type] ?: NOVA_7_GEN_2

        /**
         * fromInt(0x104) keeps only the low byte 0x04 and returns NOVA_7_WOW.
         */
        fun fromInt(type: Int) = map[type.toByte()] ?: NOVA_7_GEN_2
    }
}
