/*
 * Room DAO for the devices table: listing every device, finding one by its btId column, and
 * inserting with conflicting rows silently skipped.
 */
package com.belvenia.arctiscompanion.services.database.devices

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.belvenia.arctiscompanion.device_metadata.Device

@Dao
interface DevicesDao {
    @Query("SELECT * FROM devices")
    fun getAllDevices(): List<Device>

    /**
     * Returns null when no row has this btId.
     */
    @Query("SELECT * FROM devices WHERE btId = :id LIMIT 1")
    fun getDeviceByBluetoothId(id: String): Device?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOrIgnore(device: Device): Unit
}
