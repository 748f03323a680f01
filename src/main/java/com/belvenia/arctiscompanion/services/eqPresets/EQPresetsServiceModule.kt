/*
 * Dagger module that supplies EQPresetsService as one singleton-scoped EQPresetsServiceImpl per
 * component, built from the injected LoggingService and EQPresetsRepository.
 */
package com.belvenia.arctiscompanion.services.eqPresets

import com.belvenia.arctiscompanion.eq_presets.EQPresetsService
import com.belvenia.arctiscompanion.services.database.presets.EQPresetsRepository
import com.belvenia.arctiscompanion.util.log.LoggingService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class EQPresetsServiceModule {

  @Provides
  @Singleton
  fun provideEQPresetsService(loggingService: LoggingService, eqPresetsRepository: EQPresetsRepository): EQPresetsService {
    return EQPresetsServiceImpl(loggingService, eqPresetsRepository)
  }
}
