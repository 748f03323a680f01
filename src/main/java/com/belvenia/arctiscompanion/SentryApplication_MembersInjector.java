/*
 * Fills the three injected fields of SentryApplication, its analytics, lifecycle and app config
 * services, from providers handed in at construction. injectMembers takes one value from each
 * provider, in that order, and writes it through the static inject methods, which can also be
 * called directly with a value built elsewhere.
 */
package com.belvenia.arctiscompanion;

import com.belvenia.arctiscompanion.analytics.AnalyticsService;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.services.lifecycle.LifecycleService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SentryApplication_MembersInjector implements MembersInjector<SentryApplication> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<LifecycleService> lifecycleServiceProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  public SentryApplication_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<LifecycleService> lifecycleServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.lifecycleServiceProvider = lifecycleServiceProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
  }

  /**
   * Only wraps the constructor; no provider is queried until injectMembers runs.
   */
  public static MembersInjector<SentryApplication> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<LifecycleService> lifecycleServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider) {
    return new SentryApplication_MembersInjector(analyticsServiceProvider, lifecycleServiceProvider, appConfigServiceProvider);
  }

  @Override
  public void injectMembers(SentryApplication instance) {
    // Each get() yields whatever the binding's scope dictates, a shared or a new instance; the
    // plain field writes below require those fields to be non-private and visible from this
    // package.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectLifecycleService(instance, lifecycleServiceProvider.get());
    injectAppConfigService(instance, appConfigServiceProvider.get());
  }

  public static void injectAnalyticsService(SentryApplication instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectLifecycleService(SentryApplication instance,
      LifecycleService lifecycleService) {
    instance.lifecycleService = lifecycleService;
  }

  public static void injectAppConfigService(SentryApplication instance,
      AppConfigService appConfigService) {
    instance.appConfigService = appConfigService;
  }
}
