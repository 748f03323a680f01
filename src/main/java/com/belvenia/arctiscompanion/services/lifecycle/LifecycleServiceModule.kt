/*
 * Dagger module that builds the launch counter from the metadata service. It has no scope, so each
 * injection gets a new instance.
 */
package com.belvenia.arctiscompanion.services.lifecycle

import com.belvenia.arctiscompanion.services.appMetadata.AppMetadataService

import dagger.Module
import dagger.Provides

@Module
internal class LifecycleServiceModule {
    @Provides
    fun provideLifecycleService(appMetadataService: AppMetadataService): LifecycleService {
        return LifecycleServiceImpl(appMetadataService)
    }
}
