/*
 * Converts wear sense settings between the earbuds' on/off byte and the app's WearSenseConfigType.
 */
package com.belvenia.arctiscompanion.models.device.gameBuds

import com.belvenia.arctiscompanion.models.wearSenseConfigType.WearSenseConfigType

enum class GameBudsWearSenseConfigType (val value:Byte) {
    OFF(0),
    ON(1);

    companion object {
        private val map = entries.associateBy(GameBudsWearSenseConfigType::value)

        /**
         * Unknown bytes give null.
         */
        fun fromByte(value: Byte) = map[value]

        /**
         * Only BOTH_ENABLED turns the setting ON; every other config type, not just BOTH_DISABLED,
         * becomes OFF.
         */
        fun fromWearSenseConfigType(wearSenseConfigType: WearSenseConfigType): GameBudsWearSenseConfigType {

            return when (wearSenseConfigType) {
                WearSenseConfigType.BOTH_DISABLED -> OFF
                WearSenseConfigType.BOTH_ENABLED -> ON
                else -> OFF
            }
        }
    }

    /**
     * A round trip keeps BOTH_ENABLED and BOTH_DISABLED, while any other type comes back as
     * BOTH_DISABLED.
     */
    fun toWearSenseConfigType(): WearSenseConfigType{
        return when (this.value) {
            OFF.value -> WearSenseConfigType.BOTH_DISABLED
            ON.value -> WearSenseConfigType.BOTH_ENABLED
            else -> WearSenseConfigType.BOTH_DISABLED
        }
    }
}
