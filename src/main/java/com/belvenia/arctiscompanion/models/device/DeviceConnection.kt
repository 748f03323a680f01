/*
 * Pairs a Bluetooth device with its service, with identity based on the device address alone.
 */
package com.belvenia.arctiscompanion.models.device

import android.bluetooth.BluetoothDevice
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.DeviceBluetoothService

class DeviceConnection(
    val device: BluetoothDevice,
    val service: DeviceBluetoothService
) {
    // Equality is based only on the device address
    override fun equals(other: Any?): Boolean {
        return this === other || (other is DeviceConnection && device.address == other.device.address)
    }

    /**
     * Hashes the same address that equals compares, so connections to one device share a single
     * hash set entry.
     */
    override fun hashCode(): Int {
        return device.address.hashCode()
    }
}
