/*
 * Blocking access to connected devices: list all, look up by id or uniqueId, and upsert a device,
 * which returns the stored metadata afterwards or null. Only the uniqueId lookup and upsert
 * declare InterruptedException.
 */
package com.belvenia.arctiscompanion.services.database.connectedDevices

import com.belvenia.arctiscompanion.device_metadata.ConnectedDevice
import com.belvenia.arctiscompanion.device_metadata.ConnectedDeviceMetadata

interface ConnectedDevicesRepository {
    fun getAllConnectedDevices(): List<ConnectedDeviceMetadata>?

    fun getConnectedDeviceById(id: String): ConnectedDeviceMetadata?

    @Throws(InterruptedException::class)
    fun getConnectedDeviceByUniqueId(id: String): ConnectedDeviceMetadata?

    @Throws(InterruptedException::class)
    fun upsertConnectedDevice(device: ConnectedDevice): ConnectedDeviceMetadata?
}
