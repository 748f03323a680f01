/*
 * Dagger module that binds LoggingService to the Sentry-aware implementation, one shared instance
 * per component.
 */
package com.belvenia.arctiscompanion.services.log

import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.util.log.LoggingService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class LoggingModule {
    @Provides
    @Singleton
    fun provideLoggingService(appConfigService: AppConfigService): LoggingService {
        return LoggingServiceImpl(appConfigService)
    }
}
