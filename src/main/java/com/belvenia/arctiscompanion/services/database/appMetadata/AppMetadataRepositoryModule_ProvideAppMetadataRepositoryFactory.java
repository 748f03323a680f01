/*
 * Builds an AppMetadataRepository for injection. It takes a DatabaseService from its provider and
 * passes it to the module's provideAppMetadataRepository through the static helper. The factory
 * keeps the module and provider but caches no result, so each get() asks the provider again and
 * calls the module again.
 */
package com.belvenia.arctiscompanion.services.database.appMetadata;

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
public final class AppMetadataRepositoryModule_ProvideAppMetadataRepositoryFactory implements Factory<AppMetadataRepository> {
  private final AppMetadataRepositoryModule module;

  private final Provider<DatabaseService> databaseServiceProvider;

  public AppMetadataRepositoryModule_ProvideAppMetadataRepositoryFactory(
      AppMetadataRepositoryModule module, Provider<DatabaseService> databaseServiceProvider) {
    this.module = module;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public AppMetadataRepository get() {
    return provideAppMetadataRepository(module, databaseServiceProvider.get());
  }

  public static AppMetadataRepositoryModule_ProvideAppMetadataRepositoryFactory create(
      AppMetadataRepositoryModule module, Provider<DatabaseService> databaseServiceProvider) {
    return new AppMetadataRepositoryModule_ProvideAppMetadataRepositoryFactory(module, databaseServiceProvider);
  }

  public static AppMetadataRepository provideAppMetadataRepository(
      AppMetadataRepositoryModule instance, DatabaseService databaseService) {
    // If the module returns null, an exception is thrown here instead of a null repository being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAppMetadataRepository(databaseService));
  }
}
