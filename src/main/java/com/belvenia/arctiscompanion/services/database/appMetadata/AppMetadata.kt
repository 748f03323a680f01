/*
 * Room row for the appMetadata table: a string-keyed value plus creation and update timestamps.
 */
package com.belvenia.arctiscompanion.services.database.appMetadata

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.sql.Timestamp

/**
 * Both timestamps default to object construction time, not save time, and nothing here refreshes
 * updatedAt.
 */
@Entity(tableName = "appMetadata")
data class AppMetadata(
    @PrimaryKey val key: String,
    var value: String,
    @ColumnInfo(name = "createdAt")
    val createdAt: java.sql.Timestamp = Timestamp(System.currentTimeMillis()),
    var updatedAt: Timestamp = Timestamp(System.currentTimeMillis()),
)
