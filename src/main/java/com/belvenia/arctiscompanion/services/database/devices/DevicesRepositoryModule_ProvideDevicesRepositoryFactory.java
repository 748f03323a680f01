/*
 * Dagger factory that builds a DevicesRepository. Each get() takes a DatabaseService and a
 * LoggingService from their providers and passes both to the module's provide method. The static
 * helper rejects a null result.
 */
package com.belvenia.arctiscompanion.services.database.devices;

import com.belvenia.arctiscompanion.services.database.DatabaseService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DevicesRepositoryModule_ProvideDevicesRepositoryFactory implements Factory<DevicesRepository> {
  private final DevicesRepositoryModule module;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<LoggingService> loggingServiceProvider;

  public DevicesRepositoryModule_ProvideDevicesRepositoryFactory(DevicesRepositoryModule module,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<LoggingService> loggingServiceProvider) {
    this.module = module;
    this.databaseServiceProvider = databaseServiceProvider;
    this.loggingServiceProvider = loggingServiceProvider;
  }

  @Override
  public DevicesRepository get() {
    // Both providers are queried on every call, and the result is not cached here.
    return provideDevicesRepository(module, databaseServiceProvider.get(), loggingServiceProvider.get());
  }

  public static DevicesRepositoryModule_ProvideDevicesRepositoryFactory create(
      DevicesRepositoryModule module, Provider<DatabaseService> databaseServiceProvider,
      Provider<LoggingService> loggingServiceProvider) {
    return new DevicesRepositoryModule_ProvideDevicesRepositoryFactory(module, databaseServiceProvider, loggingServiceProvider);
  }

  public static DevicesRepository provideDevicesRepository(DevicesRepositoryModule instance,
      DatabaseService databaseService, LoggingService loggingService) {
    // A null from the module's method becomes a NullPointerException here instead of reaching the
    // code that injects it.
    return Preconditions.checkNotNullFromProvides(instance.provideDevicesRepository(databaseService, loggingService));
  }
}
