/*
 * Produces a LoggingService set up from an AppConfigService and leaves its creation to the
 * module's provide method. On each get the config service is resolved from its provider, and both
 * go through the static provideLoggingService, which rejects null. No instance is held here.
 */
package com.belvenia.arctiscompanion.services.log;

import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoggingModule_ProvideLoggingServiceFactory implements Factory<LoggingService> {
  private final LoggingModule module;

  private final Provider<AppConfigService> appConfigServiceProvider;

  public LoggingModule_ProvideLoggingServiceFactory(LoggingModule module,
      Provider<AppConfigService> appConfigServiceProvider) {
    this.module = module;
    this.appConfigServiceProvider = appConfigServiceProvider;
  }

  @Override
  public LoggingService get() {
    // The config service is resolved before the module is called, so a failure in its provider
    // shows up here before any logging service exists.
    return provideLoggingService(module, appConfigServiceProvider.get());
  }

  public static LoggingModule_ProvideLoggingServiceFactory create(LoggingModule module,
      Provider<AppConfigService> appConfigServiceProvider) {
    return new LoggingModule_ProvideLoggingServiceFactory(module, appConfigServiceProvider);
  }

  public static LoggingService provideLoggingService(LoggingModule instance,
      AppConfigService appConfigService) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingService(appConfigService));
  }
}
