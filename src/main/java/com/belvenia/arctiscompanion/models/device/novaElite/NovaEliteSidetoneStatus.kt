/*
 * Encodes sidetone off or on as byte 0 or 1.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteSidetoneStatus(
    val value: Byte
)
{

    OFF(0x00),
    ON(0x01);

    companion object {
        private val map = entries.associateBy { it.value }
        /**
         * The Int is narrowed to a byte, so 257 maps to ON, and other values give null.
         */
        fun fromInt(type: Int) = map[type.toByte()]
    }

}
