/*
 * Dagger module that provides one shared privacy service per component. That lets all callers
 * observe the same change flow.
 */
package com.belvenia.arctiscompanion.services.privacyService

import com.belvenia.arctiscompanion.services.database.appSettings.AppSettingsRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class PrivacyServiceModule {
    @Provides
    @Singleton
    fun providePrivacyService(
        appSettingsRepository: AppSettingsRepository
    ): PrivacyService {
        return PrivacyServiceImpl(
            appSettingsRepository = appSettingsRepository
        )
    }
}
