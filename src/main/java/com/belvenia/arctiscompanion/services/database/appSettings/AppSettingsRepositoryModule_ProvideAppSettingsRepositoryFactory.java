/*
 * Builds an AppSettingsRepository for injection. It takes a DatabaseService from its provider and
 * hands it to the module's provideAppSettingsRepository through the static helper. The factory
 * keeps the module and provider but caches no result, so each get() asks the provider again and
 * calls the module again.
 */
package com.belvenia.arctiscompanion.services.database.appSettings;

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
public final class AppSettingsRepositoryModule_ProvideAppSettingsRepositoryFactory implements Factory<AppSettingsRepository> {
  private final AppSettingsRepositoryModule module;

  private final Provider<DatabaseService> databaseServiceProvider;

  public AppSettingsRepositoryModule_ProvideAppSettingsRepositoryFactory(
      AppSettingsRepositoryModule module, Provider<DatabaseService> databaseServiceProvider) {
    this.module = module;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public AppSettingsRepository get() {
    return provideAppSettingsRepository(module, databaseServiceProvider.get());
  }

  public static AppSettingsRepositoryModule_ProvideAppSettingsRepositoryFactory create(
      AppSettingsRepositoryModule module, Provider<DatabaseService> databaseServiceProvider) {
    return new AppSettingsRepositoryModule_ProvideAppSettingsRepositoryFactory(module, databaseServiceProvider);
  }

  public static AppSettingsRepository provideAppSettingsRepository(
      AppSettingsRepositoryModule instance, DatabaseService databaseService) {
    // If the module returns null, an exception is thrown here instead of a null repository being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSettingsRepository(databaseService));
  }
}
