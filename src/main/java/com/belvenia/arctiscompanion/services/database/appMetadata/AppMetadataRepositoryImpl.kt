/*
 * Implements the repository by running each DAO call on an IO thread while the caller waits.
 */
package com.belvenia.arctiscompanion.services.database.appMetadata

import com.belvenia.arctiscompanion.services.database.DatabaseService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class AppMetadataRepositoryImpl(private val databaseService: DatabaseService) : AppMetadataRepository {

    override fun insertAppMetadata(metadata: AppMetadata) {
        // Blocks the calling thread until the insert finishes on the IO dispatcher; the DAO's row
        // id is dropped.
        runBlocking(Dispatchers.IO) {
            databaseService.database.appMetadataDao().insertAppMetadata(metadata)
        }
    }

    /**
     * The expression body makes this return Unit, matching the interface.
     */
    override fun updateAppMetadata(metadata: AppMetadata) = runBlocking(Dispatchers.IO) {
        databaseService.database.appMetadataDao().updateAppMetadata(metadata)
    }

    /**
     * Yields null when the key is absent, as the DAO does.
     */
    override fun getAppMetadataByKey(key: String) = runBlocking(Dispatchers.IO) {
        databaseService.database.appMetadataDao().getAppMetadata(key)
    }
}
