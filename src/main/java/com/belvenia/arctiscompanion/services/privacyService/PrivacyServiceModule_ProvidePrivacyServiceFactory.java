/*
 * Hands out a PrivacyService that the module builds from an AppSettingsRepository. get resolves
 * the repository through its provider on each call and passes it to the static
 * providePrivacyService. That method can also be called directly with arguments that are already
 * resolved, and either path rejects a null result.
 */
package com.belvenia.arctiscompanion.services.privacyService;

import com.belvenia.arctiscompanion.services.database.appSettings.AppSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacyServiceModule_ProvidePrivacyServiceFactory implements Factory<PrivacyService> {
  private final PrivacyServiceModule module;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public PrivacyServiceModule_ProvidePrivacyServiceFactory(PrivacyServiceModule module,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    this.module = module;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public PrivacyService get() {
    return providePrivacyService(module, appSettingsRepositoryProvider.get());
  }

  public static PrivacyServiceModule_ProvidePrivacyServiceFactory create(
      PrivacyServiceModule module,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new PrivacyServiceModule_ProvidePrivacyServiceFactory(module, appSettingsRepositoryProvider);
  }

  public static PrivacyService providePrivacyService(PrivacyServiceModule instance,
      AppSettingsRepository appSettingsRepository) {
    // A null from the module raises NullPointerException here rather than reaching code that
    // depends on PrivacyService.
    return Preconditions.checkNotNullFromProvides(instance.providePrivacyService(appSettingsRepository));
  }
}
