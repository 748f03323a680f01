/*
 * Maps the headset's inactivity timer codes, which are steps 0x00 to 0x06 rather than minutes, to
 * named durations.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteInactivityTimer(val value: Byte) {
    NEVER(0x00),
    ONE_MINUTE(0x01),
    FIVE_MINUTES(0x02),
    TEN_MINUTES(0x03),
    FIFTEEN_MINUTES(0x04),
    THIRTY_MINUTES(0x05),
    SIXTY_MINUTES(0x06);

    companion object {
        private val map = NovaEliteInactivityTimer.values().associateBy(NovaEliteInactivityTimer::value)
        fun fromByte(value: Byte) = map[value]

        /**
         * Only the low byte is kept, so fromInt(259) gives code 3, which is TEN_MINUTES. Pass the
         * code and not the minutes: fromInt(10) is null.
         */
        fun fromInt(value: Int) = map[value.toByte()]
    }

    /**
     * Converts a step into real minutes; for example, THIRTY_MINUTES (code 0x05) gives 30.
     */
    fun toMinutesInt(): Int {
        return when (this) {
            NEVER -> 0
            ONE_MINUTE -> 1
            FIVE_MINUTES -> 5
            TEN_MINUTES -> 10
            FIFTEEN_MINUTES -> 15
            THIRTY_MINUTES -> 30
            SIXTY_MINUTES -> 60
        }
    }
}
