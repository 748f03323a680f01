/*
 * Key-based lookup, insert and update of AppSetting rows; insert returns a Long.
 */
package com.belvenia.arctiscompanion.services.database.appSettings

interface AppSettingsDao {
    fun getAppSettingsByKey(key: String): AppSetting?

    fun insertAppSettings(appSetting: AppSetting): Long

    fun updateAppSettings(appSetting: AppSetting)
}
