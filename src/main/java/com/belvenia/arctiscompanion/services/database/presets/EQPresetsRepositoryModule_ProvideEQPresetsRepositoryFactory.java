/*
 * Builds an EQPresetsRepository for Dagger by pulling a DatabaseService and a
 * ConnectedDeviceManagerService from their providers and passing both to the module's provide
 * method. The static helpers let code create the factory, or call the provide method directly,
 * without going through get().
 */
package com.belvenia.arctiscompanion.services.database.presets;

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.services.database.DatabaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EQPresetsRepositoryModule_ProvideEQPresetsRepositoryFactory implements Factory<EQPresetsRepository> {
  private final EQPresetsRepositoryModule module;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  public EQPresetsRepositoryModule_ProvideEQPresetsRepositoryFactory(
      EQPresetsRepositoryModule module, Provider<DatabaseService> databaseServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider) {
    this.module = module;
    this.databaseServiceProvider = databaseServiceProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
  }

  @Override
  public EQPresetsRepository get() {
    // Each call fetches both dependencies again and invokes the module again; this factory caches
    // nothing.
    return provideEQPresetsRepository(module, databaseServiceProvider.get(), connectedDeviceManagerServiceProvider.get());
  }

  public static EQPresetsRepositoryModule_ProvideEQPresetsRepositoryFactory create(
      EQPresetsRepositoryModule module, Provider<DatabaseService> databaseServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider) {
    return new EQPresetsRepositoryModule_ProvideEQPresetsRepositoryFactory(module, databaseServiceProvider, connectedDeviceManagerServiceProvider);
  }

  public static EQPresetsRepository provideEQPresetsRepository(EQPresetsRepositoryModule instance,
      DatabaseService databaseService,
      ConnectedDeviceManagerService connectedDeviceManagerService) {
    // Throws a NullPointerException if the module's provide method returns null, so callers never
    // receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideEQPresetsRepository(databaseService, connectedDeviceManagerService));
  }
}
