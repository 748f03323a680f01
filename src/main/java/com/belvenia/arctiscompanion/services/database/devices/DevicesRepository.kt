/*
 * Contract for reading stored devices and inserting new ones, with insertion reporting its outcome
 * as a Result.
 */
package com.belvenia.arctiscompanion.services.database.devices

import com.belvenia.arctiscompanion.device_metadata.Device

interface DevicesRepository {
    @Throws(InterruptedException::class)
    fun getAllDevices(): List<Device>
    fun getDeviceByBluetoothId(id: String): Device?
    suspend fun insertDevice(device: Device): Result<Device>
}
