/*
 * Builds AnalyticsServiceImpl instances from seven providers. The constructor and create just
 * store them. get() asks each provider for a value in declaration order: context, app config, app
 * IDs, privacy, personalized analytics, anonymous analytics, dispatcher. It then forwards them to
 * newInstance, which calls the AnalyticsServiceImpl constructor with the same argument order.
 */
package com.belvenia.arctiscompanion.services.analytics;

import android.content.Context;

import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService;
import com.belvenia.arctiscompanion.services.privacyService.PrivacyService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AnalyticsServiceImpl_Factory implements Factory<AnalyticsServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  private final Provider<AppIDsService> appIDsServiceProvider;

  private final Provider<PrivacyService> privacyServiceProvider;

  /**
   * This provider and anonymousAnalyticsProvider have the same type, so they are told apart only
   * by position. Swapping them in the constructor or create would still compile but would silently
   * exchange the personalized and anonymous implementations.
   */
  private final Provider<AnalyticsProvider> personalizedAnalyticsProvider;

  private final Provider<AnalyticsProvider> anonymousAnalyticsProvider;

  /**
   * Supplies the CoroutineDispatcher handed to the service.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AnalyticsServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider,
      Provider<PrivacyService> privacyServiceProvider,
      Provider<AnalyticsProvider> personalizedAnalyticsProvider,
      Provider<AnalyticsProvider> anonymousAnalyticsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.appIDsServiceProvider = appIDsServiceProvider;
    this.privacyServiceProvider = privacyServiceProvider;
    this.personalizedAnalyticsProvider = personalizedAnalyticsProvider;
    this.anonymousAnalyticsProvider = anonymousAnalyticsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AnalyticsServiceImpl get() {
    // Every call builds a new AnalyticsServiceImpl from fresh provider values, and no instance is
    // cached here.
    return newInstance(contextProvider.get(), appConfigServiceProvider.get(), appIDsServiceProvider.get(), privacyServiceProvider.get(), personalizedAnalyticsProvider.get(), anonymousAnalyticsProvider.get(), dispatcherProvider.get());
  }

  public static AnalyticsServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider,
      Provider<PrivacyService> privacyServiceProvider,
      Provider<AnalyticsProvider> personalizedAnalyticsProvider,
      Provider<AnalyticsProvider> anonymousAnalyticsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AnalyticsServiceImpl_Factory(contextProvider, appConfigServiceProvider, appIDsServiceProvider, privacyServiceProvider, personalizedAnalyticsProvider, anonymousAnalyticsProvider, dispatcherProvider);
  }

  /**
   * newInstance bypasses the providers, so it can build the service from values already in hand.
   * The arguments go straight to the constructor, and their order must match its parameters,
   * especially the two AnalyticsProvider ones.
   */
  public static AnalyticsServiceImpl newInstance(Context context, AppConfigService appConfigService,
      AppIDsService appIDsService, PrivacyService privacyService,
      AnalyticsProvider personalizedAnalyticsProvider,
      AnalyticsProvider anonymousAnalyticsProvider, CoroutineDispatcher dispatcher) {
    return new AnalyticsServiceImpl(context, appConfigService, appIDsService, privacyService, personalizedAnalyticsProvider, anonymousAnalyticsProvider, dispatcher);
  }
}
