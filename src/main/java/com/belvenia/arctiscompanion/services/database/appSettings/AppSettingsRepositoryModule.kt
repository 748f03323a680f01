/*
 * Dagger module that provides AppSettingsRepository as a new AppSettingsRepositoryImpl built on
 * the injected DatabaseService.
 */
package com.belvenia.arctiscompanion.services.database.appSettings

import com.belvenia.arctiscompanion.services.database.DatabaseService

import dagger.Module
import dagger.Provides

@Module
class AppSettingsRepositoryModule {
    @Provides
    fun provideAppSettingsRepository(databaseService: DatabaseService): AppSettingsRepository {
        return AppSettingsRepositoryImpl(databaseService)
    }
}
