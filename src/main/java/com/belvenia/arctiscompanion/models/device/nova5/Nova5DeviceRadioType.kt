/*
 * Converts between the headset's one-byte radio codes and the app-wide DeviceRadioType in both
 * directions, using Bluetooth when no other match applies.
 */
package com.belvenia.arctiscompanion.models.device.nova5

import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType

enum class Nova5DeviceRadioType(val value: Byte) {
    TWO_FOUR_GHZ(0x00),
    BLUETOOTH(0x01);

    companion object {
        /**
         * Lookup from byte code to entry, so fromByte returns null for an unknown byte such as
         * 0x02.
         */
        private val map = entries.associateBy(Nova5DeviceRadioType::value)
        fun fromByte(value: Byte) = map[value]

        /**
         * Any DeviceRadioType other than 2.4 GHz or Bluetooth maps to BLUETOOTH.
         */
        fun fromDeviceRadioType(deviceRadioType: DeviceRadioType): Nova5DeviceRadioType {
            return when (deviceRadioType) {
                DeviceRadioType.TWO_FOUR_GHZ -> TWO_FOUR_GHZ
                DeviceRadioType.BLUETOOTH -> BLUETOOTH
                else -> BLUETOOTH
            }
        }
    }

    /**
     * Reverses fromDeviceRadioType by matching this entry's byte code.
     */
    fun toDeviceRadioType(): DeviceRadioType {
        return when (this.value) {
            BLUETOOTH.value -> DeviceRadioType.BLUETOOTH
            TWO_FOUR_GHZ.value -> DeviceRadioType.TWO_FOUR_GHZ
            else -> {
                DeviceRadioType.BLUETOOTH
            }
        }
    }
}
