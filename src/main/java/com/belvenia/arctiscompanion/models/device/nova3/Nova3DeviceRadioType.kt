/*
 * Translates the headset's one-byte radio code to and from the app-wide DeviceRadioType, using a
 * byte lookup that returns null for unknown codes.
 */
package com.belvenia.arctiscompanion.models.device.nova3

import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType

enum class Nova3DeviceRadioType(val value: Byte) {
    TWO_FOUR_GHZ(0),
    BLUETOOTH(1);

    companion object {
        private val map = values().associateBy(Nova3DeviceRadioType::value)
        fun fromByte(value: Byte) = map[value]

        fun fromDeviceRadioType(deviceRadioType: DeviceRadioType) = when(deviceRadioType) {
            DeviceRadioType.BLUETOOTH -> BLUETOOTH
            DeviceRadioType.TWO_FOUR_GHZ -> TWO_FOUR_GHZ
        }
    }

    /**
     * Matches on the byte value rather than on the constant itself; for the two existing constants
     * the else branch is not taken.
     */
    fun toDeviceRadioType(): DeviceRadioType {
        return when (value) {
            BLUETOOTH.value -> DeviceRadioType.BLUETOOTH
            TWO_FOUR_GHZ.value -> DeviceRadioType.TWO_FOUR_GHZ
            else -> DeviceRadioType.BLUETOOTH
        }
    }
}
