/*
 * Supplies RTKCoreInitializationService objects by passing a Context and an AppConfigService, each
 * taken from its provider, to provideRTKCoreService on a RTKCoreInitializationServiceModule
 * instance. The injected path through get() and the static provideRTKCoreService, for callers that
 * already hold both arguments, end in the same module call and the same null check.
 */
package com.belvenia.arctiscompanion.services.bluetooth.rtkCore;

import android.content.Context;

import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RTKCoreInitializationServiceModule_ProvideRTKCoreServiceFactory implements Factory<RTKCoreInitializationService> {
  private final RTKCoreInitializationServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  public RTKCoreInitializationServiceModule_ProvideRTKCoreServiceFactory(
      RTKCoreInitializationServiceModule module, Provider<Context> contextProvider,
      Provider<AppConfigService> appConfigServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
  }

  @Override
  public RTKCoreInitializationService get() {
    // Both providers are read again on every call and nothing is kept here, so each get() runs the
    // module method anew; any reuse of one service object has to come from the module or the
    // providers.
    return provideRTKCoreService(module, contextProvider.get(), appConfigServiceProvider.get());
  }

  public static RTKCoreInitializationServiceModule_ProvideRTKCoreServiceFactory create(
      RTKCoreInitializationServiceModule module, Provider<Context> contextProvider,
      Provider<AppConfigService> appConfigServiceProvider) {
    // Equivalent to calling the constructor; no provider is read until get() runs.
    return new RTKCoreInitializationServiceModule_ProvideRTKCoreServiceFactory(module, contextProvider, appConfigServiceProvider);
  }

  public static RTKCoreInitializationService provideRTKCoreService(
      RTKCoreInitializationServiceModule instance, Context context,
      AppConfigService appConfigService) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null service never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideRTKCoreService(context, appConfigService));
  }
}
