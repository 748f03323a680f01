/*
 * Converts between the headset's one-byte radio codes and the app-wide DeviceRadioType, in both
 * directions.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType

enum class NovaEliteDeviceRadioType(val value: Byte) {
    TWO_FOUR_GHZ(0),
    BLUETOOTH(1);

    /**
     * Compares this constant's byte against each known code, so TWO_FOUR_GHZ (0) gives
     * DeviceRadioType.TWO_FOUR_GHZ and BLUETOOTH (1) gives DeviceRadioType.BLUETOOTH.
     */
    fun toDeviceRadioType() : DeviceRadioType {
        if (value == BLUETOOTH.value) {
            return DeviceRadioType.BLUETOOTH
        }

        if (value == TWO_FOUR_GHZ.value) {
            return DeviceRadioType.TWO_FOUR_GHZ
        }

        return DeviceRadioType.BLUETOOTH
    }

    companion object {
        private val map = values().associateBy(NovaEliteDeviceRadioType::value)

        /**
         * Returns null for any byte other than 0 or 1; for example, fromByte(2) is null.
         */
        fun fromByte(value: Byte) = map[value]
        /**
         * The when has no else branch, so a new DeviceRadioType constant stops this compiling
         * until it is mapped.
         */
        fun fromDeviceRadioType(deviceRadioType: DeviceRadioType) : NovaEliteDeviceRadioType {
            return when (deviceRadioType) {
                DeviceRadioType.TWO_FOUR_GHZ -> TWO_FOUR_GHZ
                DeviceRadioType.BLUETOOTH -> BLUETOOTH
            }
        }
    }
}
