/*
 * Implements the app-settings repository by running DatabaseService DAO calls on the IO dispatcher
 * inside runBlocking, so callers block until the database work finishes. Upsert looks up the key
 * first and then inserts or updates, while reads return the DAO result unchanged.
 */
package com.belvenia.arctiscompanion.services.database.appSettings

import com.belvenia.arctiscompanion.services.database.DatabaseService

import java.sql.Timestamp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class AppSettingsRepositoryImpl(
    private val databaseService: DatabaseService
) : AppSettingsRepository {
    @Throws(InterruptedException::class)
    override fun upsertAppSettings(appSetting: AppSetting) {
        // The lock is the class object, so upserts from every instance in the process run one at a
        // time; without it two callers could both find no row for a key and both insert.
        synchronized(AppSettingsRepositoryImpl::class.java) { runBlocking(Dispatchers.IO) {
            val dbAppSetting = databaseService.database.appSettingsDao().getAppSettingsByKey(appSetting.key)
            if (dbAppSetting == null) {
                // A new row keeps the updatedAt set at construction; the returned Long is
                // discarded.
                databaseService.database.appSettingsDao().insertAppSettings(appSetting)
            }
            else {
                appSetting.updatedAt = Timestamp(System.currentTimeMillis()) // Update the timestamp of the db entry when upserting
                databaseService.database.appSettingsDao().updateAppSettings(appSetting)
            }
        } }
    }

    @Throws(InterruptedException::class)
    override fun getAppSettingsByKey(key: String): AppSetting? {
        var appSetting: AppSetting? = null
        runBlocking(Dispatchers.IO) {
            appSetting = databaseService.database.appSettingsDao().getAppSettingsByKey(key)
        }
        return appSetting
    }
}
