/*
 * Supplies the app-wide AppReviewService from the singleton component, built from the application
 * context and the logging and lifecycle services. Singleton scope means every injection shares one
 * instance, so its triggered-once flag and completion flow last as long as that component.
 */
package com.belvenia.arctiscompanion.services.appReview

import android.content.Context
import com.belvenia.arctiscompanion.services.lifecycle.LifecycleService
import com.belvenia.arctiscompanion.util.log.LoggingService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides an implementation of [AppReviewService] that manages the app review flow
 * based on app launch count.
 */
@InstallIn(SingletonComponent::class)
@Module
class AppReviewServiceModule {
    /**
     * The fourth constructor argument is left out, so the service builds its own
     * AppReviewManagerImpl from this same context and logging service.
     */
    @Provides
    @Singleton
    fun provideAppReviewService(
        @ApplicationContext context: Context,
        loggingService: LoggingService,
        lifecycleService: LifecycleService
    ): AppReviewService = AppReviewServiceImpl(
        context,
        loggingService,
        lifecycleService)
}
