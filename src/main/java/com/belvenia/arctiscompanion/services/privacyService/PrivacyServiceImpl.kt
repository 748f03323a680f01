/*
 * Stores the user data opt-in as a "true" or "false" string in app settings. The setter emits on a
 * shared flow only when the stored value actually changes.
 */
package com.belvenia.arctiscompanion.services.privacyService

import com.belvenia.arctiscompanion.services.database.appSettings.AppSetting
import com.belvenia.arctiscompanion.services.database.appSettings.AppSettingsRepository

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class PrivacyServiceImpl(private val appSettingsRepository: AppSettingsRepository) :
    PrivacyService {

    /**
     * With no replay, new collectors see only later changes. One buffer slot with DROP_OLDEST
     * means tryEmit never suspends or fails, and a slow collector sees only the newest value.
     */
    private val _userDataOptionChanged = MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override val userDataOptionChanged = _userDataOptionChanged

    @Throws(InterruptedException::class)
    override fun isUserDataEnabled(): Boolean {
        val appSettingsEntry: AppSetting? =
            appSettingsRepository.getAppSettingsByKey(key = getUserDataAppSettingsKey())

        // With no entry, user data counts as disabled.
        return if (appSettingsEntry === null) {
            false
        } else {
            // toBoolean is true only for "true", ignoring case. Any other text reads as false.
            appSettingsEntry.value.toBoolean()
        }
    }

    @Throws(InterruptedException::class)
    override fun setUserDataEnabled(isEnabled: Boolean) {
        // The old value is read before the upsert, so the comparison below sees the prior state.
        val userDataEnabledPrevious = isUserDataEnabled()
        val appSetting = AppSetting(getUserDataAppSettingsKey(), isEnabled.toString())
        appSettingsRepository.upsertAppSettings(appSetting)
        // Setting true over false emits true. Setting true again writes but emits nothing.
        if (userDataEnabledPrevious != isEnabled) {
            userDataOptionChanged.tryEmit(isEnabled)
        }
    }
}
