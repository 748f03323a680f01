/*
 * Declares lookups and upserts for connected devices and their key/value metadata, each yielding
 * the joined ConnectedDeviceMetadata view; onDeviceConnected is the suspending entry point, taking
 * a Bluetooth name and address and reporting failure through Result.
 */
package com.belvenia.arctiscompanion.device_metadata

interface ConnectedDevicesService {
    fun getAllConnectedDevices(): List<ConnectedDeviceMetadata>

    fun getConnectedDeviceById(id: String): ConnectedDeviceMetadata?

    @Throws(InterruptedException::class)
    fun getConnectedDeviceByUniqueId(id: String): ConnectedDeviceMetadata?

    @Throws(InterruptedException::class)
    fun upsertConnectedDevice(deviceId: String, uniqueId: String): ConnectedDeviceMetadata?

    fun upsertConnectedDeviceMetadata(connectedDeviceId: String, metadata: List<DeviceMetadataItem>): ConnectedDeviceMetadata?

    @Throws(InterruptedException::class)
    suspend fun onDeviceConnected(btDeviceName: String, btDeviceAddress: String): Result<ConnectedDeviceMetadata>

}
