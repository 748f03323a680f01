/*
 * Builds SettingsBottomSheetFragmentViewModel instances from five dependencies: logging,
 * connected-device management, app configuration, Android environment and app IDs. The factory
 * stores one provider per dependency and resolves nothing until get() is called. Each get() pulls
 * one value from every provider, left to right, and passes them to newInstance, which calls the
 * view model constructor. The same five types, in the same order, appear in the constructor,
 * create, get and newInstance.
 */
package com.belvenia.arctiscompanion.viewmodels;

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentService;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, whose get() returns a ready object. Here it returns a
 * newly constructed view model on each call.
 */
public final class SettingsBottomSheetFragmentViewModel_Factory implements Factory<SettingsBottomSheetFragmentViewModel> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  private final Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider;

  private final Provider<AppIDsService> appIDsServiceProvider;

  /**
   * Assigns the providers as given. A null provider is not rejected here and would only surface as
   * an exception from get().
   */
  public SettingsBottomSheetFragmentViewModel_Factory(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.androidEnvironmentServiceProvider = androidEnvironmentServiceProvider;
    this.appIDsServiceProvider = appIDsServiceProvider;
  }

  @Override
  public SettingsBottomSheetFragmentViewModel get() {
    // If any provider throws, no view model is built, because every provider's get() runs before
    // newInstance is entered.
    return newInstance(loggingServiceProvider.get(), connectedDeviceManagerServiceProvider.get(), appConfigServiceProvider.get(), androidEnvironmentServiceProvider.get(), appIDsServiceProvider.get());
  }

  /**
   * Static alternative to the constructor with the identical parameter list. It returns a new
   * factory each time.
   */
  public static SettingsBottomSheetFragmentViewModel_Factory create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider) {
    return new SettingsBottomSheetFragmentViewModel_Factory(loggingServiceProvider, connectedDeviceManagerServiceProvider, appConfigServiceProvider, androidEnvironmentServiceProvider, appIDsServiceProvider);
  }

  /**
   * Constructs directly from resolved services, so code that already holds them can build the view
   * model without providers.
   */
  public static SettingsBottomSheetFragmentViewModel newInstance(LoggingService loggingService,
      ConnectedDeviceManagerService connectedDeviceManagerService,
      AppConfigService appConfigService,
      AndroidEnvironmentService androidEnvironmentService, AppIDsService appIDsService) {
    return new SettingsBottomSheetFragmentViewModel(loggingService, connectedDeviceManagerService, appConfigService, androidEnvironmentService, appIDsService);
  }
}
