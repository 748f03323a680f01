/*
 * Connected-device persistence, where reads return ConnectedDeviceMetadata and writes take
 * ConnectedDevice. Lookup works by id or by uniqueId, and the repository uses uniqueId to choose
 * insert or update.
 */
package com.belvenia.arctiscompanion.services.database.connectedDevices

import com.belvenia.arctiscompanion.device_metadata.ConnectedDevice
import com.belvenia.arctiscompanion.device_metadata.ConnectedDeviceMetadata

interface ConnectedDevicesDao {
    fun getAllConnectedDevices(): List<ConnectedDeviceMetadata>

    fun getConnectedDeviceById(id: String): ConnectedDeviceMetadata?

    fun getConnectedDeviceByUniqueId(id: String): ConnectedDeviceMetadata?

    fun insertConnectedDevice(device: ConnectedDevice)

    fun updateConnectedDevice(device: ConnectedDevice)
}
