/*
 * Room entity for connectedDevicesMetadata: each row holds one string key/value pair with a type
 * tag, tied to a ConnectedDevice through connectedDeviceId, and both timestamps default to
 * construction time.
 */
package com.belvenia.arctiscompanion.device_metadata

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.sql.Timestamp

@Entity(tableName = "connectedDevicesMetadata")
data class DeviceMetadata (
    @PrimaryKey
    var id: String,
    @ColumnInfo
    var connectedDeviceId: String,
    @ColumnInfo
    var key: String,
    @ColumnInfo
    var value: String,
    @ColumnInfo
    var type: String,
    @ColumnInfo
    var createdAt: Timestamp = Timestamp(System.currentTimeMillis()),
    @ColumnInfo
    var updatedAt: Timestamp = Timestamp(System.currentTimeMillis()),
)
