/*
 * Room entity for the devices table; each row is keyed by a random UUID string generated at
 * construction unless one is passed, and btId must be supplied.
 */
package com.belvenia.arctiscompanion.device_metadata

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "devices")
data class Device (
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(), // Gen a uuid
    @ColumnInfo
    var btId: String,
    @ColumnInfo
    var engineProductId: Int = 0, // Engine Device Id
    @ColumnInfo
    var engineName: String = "", // Engine name
    @ColumnInfo
    var friendlyNameKey: String = "",
)
