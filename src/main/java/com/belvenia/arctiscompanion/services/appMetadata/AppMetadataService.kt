/*
 * Key/value access to stored app metadata, where a null result means absent or failed.
 */
package com.belvenia.arctiscompanion.services.appMetadata

import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadata

interface AppMetadataService {
    fun getAppMetadataByKey(key: String): AppMetadata?
    fun setAppMetadataKey(key: String, value: String): AppMetadata?
}
