/*
 * Builds ResetFragmentViewModel instances from a logging service and a connected-device manager
 * service. The two providers are stored at construction and resolved only inside get(), once each
 * per call, before newInstance invokes the constructor.
 */
package com.belvenia.arctiscompanion.viewmodels;

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetFragmentViewModel_Factory implements Factory<ResetFragmentViewModel> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  /**
   * Assigns both providers without resolving or checking them.
   */
  public ResetFragmentViewModel_Factory(Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
  }

  @Override
  public ResetFragmentViewModel get() {
    // Logging is resolved before the device manager, mirroring the constructor's parameter order.
    // Every call yields a new view model.
    return newInstance(loggingServiceProvider.get(), connectedDeviceManagerServiceProvider.get());
  }

  /**
   * Creates a new factory per call; nothing is cached.
   */
  public static ResetFragmentViewModel_Factory create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider) {
    return new ResetFragmentViewModel_Factory(loggingServiceProvider, connectedDeviceManagerServiceProvider);
  }

  /**
   * Builds the view model straight from resolved services, skipping the providers. The arguments
   * pass through unchanged.
   */
  public static ResetFragmentViewModel newInstance(LoggingService loggingService,
      ConnectedDeviceManagerService connectedDeviceManagerService) {
    return new ResetFragmentViewModel(loggingService, connectedDeviceManagerService);
  }
}
