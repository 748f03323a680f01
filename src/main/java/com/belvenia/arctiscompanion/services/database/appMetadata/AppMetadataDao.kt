/*
 * Room queries for metadata rows by key: a nullable lookup, an insert that overwrites and an
 * update in place.
 */
package com.belvenia.arctiscompanion.services.database.appMetadata

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AppMetadataDao {
    /**
     * Returns null when no row has the key.
     */
    @Query("SELECT * FROM appMetadata WHERE `key` = :key LIMIT 1")
    fun getAppMetadata(key: String): AppMetadata?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAppMetadata(metadata: AppMetadata): Long

    /**
     * Matches the row by its key and changes nothing when no such row exists.
     */
    @Update
    fun updateAppMetadata(metadata: AppMetadata)
}
