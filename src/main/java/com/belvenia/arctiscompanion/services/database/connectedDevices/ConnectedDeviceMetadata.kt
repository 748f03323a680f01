/*
 * Room relation result: a ConnectedDevice row embedded with its Device, matched on deviceId, and
 * every DeviceMetadata whose connectedDeviceId equals its id.
 */
package com.belvenia.arctiscompanion.services.database.connectedDevices

import androidx.room.Embedded
import androidx.room.Relation

import com.belvenia.arctiscompanion.device_metadata.DeviceMetadata
import com.belvenia.arctiscompanion.device_metadata.Device

data class ConnectedDeviceMetadata(
	@Embedded
	val connectedDevice: ConnectedDevice,
	@Relation(
		parentColumn = "deviceId",
		entityColumn = "id"
	)
	val device: Device,
	@Relation(
		parentColumn = "id",
		entityColumn = "connectedDeviceId"
	)
	val metadata: List<DeviceMetadata>
)
