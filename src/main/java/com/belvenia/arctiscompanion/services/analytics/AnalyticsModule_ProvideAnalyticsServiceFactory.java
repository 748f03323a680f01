/*
 * Supplies an AnalyticsService by delegating to AnalyticsModule.provideAnalyticsService. The
 * constructor and create only store the module and four providers, and nothing is resolved before
 * get(). get() then pulls a Context, AppConfigService, AppIDsService and PrivacyService from their
 * providers, in that order. It passes them with the module to the static provideAnalyticsService,
 * which calls the module method and rejects a null result.
 */
package com.belvenia.arctiscompanion.services.analytics;

import android.content.Context;

import com.belvenia.arctiscompanion.analytics.AnalyticsService;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService;
import com.belvenia.arctiscompanion.services.privacyService.PrivacyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsServiceFactory implements Factory<AnalyticsService> {
  /**
   * This is the module whose provideAnalyticsService builds the service, and every get() call
   * reuses this same module.
   */
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  private final Provider<AppIDsService> appIDsServiceProvider;

  private final Provider<PrivacyService> privacyServiceProvider;

  public AnalyticsModule_ProvideAnalyticsServiceFactory(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider,
      Provider<PrivacyService> privacyServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.appIDsServiceProvider = appIDsServiceProvider;
    this.privacyServiceProvider = privacyServiceProvider;
  }

  @Override
  public AnalyticsService get() {
    // Each call fetches fresh values from all four providers and invokes the module again, because
    // this factory keeps no built instance of its own.
    return provideAnalyticsService(module, contextProvider.get(), appConfigServiceProvider.get(), appIDsServiceProvider.get(), privacyServiceProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsServiceFactory create(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider,
      Provider<PrivacyService> privacyServiceProvider) {
    return new AnalyticsModule_ProvideAnalyticsServiceFactory(module, contextProvider, appConfigServiceProvider, appIDsServiceProvider, privacyServiceProvider);
  }

  public static AnalyticsService provideAnalyticsService(AnalyticsModule instance, Context context,
      AppConfigService appConfigService, AppIDsService appIDsService,
      PrivacyService privacyService) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null AnalyticsService never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsService(context, appConfigService, appIDsService, privacyService));
  }
}
