/*
 * Maps each GameBuds radio byte code to an enum constant and back, and converts both ways with the
 * shared DeviceRadioType.
 */
package com.belvenia.arctiscompanion.models.device.gameBuds

import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType

enum class GameBudsDeviceRadioType(val value: Byte) {
    TWO_FOUR_GHZ(0),
    BLUETOOTH(1);

    companion object {
        private val map = values().associateBy(GameBudsDeviceRadioType::value)

        /**
         * Returns null for any byte other than 0 or 1.
         */
        fun fromByte(value: Byte): GameBudsDeviceRadioType? = map[value]

        fun fromDeviceRadioType(deviceRadioType: DeviceRadioType): GameBudsDeviceRadioType {
            return when (deviceRadioType) {
                DeviceRadioType.TWO_FOUR_GHZ -> TWO_FOUR_GHZ
                DeviceRadioType.BLUETOOTH -> BLUETOOTH
            }
        }
    }

    /**
     * Matches on the byte value rather than the constant, so BLUETOOTH with value 1 yields
     * DeviceRadioType.BLUETOOTH.
     */
    fun toDeviceRadioType(): DeviceRadioType {
        return when (this.value) {
            BLUETOOTH.value -> DeviceRadioType.BLUETOOTH
            TWO_FOUR_GHZ.value -> DeviceRadioType.TWO_FOUR_GHZ
            else -> DeviceRadioType.BLUETOOTH
        }
    }
}
