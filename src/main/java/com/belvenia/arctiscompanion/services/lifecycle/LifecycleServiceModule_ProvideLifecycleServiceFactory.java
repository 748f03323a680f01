/*
 * Builds a LifecycleService from an AppMetadataService through the module's provide method each
 * time get is called. The metadata service is fetched from its provider on every call and passed
 * through the static provideLifecycleService, which stops a null return from the module. Nothing
 * is cached here.
 */
package com.belvenia.arctiscompanion.services.lifecycle;

import com.belvenia.arctiscompanion.services.appMetadata.AppMetadataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LifecycleServiceModule_ProvideLifecycleServiceFactory implements Factory<LifecycleService> {
  private final LifecycleServiceModule module;

  private final Provider<AppMetadataService> appMetadataServiceProvider;

  public LifecycleServiceModule_ProvideLifecycleServiceFactory(LifecycleServiceModule module,
      Provider<AppMetadataService> appMetadataServiceProvider) {
    this.module = module;
    this.appMetadataServiceProvider = appMetadataServiceProvider;
  }

  @Override
  public LifecycleService get() {
    return provideLifecycleService(module, appMetadataServiceProvider.get());
  }

  public static LifecycleServiceModule_ProvideLifecycleServiceFactory create(
      LifecycleServiceModule module, Provider<AppMetadataService> appMetadataServiceProvider) {
    return new LifecycleServiceModule_ProvideLifecycleServiceFactory(module, appMetadataServiceProvider);
  }

  public static LifecycleService provideLifecycleService(LifecycleServiceModule instance,
      AppMetadataService appMetadataService) {
    // checkNotNullFromProvides throws NullPointerException when the module yields null, so callers
    // of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleService(appMetadataService));
  }
}
