/*
 * Builds BluetoothDefaultFragmentViewModel objects from three providers: logging, the
 * connected-device manager and coroutine dispatchers. get() asks each provider for a value when it
 * runs and passes the values to newInstance in constructor order. newInstance then calls the view
 * model constructor. create() only wraps the same three providers in a new factory, so building
 * the factory resolves nothing yet.
 */
package com.belvenia.arctiscompanion.viewmodels;

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.util.CoroutineDispatcherProvider;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothDefaultFragmentViewModel_Factory implements Factory<BluetoothDefaultFragmentViewModel> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  private final Provider<CoroutineDispatcherProvider> dispatcherProvider;

  public BluetoothDefaultFragmentViewModel_Factory(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<CoroutineDispatcherProvider> dispatcherProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each call returns a new view model. Whether the three dependencies are shared between calls
   * depends on how their providers are scoped, not on this factory.
   */
  @Override
  public BluetoothDefaultFragmentViewModel get() {
    return newInstance(loggingServiceProvider.get(), connectedDeviceManagerServiceProvider.get(), dispatcherProvider.get());
  }

  public static BluetoothDefaultFragmentViewModel_Factory create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<CoroutineDispatcherProvider> dispatcherProvider) {
    return new BluetoothDefaultFragmentViewModel_Factory(loggingServiceProvider, connectedDeviceManagerServiceProvider, dispatcherProvider);
  }

  /**
   * Static path that builds the view model from dependencies that are already resolved, with no
   * providers involved.
   */
  public static BluetoothDefaultFragmentViewModel newInstance(LoggingService loggingService,
      ConnectedDeviceManagerService connectedDeviceManagerService,
      CoroutineDispatcherProvider dispatcherProvider) {
    return new BluetoothDefaultFragmentViewModel(loggingService, connectedDeviceManagerService, dispatcherProvider);
  }
}
