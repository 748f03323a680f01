/*
 * Maps the mic mute flag byte, 0 or 1, to an enum constant.
 */
package com.belvenia.arctiscompanion.models.device.gameBuds

enum class GameBudsMicMuted(val value: Byte) {
    NOT_MUTED(0),
    MUTED(1);

    companion object {
        private val map = values().associateBy(GameBudsMicMuted::value)

        fun fromByte(value: Byte): GameBudsMicMuted? = map[value]
        /**
         * Keeps only the low byte, so 256 becomes 0 and returns NOT_MUTED.
         */
        fun fromInt(value: Int): GameBudsMicMuted? = map[value.toByte()]
    }
}
