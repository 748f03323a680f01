/*
 * Battery states are single-bit byte codes, and lookups default to UNKNOWN, so callers always get
 * a non-null constant.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteBatteryStatus(val value: Byte) {
    UNKNOWN(0x01),
    CHARGING(0x02),
    PLUGGED_IN(0x04),
    DISCHARGING(0x08);

    /**
     * Gives the constant's byte as an Int, so UNKNOWN and any unlisted value give 1.
     */
    fun toInt(): Int {
        return when(this.value) {
            CHARGING.value -> CHARGING.value.toInt()
            PLUGGED_IN.value -> PLUGGED_IN.value.toInt()
            DISCHARGING.value -> DISCHARGING.value.toInt()
            else -> UNKNOWN.value.toInt()
        }
    }

    companion object {
        private val map = NovaEliteBatteryStatus.values().associateBy(NovaEliteBatteryStatus::value)

        fun fromByte(value: Byte) = map[value] ?: UNKNOWN
        /**
         * Only the low byte counts: 0x102 becomes 0x02 and maps to CHARGING.
         */
        fun fromInt(type: Int) = map[type.toByte()] ?: UNKNOWN
    }
}
