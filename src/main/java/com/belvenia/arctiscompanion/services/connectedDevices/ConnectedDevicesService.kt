/*
 * Contract for reading, looking up and upserting stored connected-device records, each bundling
 * the connection row with its device and its metadata items.
 */
package com.belvenia.arctiscompanion.services.connectedDevices

import com.belvenia.arctiscompanion.models.device.DeviceMetadataItem
import com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDeviceMetadata

interface ConnectedDevicesService {
	val allConnectedDevices: List<ConnectedDeviceMetadata>
	fun upsertConnectedDeviceMetadata(connectedDeviceId: String, metadata: List<DeviceMetadataItem>): ConnectedDeviceMetadata
	/**
	 * Declared to throw InterruptedException, so Java callers must catch or declare it.
	 */
	@Throws(InterruptedException::class)
	fun upsertConnectedDevice(deviceId: String, uniqueId: String): ConnectedDeviceMetadata
	@Throws(InterruptedException::class)
	fun getConnectedDeviceByUniqueId(id: String): ConnectedDeviceMetadata?
	fun getConnectedDeviceById(id: String): ConnectedDeviceMetadata?
}
