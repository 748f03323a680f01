/*
 * Builds an AppIDsService for Dagger by fetching an AppMetadataService and a PrivacyService from
 * their providers and passing both to the module's provider method. get does the fetching on each
 * call. The static provideAppIDsService takes ready-made arguments instead, and both paths go
 * through the same null check.
 */
package com.belvenia.arctiscompanion.services.appIDs;

import com.belvenia.arctiscompanion.services.appMetadata.AppMetadataService;
import com.belvenia.arctiscompanion.services.privacyService.PrivacyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppIDsServiceModule_ProvideAppIDsServiceFactory implements Factory<AppIDsService> {
  private final AppIDsServiceModule module;

  private final Provider<AppMetadataService> appMetadataServiceProvider;

  private final Provider<PrivacyService> privacyServiceProvider;

  public AppIDsServiceModule_ProvideAppIDsServiceFactory(AppIDsServiceModule module,
      Provider<AppMetadataService> appMetadataServiceProvider,
      Provider<PrivacyService> privacyServiceProvider) {
    this.module = module;
    this.appMetadataServiceProvider = appMetadataServiceProvider;
    this.privacyServiceProvider = privacyServiceProvider;
  }

  @Override
  public AppIDsService get() {
    // Arguments are evaluated left to right, so the metadata provider is asked before the privacy
    // provider. Both are asked again on every get, and whether that yields fresh objects depends
    // on how those providers are scoped.
    return provideAppIDsService(module, appMetadataServiceProvider.get(), privacyServiceProvider.get());
  }

  public static AppIDsServiceModule_ProvideAppIDsServiceFactory create(AppIDsServiceModule module,
      Provider<AppMetadataService> appMetadataServiceProvider,
      Provider<PrivacyService> privacyServiceProvider) {
    return new AppIDsServiceModule_ProvideAppIDsServiceFactory(module, appMetadataServiceProvider, privacyServiceProvider);
  }

  public static AppIDsService provideAppIDsService(AppIDsServiceModule instance,
      AppMetadataService appMetadataService, PrivacyService privacyService) {
    // A null returned by the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppIDsService(appMetadataService, privacyService));
  }
}
