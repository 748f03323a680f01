/*
 * Builds PrivacyFragmentViewModel instances from an app-config service and a privacy service, both
 * held as providers. Each get() resolves both providers and passes the results, in that order, to
 * newInstance.
 */
package com.belvenia.arctiscompanion.viewmodels;

import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.services.privacyService.PrivacyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyFragmentViewModel_Factory implements Factory<PrivacyFragmentViewModel> {
  private final Provider<AppConfigService> appConfigServiceProvider;

  private final Provider<PrivacyService> privacyServiceProvider;

  /**
   * Stores the providers as given, without resolving or null-checking them.
   */
  public PrivacyFragmentViewModel_Factory(Provider<AppConfigService> appConfigServiceProvider,
      Provider<PrivacyService> privacyServiceProvider) {
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.privacyServiceProvider = privacyServiceProvider;
  }

  @Override
  public PrivacyFragmentViewModel get() {
    return newInstance(appConfigServiceProvider.get(), privacyServiceProvider.get());
  }

  public static PrivacyFragmentViewModel_Factory create(
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<PrivacyService> privacyServiceProvider) {
    return new PrivacyFragmentViewModel_Factory(appConfigServiceProvider, privacyServiceProvider);
  }

  /**
   * Shared construction path for get() and for callers that already hold both services. Each call
   * returns a new view model.
   */
  public static PrivacyFragmentViewModel newInstance(AppConfigService appConfigService,
      PrivacyService privacyService) {
    return new PrivacyFragmentViewModel(appConfigService, privacyService);
  }
}
