/*
 * Room-backed DevicesRepository: the reads block the caller on an IO dispatcher and return plain
 * values, while insertion wraps its outcome in a Result and logs failures through LoggingService.
 */
package com.belvenia.arctiscompanion.services.database.devices

import com.belvenia.arctiscompanion.device_metadata.Device
import com.belvenia.arctiscompanion.services.database.DatabaseService
import com.belvenia.arctiscompanion.util.log.LoggingService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class DevicesRepositoryImpl(
    val databaseService: DatabaseService,
    private val loggingService: LoggingService
): DevicesRepository {
    private val TAG = "DevicesRepositoryImpl"
    override fun getAllDevices(): List<Device> {
        var devices: List<Device> = listOf<Device>()
        // runBlocking waits for the IO query, and the captured var carries the rows back out to
        // the caller.
        runBlocking(Dispatchers.IO) {
            devices = databaseService.database.devicesDao().getAllDevices()
        }
        // An empty table is only logged at debug level, not treated as an error; the empty list is
        // still returned.
        if (devices.isEmpty()) {
            loggingService.debug(TAG, "getAllDevices - Cannot get devices - no devices exist.")
        }
        return devices
    }

    override fun getDeviceByBluetoothId(id: String): Device? {
        var device: Device? = null
        runBlocking(Dispatchers.IO) {
            device = databaseService.database.devicesDao().getDeviceByBluetoothId(id)
        }
        return device
    }

    override suspend fun insertDevice(device: Device): Result<Device> {
        return try {
            databaseService.database.devicesDao().insertOrIgnore(device)
            // Reading back by btId returns the stored row, so when IGNORE skipped a conflicting
            // insert the caller gets the existing device rather than its argument.
            val insertedDevice = getDeviceByBluetoothId(device.btId)
            if (insertedDevice != null) {
                Result.success(insertedDevice)
            } else {
                Result.failure(Exception("Device was not found after insertion: $device"))
            }
        } catch (e: Exception) {
            loggingService.error(TAG, "Unable to insert device: ${e.message}")
            Result.failure(e)
        }
    }
}
