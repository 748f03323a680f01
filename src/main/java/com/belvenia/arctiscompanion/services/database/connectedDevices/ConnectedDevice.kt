/*
 * Room entity for tblConnectedDevices, with one row per connected device, linked by deviceId to a
 * Device row through an indexed foreign key, and first and last connection times stored as strings
 * via DataConverters.
 */
package com.belvenia.arctiscompanion.services.database.connectedDevices

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.belvenia.arctiscompanion.services.database.DataConverters
import com.belvenia.arctiscompanion.device_metadata.Device

@Entity(
	tableName = "tblConnectedDevices",
	foreignKeys = arrayOf(
		ForeignKey(
			entity = Device::class,
			parentColumns = arrayOf("id"),
			childColumns = arrayOf("deviceId")
		)
	),
	indices = [Index(value = ["deviceId"])]
)

/**
 * Both timestamps default to the moment the object is constructed.
 */
@TypeConverters(DataConverters::class)
data class ConnectedDevice(
	@PrimaryKey var id: String,
	var deviceId: String,
	var uniqueId: String,
	var firstConnectedAt: java.sql.Timestamp = java.sql.Timestamp(System.currentTimeMillis()),
	var lastConnectedAt: java.sql.Timestamp = java.sql.Timestamp(System.currentTimeMillis()),
)
