/*
 * Builds a ConnectedDevicesRepository for dependency injection by handing a DatabaseService from
 * its provider to the module's provide method. Each get() asks the provider again and calls the
 * module again, so this class keeps no repository of its own.
 */
package com.belvenia.arctiscompanion.services.database.connectedDevices;

import com.belvenia.arctiscompanion.services.database.DatabaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectedDevicesRepositoryModule_ProvideConnectedDevicesRepositoryFactory implements Factory<ConnectedDevicesRepository> {
  private final ConnectedDevicesRepositoryModule module;

  private final Provider<DatabaseService> databaseServiceProvider;

  public ConnectedDevicesRepositoryModule_ProvideConnectedDevicesRepositoryFactory(
      ConnectedDevicesRepositoryModule module,
      Provider<DatabaseService> databaseServiceProvider) {
    this.module = module;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public ConnectedDevicesRepository get() {
    return provideConnectedDevicesRepository(module, databaseServiceProvider.get());
  }

  // Static entry point that only stores the two collaborators; nothing is provided until get is
  // called.
  public static ConnectedDevicesRepositoryModule_ProvideConnectedDevicesRepositoryFactory create(
      ConnectedDevicesRepositoryModule module,
      Provider<DatabaseService> databaseServiceProvider) {
    return new ConnectedDevicesRepositoryModule_ProvideConnectedDevicesRepositoryFactory(module, databaseServiceProvider);
  }

  public static ConnectedDevicesRepository provideConnectedDevicesRepository(
      ConnectedDevicesRepositoryModule instance, DatabaseService databaseService) {
    // Throws if the module's method returns null, so get never hands out a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectedDevicesRepository(databaseService));
  }
}
