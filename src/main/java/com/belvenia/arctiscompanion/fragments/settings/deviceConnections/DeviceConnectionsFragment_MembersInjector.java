/*
 * Fills two fields of a DeviceConnectionsFragment: a LoggingService and a
 * ConnectedDeviceManagerService. The constructor and the create factory take both providers in the
 * same order, logging first. injectMembers fetches one value from each provider and passes it to
 * the matching static setter. Each setter writes its value straight into the fragment, and either
 * setter can be used on its own to set one field.
 */
package com.belvenia.arctiscompanion.fragments.settings.deviceConnections;

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceConnectionsFragment_MembersInjector implements MembersInjector<DeviceConnectionsFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  /**
   * The provider's name and setter speak of a connection manager, but they supply a
   * ConnectedDeviceManagerService; the fragment's field uses the same name.
   */
  private final Provider<ConnectedDeviceManagerService> deviceConnectionManagerServiceProvider;

  public DeviceConnectionsFragment_MembersInjector(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> deviceConnectionManagerServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.deviceConnectionManagerServiceProvider = deviceConnectionManagerServiceProvider;
  }

  public static MembersInjector<DeviceConnectionsFragment> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> deviceConnectionManagerServiceProvider) {
    // The argument order must match the constructor, because both parameters are Providers and a
    // swap would only fail through the type arguments.
    return new DeviceConnectionsFragment_MembersInjector(loggingServiceProvider, deviceConnectionManagerServiceProvider);
  }

  @Override
  public void injectMembers(DeviceConnectionsFragment instance) {
    injectLoggingService(instance, loggingServiceProvider.get());
    // Runs after the logging service is assigned; the two fields do not depend on each other, so
    // this order is not needed for correctness.
    injectDeviceConnectionManagerService(instance, deviceConnectionManagerServiceProvider.get());
  }

  public static void injectLoggingService(DeviceConnectionsFragment instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }

  public static void injectDeviceConnectionManagerService(DeviceConnectionsFragment instance,
      ConnectedDeviceManagerService deviceConnectionManagerService) {
    // The field must not be private for this direct write; a null value is stored unchanged.
    instance.deviceConnectionManagerService = deviceConnectionManagerService;
  }
}
