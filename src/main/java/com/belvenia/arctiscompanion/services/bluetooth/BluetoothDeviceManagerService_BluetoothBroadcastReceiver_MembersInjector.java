/*
 * Fills the three injected fields of an existing
 * BluetoothDeviceManagerService.BluetoothBroadcastReceiver: the logging service, the supported
 * devices provider and the connected device manager. injectMembers pulls each value from its
 * provider and passes it to a static setter that assigns the field directly, so the receiver is
 * built first and only populated afterwards. The receiver's fields must stay visible to this
 * package, since they are written without setter methods on the receiver.
 */
package com.belvenia.arctiscompanion.services.bluetooth;

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.device_registration.SupportedDevicesProvider;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothDeviceManagerService_BluetoothBroadcastReceiver_MembersInjector implements MembersInjector<BluetoothDeviceManagerService.BluetoothBroadcastReceiver> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<SupportedDevicesProvider> supportedDevicesProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  public BluetoothDeviceManagerService_BluetoothBroadcastReceiver_MembersInjector(
      Provider<LoggingService> loggingServiceProvider,
      Provider<SupportedDevicesProvider> supportedDevicesProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.supportedDevicesProvider = supportedDevicesProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
  }

  public static MembersInjector<BluetoothDeviceManagerService.BluetoothBroadcastReceiver> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<SupportedDevicesProvider> supportedDevicesProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider) {
    return new BluetoothDeviceManagerService_BluetoothBroadcastReceiver_MembersInjector(loggingServiceProvider, supportedDevicesProvider, connectedDeviceManagerServiceProvider);
  }

  @Override
  public void injectMembers(BluetoothDeviceManagerService.BluetoothBroadcastReceiver instance) {
    // Fields are set in this order, each from a fresh provider call. Code in the receiver that
    // runs before injectMembers returns sees later fields still holding whatever value they had
    // before.
    injectLoggingService(instance, loggingServiceProvider.get());
    injectSupportedDevicesProvider(instance, supportedDevicesProvider.get());
    injectConnectedDeviceManagerService(instance, connectedDeviceManagerServiceProvider.get());
  }

  /**
   * The static setters let a caller inject a single field with a value it already holds, without
   * using the providers. Each setter overwrites any previous value.
   */
  public static void injectLoggingService(
      BluetoothDeviceManagerService.BluetoothBroadcastReceiver instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }

  public static void injectSupportedDevicesProvider(
      BluetoothDeviceManagerService.BluetoothBroadcastReceiver instance,
      SupportedDevicesProvider supportedDevicesProvider) {
    instance.supportedDevicesProvider = supportedDevicesProvider;
  }

  public static void injectConnectedDeviceManagerService(
      BluetoothDeviceManagerService.BluetoothBroadcastReceiver instance,
      ConnectedDeviceManagerService connectedDeviceManagerService) {
    instance.connectedDeviceManagerService = connectedDeviceManagerService;
  }
}
