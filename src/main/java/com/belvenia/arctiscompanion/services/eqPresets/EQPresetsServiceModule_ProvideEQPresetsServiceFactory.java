/*
 * Supplies an EQPresetsService by handing a logging service and a preset repository to the
 * module's provide method. Each get call fetches both dependencies from their providers at that
 * moment and passes them through the static provideEQPresetsService, which also rejects a null
 * result. No service instance is kept here, so any reuse of one is left to whatever wraps this
 * factory.
 */
package com.belvenia.arctiscompanion.services.eqPresets;

import com.belvenia.arctiscompanion.eq_presets.EQPresetsService;
import com.belvenia.arctiscompanion.services.database.presets.EQPresetsRepository;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EQPresetsServiceModule_ProvideEQPresetsServiceFactory implements Factory<EQPresetsService> {
  private final EQPresetsServiceModule module;

  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<EQPresetsRepository> eqPresetsRepositoryProvider;

  public EQPresetsServiceModule_ProvideEQPresetsServiceFactory(EQPresetsServiceModule module,
      Provider<LoggingService> loggingServiceProvider,
      Provider<EQPresetsRepository> eqPresetsRepositoryProvider) {
    this.module = module;
    this.loggingServiceProvider = loggingServiceProvider;
    this.eqPresetsRepositoryProvider = eqPresetsRepositoryProvider;
  }

  @Override
  public EQPresetsService get() {
    // Both providers are asked on every call, logging first and then the repository, so the
    // service is built from whatever instances they hand out at that moment.
    return provideEQPresetsService(module, loggingServiceProvider.get(), eqPresetsRepositoryProvider.get());
  }

  public static EQPresetsServiceModule_ProvideEQPresetsServiceFactory create(
      EQPresetsServiceModule module, Provider<LoggingService> loggingServiceProvider,
      Provider<EQPresetsRepository> eqPresetsRepositoryProvider) {
    return new EQPresetsServiceModule_ProvideEQPresetsServiceFactory(module, loggingServiceProvider, eqPresetsRepositoryProvider);
  }

  public static EQPresetsService provideEQPresetsService(EQPresetsServiceModule instance,
      LoggingService loggingService, EQPresetsRepository eqPresetsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideEQPresetsService(loggingService, eqPresetsRepository));
  }
}
