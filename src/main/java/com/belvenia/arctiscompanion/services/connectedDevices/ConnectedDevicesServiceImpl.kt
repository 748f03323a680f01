/*
 * Stores records that pair a known Device with one physical unit, identified by a unique id such
 * as a Bluetooth address, and attaches metadata items to those records. Each method that calls a
 * repository catches SQLException, logs it under TAG, and returns an empty list or null instead.
 * onDeviceConnected must first find or insert the Device to get its id. It then upserts the
 * connected record and wraps the outcome in a Result.
 */
package com.belvenia.arctiscompanion.services.connectedDevices

import android.database.SQLException
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevice
import com.belvenia.arctiscompanion.device_metadata.ConnectedDeviceMetadata
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService
import com.belvenia.arctiscompanion.device_metadata.Device
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadataItem
import com.belvenia.arctiscompanion.device_metadata.DevicesService
import com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDevicesRepository
import com.belvenia.arctiscompanion.services.database.deviceMetadata.DeviceMetadataRepository
import com.belvenia.arctiscompanion.util.log.LoggingService
import java.util.UUID
import javax.inject.Inject

class ConnectedDevicesServiceImpl @Inject constructor(
    private val loggingService: LoggingService,
    private val connectedDevicesRepository: ConnectedDevicesRepository,
    private val deviceMetadataRepository: DeviceMetadataRepository,
    private val devicesService: DevicesService
) : ConnectedDevicesService {

    private val TAG = "ConnectedDevicesService"

    override fun getAllConnectedDevices(): List<ConnectedDeviceMetadata> {
        return try {
            // A null list from the repository and a caught SQLException both give an empty list,
            // so an empty result does not show whether the query failed.
            connectedDevicesRepository.getAllConnectedDevices() ?: emptyList()
        } catch (ex: SQLException) {
            loggingService.error(TAG, "Unable to get all connected devices: ${ex.message}")
            emptyList()
        }
    }

    override fun getConnectedDeviceById(id: String): ConnectedDeviceMetadata? {
        return try {
            // Null means either that no row matched or that a SQLException was logged;
            // getConnectedDeviceByUniqueId below follows the same rule.
            connectedDevicesRepository.getConnectedDeviceById(id)
        } catch (ex: SQLException) {
            loggingService.error(TAG, "Unable to get connected device by id $id: ${ex.message}")
            null
        }
    }

    override fun getConnectedDeviceByUniqueId(id: String): ConnectedDeviceMetadata? {
        return try {
            connectedDevicesRepository.getConnectedDeviceByUniqueId(id)
        } catch (ex: SQLException) {
            loggingService.error(TAG, "Unable to get connected device by unique id $id: ${ex.message}")
            null
        }
    }

    override fun upsertConnectedDevice(deviceId: String, uniqueId: String): ConnectedDeviceMetadata? {
        return try {
            // A fresh random UUID is made on every call, and the returned record is whatever the
            // repository gives back for the upsert.
            val connectedDeviceId = UUID.randomUUID().toString()
            val connectedDevice = ConnectedDevice(connectedDeviceId, deviceId, uniqueId)

            connectedDevicesRepository.upsertConnectedDevice(connectedDevice)
        } catch (ex: SQLException) {
            loggingService.error(TAG, "Unable to upsert connected device: ${ex.message}")
            null
        }
    }

    override fun upsertConnectedDeviceMetadata(
        connectedDeviceId: String,
        metadata: List<DeviceMetadataItem>
    ): ConnectedDeviceMetadata? {
        return try {
            // If the id is unknown, let is skipped, so no metadata is written and null comes back,
            // just as on failure. The second read returns the row together with the metadata just
            // stored.
            connectedDevicesRepository.getConnectedDeviceById(connectedDeviceId)?.let {
                deviceMetadataRepository.upsertDeviceMetadata(it.connectedDevice, metadata)
                connectedDevicesRepository.getConnectedDeviceById(connectedDeviceId)
            }
        } catch (ex: SQLException) {
            loggingService.error(TAG, "Unable to upsert connected device metadata: ${ex.message}")
            null
        }
    }

    override suspend fun onDeviceConnected(
        btDeviceName: String,
        btDeviceAddress: String
    ): Result<ConnectedDeviceMetadata> {
        // getOrElse is inline, so the return inside its lambda exits onDeviceConnected at once
        // with the insert's failure, and no connected record is written.
        val deviceId = devicesService.getDeviceByBluetoothId(btDeviceName)?.id
            ?: devicesService.insertDevice(Device(btId = btDeviceName))
                .getOrElse { return Result.failure(it) }.id

        // upsertConnectedDevice turns a SQLException into a logged null, which becomes a failed
        // Result carrying a new SQLException that names the device.
        return upsertConnectedDevice(
            deviceId = deviceId,
            uniqueId = btDeviceAddress
        )?.let { Result.success(it) }
            ?: Result.failure(SQLException("Unable to upsert connected device for $btDeviceName"))
    }

}
