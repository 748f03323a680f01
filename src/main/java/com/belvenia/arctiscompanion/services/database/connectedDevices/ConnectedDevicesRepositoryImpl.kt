/*
 * Implements the connected-devices repository by running each DAO call on the IO dispatcher inside
 * runBlocking, so every method blocks its caller and returns what the DAO produced, captured in a
 * local var. Upsert matches devices by uniqueId, writes the incoming ConnectedDevice, and then
 * reads it back by id so callers get the stored metadata rather than the object they passed in.
 */
package com.belvenia.arctiscompanion.services.database.connectedDevices

import com.belvenia.arctiscompanion.device_metadata.ConnectedDevice
import com.belvenia.arctiscompanion.device_metadata.ConnectedDeviceMetadata
import com.belvenia.arctiscompanion.services.database.DatabaseService

import java.sql.Timestamp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class ConnectedDevicesRepositoryImpl(
    private val databaseService: DatabaseService
) : ConnectedDevicesRepository {
    override fun getAllConnectedDevices(): List<ConnectedDeviceMetadata>? {
        var connectedDevices: List<ConnectedDeviceMetadata>? = null
        runBlocking(Dispatchers.IO) {
            connectedDevices = databaseService.database.connectedDevicesDao().getAllConnectedDevices()
        }
        return connectedDevices
    }

    override fun getConnectedDeviceById(id: String): ConnectedDeviceMetadata? {
        var connectedDevice: ConnectedDeviceMetadata? = null
        runBlocking(Dispatchers.IO) {
            connectedDevice = databaseService.database.connectedDevicesDao().getConnectedDeviceById(id)
        }
        return connectedDevice
    }

    @Throws(InterruptedException::class)
    override fun getConnectedDeviceByUniqueId(id: String): ConnectedDeviceMetadata? {
        var connectedDevice: ConnectedDeviceMetadata? = null
        runBlocking(Dispatchers.IO) {
            connectedDevice = databaseService.database.connectedDevicesDao().getConnectedDeviceByUniqueId(id)
        }
        return connectedDevice
    }

    @Throws(InterruptedException::class)
    override fun upsertConnectedDevice(device: ConnectedDevice): ConnectedDeviceMetadata? {
        var connectedDevice: ConnectedDeviceMetadata? = null
        runBlocking(Dispatchers.IO) {
            // Matching on uniqueId rather than id means a device seen again is updated under its
            // stored id instead of being inserted as a new entry.
            val dbConnectedDevice = databaseService.database.connectedDevicesDao().getConnectedDeviceByUniqueId(device.uniqueId)
            if (dbConnectedDevice == null) {
                // No db entry yet. Insert a new one.
                databaseService.database.connectedDevicesDao().insertConnectedDevice(device)
                // The read-back uses the id already on the incoming device, since
                // insertConnectedDevice returns nothing, and its result may be null.
                connectedDevice = databaseService.database.connectedDevicesDao().getConnectedDeviceById(device.id)
            }
            else {
                // The device already exists in the db. Update it.
                device.id = dbConnectedDevice.connectedDevice.id
                // The stored id and firstConnectedAt are copied onto the caller's object, so the
                // update targets the existing entry and keeps the first-connection time while
                // lastConnectedAt moves to now.
                device.firstConnectedAt = dbConnectedDevice.connectedDevice.firstConnectedAt
                device.lastConnectedAt = Timestamp(System.currentTimeMillis())
                databaseService.database.connectedDevicesDao().updateConnectedDevice(device)
                connectedDevice = databaseService.database.connectedDevicesDao().getConnectedDeviceById(device.id)
            }
        }

        // Null when the read-back by id finds no entry.
        return connectedDevice
    }
}
