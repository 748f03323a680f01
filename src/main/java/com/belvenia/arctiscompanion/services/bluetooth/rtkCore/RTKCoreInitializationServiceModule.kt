/*
 * Dagger module that provides RTKCoreInitializationService as a singleton. The instance is built
 * from the application context and the app config, and uses the default RTKCoreServiceImpl. A
 * single instance matters because the initialized flag is kept per instance.
 */
package com.belvenia.arctiscompanion.services.bluetooth.rtkCore

import android.content.Context
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class RTKCoreInitializationServiceModule() {

    @Provides
    @Singleton
    fun provideRTKCoreService(
        @ApplicationContext context: Context,
        appConfigService: AppConfigService,
    ): RTKCoreInitializationService {
        return RTKCoreInitializationServiceImpl(context, appConfigService)
    }
}
