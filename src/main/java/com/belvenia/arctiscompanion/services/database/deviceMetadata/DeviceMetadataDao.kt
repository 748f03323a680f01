/*
 * Room DAO for device_metadata rows, which DeviceMetadataRepositoryImpl reads and writes one key
 * at a time.
 */
package com.belvenia.arctiscompanion.services.database.deviceMetadata

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.belvenia.arctiscompanion.device_metadata.DeviceMetadata

@Dao
interface DeviceMetadataDao {
    /**
     * `key` is backquoted because it is an SQL keyword; returns the single row for this device and
     * key, or null when none match.
     */
    @Query("SELECT * FROM device_metadata WHERE connected_device_id = :connectedDeviceId AND `key` = :key LIMIT 1")
    fun getDeviceMetadataByConnectedDeviceIdAndKey(connectedDeviceId: String, key: String): DeviceMetadata?

    @Insert
    fun insertDeviceMetadata(metadata: DeviceMetadata)

    @Update
    fun updateDeviceMetadata(metadata: DeviceMetadata)
}
