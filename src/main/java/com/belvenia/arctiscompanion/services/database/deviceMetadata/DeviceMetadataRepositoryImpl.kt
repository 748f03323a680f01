/*
 * Upserts a connected device's metadata items as rows identified by device id and key, updating
 * rows that exist and inserting the rest. The caller blocks until the whole batch is written in
 * one Room transaction.
 */
package com.belvenia.arctiscompanion.services.database.deviceMetadata

import com.belvenia.arctiscompanion.device_metadata.ConnectedDevice
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadata
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadataItem
import com.belvenia.arctiscompanion.services.database.DatabaseService

import java.sql.Timestamp
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class DeviceMetadataRepositoryImpl(
    private val databaseService: DatabaseService,
): DeviceMetadataRepository {
    override fun upsertDeviceMetadata(
        device: ConnectedDevice,
        metadata: List<DeviceMetadataItem>
    ) {
        // runBlocking moves the database work onto an IO thread while the caller waits, so the
        // method returns only after every item is handled.
        runBlocking(Dispatchers.IO) {
            // All items share one transaction, so an exception on any item rolls back the rows
            // written for earlier items.
            databaseService.database.runInTransaction {
                metadata.forEach { item ->
                    val deviceMetadata = DeviceMetadata(
                        id = UUID.randomUUID().toString(),
                        connectedDeviceId = device.id,
                        key = item.key,
                        value = item.value,
                        type = item.type,
                        createdAt = Timestamp(System.currentTimeMillis()),
                        updatedAt = Timestamp(System.currentTimeMillis())
                    )
                    // The lookup runs before each write, so a key repeated later in the same list
                    // updates the row the earlier item inserted.
                    val existingRecord = databaseService.database.deviceMetadataDao().getDeviceMetadataByConnectedDeviceIdAndKey(
                        connectedDeviceId = device.id,
                        key = deviceMetadata.key
                    )

                    if (existingRecord == null) {
                        databaseService.database.deviceMetadataDao().insertDeviceMetadata(deviceMetadata)
                    } else {
                        // Reusing the stored id lets @Update match the existing row, and copying
                        // createdAt keeps the original creation time; only value, type and
                        // updatedAt change.
                        deviceMetadata.id = existingRecord.id
                        deviceMetadata.createdAt = existingRecord.createdAt
                        databaseService.database.deviceMetadataDao().updateDeviceMetadata(deviceMetadata)
                    }
                }
            }
        }
    }
}
