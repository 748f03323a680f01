/*
 * Blocking app-settings access by key: upsert and lookup, either may be interrupted.
 */
package com.belvenia.arctiscompanion.services.database.appSettings

interface AppSettingsRepository {
    @Throws(InterruptedException::class)
    fun upsertAppSettings(appSetting: AppSetting)

    @Throws(InterruptedException::class)
    fun getAppSettingsByKey(key: String): AppSetting?
}
