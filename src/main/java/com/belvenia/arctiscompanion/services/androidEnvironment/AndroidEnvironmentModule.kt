/*
 * Dagger module binding AndroidEnvironmentService to one AndroidEnvironmentServiceImpl, created
 * once per component because of @Singleton.
 */
package com.belvenia.arctiscompanion.services.androidEnvironment

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AndroidEnvironmentModule {
    @Provides
    @Singleton
    fun provideAndroidEnvrionmentModule(): AndroidEnvironmentService = AndroidEnvironmentServiceImpl()
}
