/*
 * Maps preset class byte codes to entries.
 */
package com.belvenia.arctiscompanion.models.device.gameBuds

enum class GameBudsPresetClass (val value: Byte){
    NON_CUSTOM(0),
    CUSTOM(1);
    companion object {
        private val map = entries.associateBy(GameBudsPresetClass::value)
        /**
         * Narrows to a byte first, so 257 finds CUSTOM.
         */
        fun fromInt(type: Int) = map[type.toByte()]
    }
}
