/*
 * Translates noise control modes between device byte codes and the UI's NoiseControlType, in both
 * directions. Byte lookups go through a map keyed on each entry's value.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType

enum class NovaEliteNoiseControlType(val value: Byte)
{

    OFF(0x00.toByte()),
    TRANSPARENT(0x01.toByte()),
    ANC(0x02.toByte());

    fun toNoiseControlType(): NoiseControlType
    {
        // Matches on the stored byte rather than the entry itself, so Kotlin requires the else
        // branch, which falls back to OFF.
        return when(value)
        {
            NovaEliteNoiseControlType.OFF.value -> NoiseControlType.OFF
            NovaEliteNoiseControlType.TRANSPARENT.value -> NoiseControlType.TRANSPARENCY
            NovaEliteNoiseControlType.ANC.value -> NoiseControlType.ANC
            else -> NoiseControlType.OFF
        }
    }

    companion object
    {
        private val map = entries.associateBy(NovaEliteNoiseControlType::value)

        // Returns null for an unknown byte, such as 0x03.
        fun fromByte(value: Byte) = map[value]

        fun fromNoiseControlType(noiseControlType: NoiseControlType): NovaEliteNoiseControlType
        {
            // This when has no else and still covers every NoiseControlType, so a new UI mode will
            // not compile until it is mapped here.
            return when(noiseControlType)
            {
                NoiseControlType.OFF -> OFF
                NoiseControlType.ANC -> ANC
                NoiseControlType.TRANSPARENCY -> TRANSPARENT
            }
        }
    }
}
