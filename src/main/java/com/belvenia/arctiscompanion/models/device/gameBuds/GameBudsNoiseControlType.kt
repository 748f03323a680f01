/*
 * Translates between the earbuds' byte codes for noise control and the NoiseControlType the UI
 * uses, in both directions; fromByte looks codes up in a map built once from the entries.
 */
package com.belvenia.arctiscompanion.models.device.gameBuds

import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType

enum class GameBudsNoiseControlType (val value:Byte) {
    ALL_OFF(0),
    TRANSPARENT_LEVEL_ENABLED(1),
    ACTIVE_NOISE_CANCELLATION_ENABLED(2);

    companion object {
        private val map = entries.associateBy(GameBudsNoiseControlType::value)
        /**
         * Returns null for a byte with no entry, such as 3.
         */
        fun fromByte(value: Byte) = map[value]
        fun fromNoiseControlType(noiseControlType: NoiseControlType): GameBudsNoiseControlType {
            return when (noiseControlType) {
                NoiseControlType.OFF -> ALL_OFF
                NoiseControlType.TRANSPARENCY -> TRANSPARENT_LEVEL_ENABLED
                NoiseControlType.ANC -> ACTIVE_NOISE_CANCELLATION_ENABLED
            }
        }
    }

    /**
     * Maps by the stored code, so byte 2 gives ANC.
     */
    fun toNoiseControlType(): NoiseControlType{
        return when (value) {
            ALL_OFF.value -> NoiseControlType.OFF
            TRANSPARENT_LEVEL_ENABLED.value -> NoiseControlType.TRANSPARENCY
            ACTIVE_NOISE_CANCELLATION_ENABLED.value -> NoiseControlType.ANC
            else -> NoiseControlType.OFF
        }
    }
}
