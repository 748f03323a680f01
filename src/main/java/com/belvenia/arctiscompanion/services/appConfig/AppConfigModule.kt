package com.belvenia.arctiscompanion.services.appConfig

import dagger.Module
import dagger.Provides
import java.util.Properties
import javax.inject.Singleton

@Module
class AppConfigModule {
    /**
     * The settings file ships inside the app, so it is read from the class path once.
     */
    @Provides
    @Singleton
    fun provideApplicationConfigService(): AppConfigService {
        val settings = Properties()
        AppConfigModule::class.java.getResourceAsStream("/app_config.properties")!!.use { settings.load(it) }
        return AppConfigServiceImpl(settings)
    }
}
