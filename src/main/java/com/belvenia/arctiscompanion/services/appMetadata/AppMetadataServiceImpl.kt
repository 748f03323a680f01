/*
 * Wraps the metadata repository as a string key/value store, turning any SQLException into a
 * logged error and a null result. Writes are upserts: a read decides between inserting a new
 * record and updating the existing one in place with a fresh updatedAt.
 */
package com.belvenia.arctiscompanion.services.appMetadata

import android.database.SQLException
import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadata
import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadataRepository
import com.belvenia.arctiscompanion.util.log.LoggingService
import java.sql.Timestamp

class AppMetadataServiceImpl(
    private val loggingService: LoggingService,
    private val appMetadataRepository: AppMetadataRepository,
) : AppMetadataService {
    private val TAG = "AppMetadataService"

    /**
     * Null means either no row for the key or a failed query, and callers cannot tell which.
     */
    override fun getAppMetadataByKey(key: String): AppMetadata? {
        try {
            return appMetadataRepository.getAppMetadataByKey(key)
        } catch (e: SQLException) {
            loggingService.error(TAG, "Unable to get app metadata for key $key: ${e.message}")
            return null
        }
    }

    override fun setAppMetadataKey(key: String, value: String): AppMetadata? {
        try {
            val existingMetadata = appMetadataRepository.getAppMetadataByKey(key)
            if (existingMetadata == null) {
                val newMetadata = AppMetadata(
                    key = key,
                    value = value
                )
                appMetadataRepository.insertAppMetadata(newMetadata)
                return newMetadata
            } else {
                // The fetched record is changed in place and returned, carrying the new value and
                // the current-time updatedAt.
                existingMetadata.value = value
                existingMetadata.updatedAt = Timestamp(System.currentTimeMillis())
                appMetadataRepository.updateAppMetadata(existingMetadata)
                return existingMetadata
            }
        } catch (e: SQLException) {
            // Any SQLException from the read, insert or update lands here, so null covers a
            // failure at any of those steps.
            loggingService.error(TAG, "Unable to set app metadata for key $key: ${e.message}")
            return null
        }
    }
}
