/*
 * Tells custom from non-custom presets by a 0 or 1 byte.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaElitePresetClass(
    val value: Byte
)
{

    NON_CUSTOM(0),
    CUSTOM(1);

    companion object {
        private val map = entries.associateBy { it.value }
        /**
         * The Int is narrowed to a byte first, so 256 finds NON_CUSTOM.
         */
        fun fromInt(type: Int) = map[type.toByte()]
    }
}
