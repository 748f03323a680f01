/*
 * Builds DeviceConnectionActivityViewModel objects from six providers: logging, the
 * connected-device manager, app config, an Android Context, supported devices and coroutine
 * dispatchers. The constructor only stores the providers. Nothing is resolved until get() runs.
 * get() then fetches one value from each provider and passes them to newInstance, which calls the
 * view model constructor with the same parameter order. create() is a static wrapper that builds a
 * factory from the same six providers. Any change to the constructor parameter order must be
 * matched in get(), create() and newInstance alike.
 */
package com.belvenia.arctiscompanion.viewmodels;

import android.content.Context;

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.device_registration.SupportedDevicesProvider;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.util.CoroutineDispatcherProvider;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceConnectionActivityViewModel_Factory implements Factory<DeviceConnectionActivityViewModel> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  /**
   * The Context is also resolved per get() call. The view model receives whatever Context binding
   * the graph supplies at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SupportedDevicesProvider> supportedDevicesProvider;

  private final Provider<CoroutineDispatcherProvider> dispatchersProvider;

  public DeviceConnectionActivityViewModel_Factory(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider, Provider<Context> contextProvider,
      Provider<SupportedDevicesProvider> supportedDevicesProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.contextProvider = contextProvider;
    this.supportedDevicesProvider = supportedDevicesProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  /**
   * Java evaluates the six get() calls left to right. If one provider throws, construction stops
   * and the providers after it are never queried. Each successful call returns a new view model.
   */
  @Override
  public DeviceConnectionActivityViewModel get() {
    return newInstance(loggingServiceProvider.get(), connectedDeviceManagerServiceProvider.get(), appConfigServiceProvider.get(), contextProvider.get(), supportedDevicesProvider.get(), dispatchersProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory without resolving any of
   * them.
   */
  public static DeviceConnectionActivityViewModel_Factory create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider, Provider<Context> contextProvider,
      Provider<SupportedDevicesProvider> supportedDevicesProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    return new DeviceConnectionActivityViewModel_Factory(loggingServiceProvider, connectedDeviceManagerServiceProvider, appConfigServiceProvider, contextProvider, supportedDevicesProvider, dispatchersProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies, skipping the providers. The
   * arguments must follow the view model constructor's parameter order.
   */
  public static DeviceConnectionActivityViewModel newInstance(LoggingService loggingService,
      ConnectedDeviceManagerService connectedDeviceManagerService,
      AppConfigService appConfigService, Context context,
      SupportedDevicesProvider supportedDevicesProvider,
      CoroutineDispatcherProvider dispatchers) {
    return new DeviceConnectionActivityViewModel(loggingService, connectedDeviceManagerService, appConfigService, context, supportedDevicesProvider, dispatchers);
  }
}
