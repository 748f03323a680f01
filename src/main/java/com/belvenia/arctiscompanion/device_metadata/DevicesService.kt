/*
 * Lists devices, finds one by Bluetooth id (nullable), and inserts one through a suspending call.
 */
package com.belvenia.arctiscompanion.device_metadata

interface DevicesService {
    @Throws(InterruptedException::class)
    fun getAllDevices(): List<Device>
    fun getDeviceByBluetoothId(id: String): Device?
    suspend fun insertDevice(device: Device): Result<Device>
}
