/*
 * Maps USB audio input routings to byte codes, with lookups from either a Byte or an Int.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteUSBAudioInput(
    val value: Byte
)
{

    USB1_ONLY(0x00.toByte()),
    USB1_USB2(0x01.toByte()),
    USB1_USB3(0x02.toByte()),
    USB1_XBOX(0x03.toByte());


    companion object {
        private val map = entries.associateBy { it.value }
        fun fromByte(value: Byte) = map[value]
        /**
         * Keeps only the low byte, so 0x102 becomes 0x02 and gives USB1_USB3.
         */
        fun fromInt(value: Int) = map[value.toByte()]
    }
}
