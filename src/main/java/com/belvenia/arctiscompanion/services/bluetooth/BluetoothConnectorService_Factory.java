/*
 * Builds BluetoothConnectorService objects from three dependencies drawn from providers, plus a
 * BluetoothAdapter that the caller supplies at call time. Because get needs that extra argument,
 * the class does not implement Factory. BluetoothConnectorServiceFactory_Impl holds an instance of
 * it and calls get from its create(adapter).
 */
package com.belvenia.arctiscompanion.services.bluetooth;

import android.bluetooth.BluetoothAdapter;

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.device_registration.SupportedDevicesProvider;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import javax.inject.Provider;

public final class BluetoothConnectorService_Factory {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<SupportedDevicesProvider> supportedDevicesProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  public BluetoothConnectorService_Factory(Provider<LoggingService> loggingServiceProvider,
      Provider<SupportedDevicesProvider> supportedDevicesProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.supportedDevicesProvider = supportedDevicesProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
  }

  /**
   * Fetches the logging service, supported devices and connected device manager from their
   * providers on each call, in that order, then hands them with the adapter to newInstance.
   */
  public BluetoothConnectorService get(BluetoothAdapter adapter) {
    return newInstance(loggingServiceProvider.get(), supportedDevicesProvider.get(), connectedDeviceManagerServiceProvider.get(), adapter);
  }

  public static BluetoothConnectorService_Factory create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<SupportedDevicesProvider> supportedDevicesProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider) {
    return new BluetoothConnectorService_Factory(loggingServiceProvider, supportedDevicesProvider, connectedDeviceManagerServiceProvider);
  }

  /**
   * Calls the constructor directly with no provider lookup, so a service can be built from values
   * already in hand. The argument order must match the BluetoothConnectorService constructor.
   */
  public static BluetoothConnectorService newInstance(LoggingService loggingService,
      SupportedDevicesProvider supportedDevicesProvider,
      ConnectedDeviceManagerService connectedDeviceManagerService, BluetoothAdapter bluetoothAdapter) {
    return new BluetoothConnectorService(loggingService, supportedDevicesProvider, connectedDeviceManagerService, bluetoothAdapter);
  }
}
