/*
 * Contract for writing a connected device's metadata items, inserting new keys and updating
 * existing ones.
 */
package com.belvenia.arctiscompanion.services.database.deviceMetadata

import com.belvenia.arctiscompanion.device_metadata.ConnectedDevice
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadataItem

interface DeviceMetadataRepository {
    fun upsertDeviceMetadata(device: ConnectedDevice, metadata: List<DeviceMetadataItem>)
}
