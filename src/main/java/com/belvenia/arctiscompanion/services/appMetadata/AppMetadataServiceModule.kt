/*
 * Dagger module supplying the metadata service without a scope annotation, so each request builds
 * a new AppMetadataServiceImpl around the injected repository and logger.
 */
package com.belvenia.arctiscompanion.services.appMetadata

import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadataRepository
import com.belvenia.arctiscompanion.util.log.LoggingService
import dagger.Module
import dagger.Provides

@Module
class AppMetadataServiceModule {
    @Provides
    fun provideAppMetadataService(
        loggingService: LoggingService,
        appMetadataRepository: AppMetadataRepository,
    ): AppMetadataService {
        return AppMetadataServiceImpl(loggingService, appMetadataRepository)
    }
}
