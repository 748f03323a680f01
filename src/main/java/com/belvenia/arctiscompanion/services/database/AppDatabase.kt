package com.belvenia.arctiscompanion.services.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevice
import com.belvenia.arctiscompanion.device_metadata.Device
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadata
import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadata
import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadataDao
import com.belvenia.arctiscompanion.services.database.appSettings.AppSetting
import com.belvenia.arctiscompanion.services.database.appSettings.AppSettingsDao
import com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDevicesDao
import com.belvenia.arctiscompanion.services.database.deviceMetadata.DeviceMetadataDao
import com.belvenia.arctiscompanion.services.database.devices.DevicesDao
import com.belvenia.arctiscompanion.services.database.presets.EQPreset
import com.belvenia.arctiscompanion.services.database.presets.EQPresetsDao

/**
 * Room generates the body of each abstract DAO getter. There is one accessor each for app
 * metadata, settings, connected devices, device metadata, devices and EQ presets.
 * Schema version 42, the last step of the migrations; AppDatabase_Impl creates and checks it.
 */
@Database(
    entities = [Device::class, ConnectedDevice::class, AppSetting::class, AppMetadata::class, DeviceMetadata::class, EQPreset::class],
    version = 42,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun appMetadataDao(): AppMetadataDao
    abstract fun appSettingsDao(): AppSettingsDao
    abstract fun connectedDevicesDao(): ConnectedDevicesDao
    abstract fun deviceMetadataDao(): DeviceMetadataDao
    abstract fun devicesDao(): DevicesDao
    abstract fun eqPresetsDao(): EQPresetsDao
}
