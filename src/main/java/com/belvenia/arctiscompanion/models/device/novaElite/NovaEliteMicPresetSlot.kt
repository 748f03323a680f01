/*
 * Maps each microphone preset slot to its byte code, and looks a byte back up through a map built
 * from the entries.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteMicPresetSlot(
    val value: Byte
)
{
    FLAT(0x00),
    BALANCED(0x01),
    BROADCAST_HIGH(0x02),
    BROADCAST_LOW(0x03),
    CLARITY_LOW(0x04),
    CLARITY_HIGH(0x05),
    DEEP(0x06),
    LESS_NASAL(0x07),
    CUSTOM(0x08);

    companion object {
        private val map = entries.associateBy { it.value }
        /**
         * Returns null for a byte no entry uses, such as 0x09.
         */
        fun fromByte(type: Byte) = map[type]
    }

}
