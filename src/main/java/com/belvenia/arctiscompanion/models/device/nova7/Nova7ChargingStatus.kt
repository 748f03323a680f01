/*
 * Translates charging state bytes into constants, defaulting to UNKNOWN for unmatched bytes, and
 * toInt turns a constant back into its Int.
 */
package com.belvenia.arctiscompanion.models.device.nova7

enum class Nova7ChargingStatus(val value: Byte) {

    UNKNOWN(0x00),
    CHARGING(0x01),
    NOT_CHARGING(0x02),
    DISCHARGING(0x03);

    /**
     * Each other constant maps to its own value, so only UNKNOWN reaches the else branch and gives
     * 0.
     */
    fun toInt(): Int = when (value) {
        0x01.toByte() -> 0x01
        0x02.toByte() -> 0x02
        0x03.toByte() -> 0x03
        else -> 0x00
    }

    companion object {
        private val map = entries.associateBy { it.value }

        fun fromByte(type: Byte) = map[type] ?: UNKNOWN

        fun fromInt(type: Int) = map[type.toByte()] ?: UNKNOWN
    }
}
