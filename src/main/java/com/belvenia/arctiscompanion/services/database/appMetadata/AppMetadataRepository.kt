/*
 * Contract for blocking, key-based reads and writes of app metadata rows.
 */
package com.belvenia.arctiscompanion.services.database.appMetadata

interface AppMetadataRepository {
    fun insertAppMetadata(metadata: AppMetadata)
    fun updateAppMetadata(metadata: AppMetadata)
    fun getAppMetadataByKey(key: String): AppMetadata?
}
