/*
 * Dagger factory that builds a DeviceMetadataRepository. Each get() takes a DatabaseService from
 * its provider and passes it to the module's provide method, and the static helper turns a null
 * result into an error.
 */
package com.belvenia.arctiscompanion.services.database.deviceMetadata;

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
public final class DeviceMetadataRepositoryModule_ProvideDeviceMetadataRepositoryFactory implements Factory<DeviceMetadataRepository> {
  private final DeviceMetadataRepositoryModule module;

  private final Provider<DatabaseService> databaseServiceProvider;

  public DeviceMetadataRepositoryModule_ProvideDeviceMetadataRepositoryFactory(
      DeviceMetadataRepositoryModule module,
      Provider<DatabaseService> databaseServiceProvider) {
    this.module = module;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public DeviceMetadataRepository get() {
    // Every call goes back to the provider and the module. The factory keeps nothing between
    // calls.
    return provideDeviceMetadataRepository(module, databaseServiceProvider.get());
  }

  public static DeviceMetadataRepositoryModule_ProvideDeviceMetadataRepositoryFactory create(
      DeviceMetadataRepositoryModule module,
      Provider<DatabaseService> databaseServiceProvider) {
    return new DeviceMetadataRepositoryModule_ProvideDeviceMetadataRepositoryFactory(module, databaseServiceProvider);
  }

  public static DeviceMetadataRepository provideDeviceMetadataRepository(
      DeviceMetadataRepositoryModule instance, DatabaseService databaseService) {
    // checkNotNullFromProvides throws a NullPointerException if the module's method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceMetadataRepository(databaseService));
  }
}
