/*
 * Creates AppAboutFragmentViewModel objects for Dagger. Each get() call takes an AppConfigService
 * from the stored Provider and passes it to newInstance, which calls the view model constructor.
 */
package com.belvenia.arctiscompanion.viewmodels;

import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppAboutFragmentViewModel_Factory implements Factory<AppAboutFragmentViewModel> {
  /**
   * The service is kept as a Provider rather than an instance, so it is resolved only when get()
   * runs.
   */
  private final Provider<AppConfigService> appConfigServiceProvider;

  public AppAboutFragmentViewModel_Factory(Provider<AppConfigService> appConfigServiceProvider) {
    this.appConfigServiceProvider = appConfigServiceProvider;
  }

  @Override
  public AppAboutFragmentViewModel get() {
    return newInstance(appConfigServiceProvider.get());
  }

  public static AppAboutFragmentViewModel_Factory create(
      Provider<AppConfigService> appConfigServiceProvider) {
    return new AppAboutFragmentViewModel_Factory(appConfigServiceProvider);
  }

  public static AppAboutFragmentViewModel newInstance(AppConfigService appConfigService) {
    return new AppAboutFragmentViewModel(appConfigService);
  }
}
