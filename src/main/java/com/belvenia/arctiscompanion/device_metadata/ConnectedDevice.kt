/*
 * Room entity for the connectedDevices table: one row per connected unit, linked to a Device row
 * through deviceId, with both timestamps defaulting to construction time.
 */
package com.belvenia.arctiscompanion.device_metadata

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.sql.Timestamp

@Entity(tableName = "connectedDevices")
data class ConnectedDevice (
    @PrimaryKey
    var id: String,
    @ColumnInfo
    var deviceId: String,
    @ColumnInfo
    var uniqueId: String,
    @ColumnInfo
    var firstConnectedAt: Timestamp = Timestamp(System.currentTimeMillis()),
    @ColumnInfo
    var lastConnectedAt: Timestamp = Timestamp(System.currentTimeMillis())
)
