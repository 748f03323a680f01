/*
 * Wraps the device repository so that database failures are logged and turned into fallbacks
 * rather than thrown: reads return an empty list or null, and insert returns a failed Result.
 * Insert first looks the device up through this class's own Bluetooth-id lookup, so a device
 * already stored comes back as a success and is not written again.
 */
package com.belvenia.arctiscompanion.services.devices

import android.database.SQLException
import com.belvenia.arctiscompanion.device_metadata.Device
import com.belvenia.arctiscompanion.device_metadata.DevicesService
import com.belvenia.arctiscompanion.services.database.devices.DevicesRepository
import com.belvenia.arctiscompanion.util.log.LoggingService
import javax.inject.Inject

class DevicesServiceImpl @Inject constructor(
    private val loggingService: LoggingService,
    private val devicesRepository: DevicesRepository
) : DevicesService {

    private val TAG = "DevicesService"

    @Throws(InterruptedException::class)
    override fun getAllDevices(): List<Device> {
        return try {
            devicesRepository.getAllDevices()
        } catch (sqlException: SQLException) {
            loggingService.error(TAG, "Unable to get all devices: ${sqlException.message}")
            listOf()
        }
    }

    override fun getDeviceByBluetoothId(id: String): Device? {
        return try {
            devicesRepository.getDeviceByBluetoothId(id)
        } catch (sqlException: SQLException) {
            loggingService.error(TAG, "Unable to get device by bluetooth id $id: ${sqlException.message}")
            null
        }
    }

    override suspend fun insertDevice(device: Device): Result<Device> {
        try {
            // A lookup failure is caught inside getDeviceByBluetoothId and yields null, so it
            // falls through to the insert instead of reaching the outer catch.
            val alreadyInsertedDevice = getDeviceByBluetoothId(device.btId)
            if (alreadyInsertedDevice != null) {
                return Result.success(alreadyInsertedDevice)
            }

            return devicesRepository.insertDevice(device)
        } catch (sqlException: SQLException) {
            loggingService.error(TAG, "Unable to insert device: ${sqlException.message}")
            return Result.failure(sqlException)
        }
    }
}
