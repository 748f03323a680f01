/*
 * Builds FirmwareVersionsFragmentViewModel objects from five providers: an Android Context,
 * logging, the connected-device manager, app config and a firmware version helper. The constructor
 * keeps the providers without resolving them. get() fetches each dependency when it runs and
 * passes them to newInstance, which calls the view model constructor in the same order. create()
 * is a static wrapper around the constructor, so a factory can be built and held without touching
 * any dependency.
 */
package com.belvenia.arctiscompanion.viewmodels;

import android.content.Context;

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareVersionsFragmentViewModel_Factory implements Factory<FirmwareVersionsFragmentViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  /**
   * Holds the firmware version helper as a Provider, like the other fields, so it is looked up
   * afresh on each get() call rather than when the factory is built.
   */
  private final Provider<FirmwareVersionUtil> firmwareVersionUtilProvider;

  public FirmwareVersionsFragmentViewModel_Factory(Provider<Context> contextProvider,
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<FirmwareVersionUtil> firmwareVersionUtilProvider) {
    this.contextProvider = contextProvider;
    this.loggingServiceProvider = loggingServiceProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.firmwareVersionUtilProvider = firmwareVersionUtilProvider;
  }

  /**
   * Argument evaluation runs left to right, so a throwing provider stops the providers after it
   * from being queried. Each successful call builds a separate view model.
   */
  @Override
  public FirmwareVersionsFragmentViewModel get() {
    return newInstance(contextProvider.get(), loggingServiceProvider.get(), connectedDeviceManagerServiceProvider.get(), appConfigServiceProvider.get(), firmwareVersionUtilProvider.get());
  }

  /**
   * Static entry point that stores the given providers in a new factory without resolving any of
   * them.
   */
  public static FirmwareVersionsFragmentViewModel_Factory create(
      Provider<Context> contextProvider, Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<FirmwareVersionUtil> firmwareVersionUtilProvider) {
    return new FirmwareVersionsFragmentViewModel_Factory(contextProvider, loggingServiceProvider, connectedDeviceManagerServiceProvider, appConfigServiceProvider, firmwareVersionUtilProvider);
  }

  /**
   * Builds the view model from resolved dependencies, skipping the providers. The argument order
   * must match the view model constructor exactly.
   */
  public static FirmwareVersionsFragmentViewModel newInstance(Context context,
      LoggingService loggingService,
      ConnectedDeviceManagerService connectedDeviceManagerService,
      AppConfigService appConfigService, FirmwareVersionUtil firmwareVersionUtil) {
    return new FirmwareVersionsFragmentViewModel(context, loggingService, connectedDeviceManagerService, appConfigService, firmwareVersionUtil);
  }
}
