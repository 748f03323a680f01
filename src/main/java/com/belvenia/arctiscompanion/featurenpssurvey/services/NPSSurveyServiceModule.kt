/*
 * Dagger module that binds NPSSurveyServiceImpl wherever NPSSurveyService is injected.
 */
package com.belvenia.arctiscompanion.featurenpssurvey.services

import dagger.Binds
import dagger.Module

@Module
abstract class NPSSurveyServiceModule {
    @Binds
    abstract fun provideNPSSurveyService(
        npsSurveyServiceImpl: NPSSurveyServiceImpl
    ): NPSSurveyService
}
