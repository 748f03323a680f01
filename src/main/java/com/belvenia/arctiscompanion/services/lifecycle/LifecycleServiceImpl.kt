/*
 * Keeps an app launch count as a string in app metadata under one key. The getter reads that
 * entry, and the increment reads it, adds one and writes it back.
 */
package com.belvenia.arctiscompanion.services.lifecycle

import com.belvenia.arctiscompanion.services.appMetadata.AppMetadataService
import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadata

internal class LifecycleServiceImpl(private val appMetadataService: AppMetadataService) :
    LifecycleService {
    companion object {
        /**
         * Metadata key that both methods read, and that the increment writes.
         */
        const val numberOfAppSessionApplicationMetadataKey = "num_app_launches"
    }

    override fun getNumberOfAppLaunches(): Int {
        val numberOfAppSessionEntry: AppMetadata? =
            appMetadataService.getAppMetadataByKey(numberOfAppSessionApplicationMetadataKey)

        // A missing entry counts as the first launch, so this never returns 0.
        if (numberOfAppSessionEntry === null) {
            return 1
        }

        // A value that does not parse as an Int also reads as 1.
        return numberOfAppSessionEntry.value.toIntOrNull() ?: 1
    }

    override fun incrementNumberOfAppLaunches(): Int {
        val numberOfAppSessionEntry: AppMetadata? =
            appMetadataService.getAppMetadataByKey(numberOfAppSessionApplicationMetadataKey)

        // A missing entry is created as "1", so the first call returns 1.
        if (numberOfAppSessionEntry === null) {
            appMetadataService.setAppMetadataKey(numberOfAppSessionApplicationMetadataKey, "1")

            return 1
        }

        // A value that does not parse counts as 0, so it resets to 1. A stored "4" becomes 5.
        val incrementedAppSessionCount: Int = (numberOfAppSessionEntry.value.toIntOrNull() ?: 0) + 1

        appMetadataService.setAppMetadataKey(
            numberOfAppSessionApplicationMetadataKey,
            incrementedAppSessionCount.toString()
        )

        return incrementedAppSessionCount
    }
}
