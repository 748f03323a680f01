/*
 * Mic noise reduction codes. BOTH_ON's 0x11 is BOOM_ON (0x01) plus ON_EAR_ON (0x10), but fromByte
 * matches only exact codes, so for example 0x12 gives null.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteMicNoiseReduction(val value: Byte) {
    BOTH_OFF(0x00),
    BOOM_ON(0x01),
    ON_EAR_ON(0x10),
    BOTH_ON(0x11);

    companion object {
        private val map = NovaEliteMicNoiseReduction.values().associateBy(NovaEliteMicNoiseReduction::value)
        fun fromByte(type: Byte) = map[type]
    }
}
