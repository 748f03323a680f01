/*
 * Supplies the app's single AnalyticsService for dependency injection. It builds it from the
 * application context and the config, app-ID and privacy services. It passes no analytics
 * providers, so the service creates its own Segment clients.
 */
package com.belvenia.arctiscompanion.services.analytics

import android.content.Context

import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService
import com.belvenia.arctiscompanion.services.privacyService.PrivacyService

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class AnalyticsModule {

    @Provides
    @Singleton
    fun provideAnalyticsService(@ApplicationContext context: Context,
                                appConfigService: AppConfigService,
                                appIDsService: AppIDsService,
                                privacyService: PrivacyService
    ): AnalyticsService {
        // The provider arguments keep their null defaults here, which makes the init block build
        // both Segment clients from the app config.
        return AnalyticsServiceImpl(context, appConfigService, appIDsService, privacyService)
    }
}
