/*
 * Dagger module supplying the app ID service as a singleton, so its init-time seeding and its
 * change collector are set up once per component.
 */
package com.belvenia.arctiscompanion.services.appIDs

import com.belvenia.arctiscompanion.services.appMetadata.AppMetadataService
import com.belvenia.arctiscompanion.services.privacyService.PrivacyService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppIDsServiceModule {
    @Provides
    @Singleton
    fun provideAppIDsService(
        appMetadataService: AppMetadataService,
        privacyService: PrivacyService,
    ): AppIDsService {
        return AppIDsServiceImpl(appMetadataService, privacyService)
    }
}
