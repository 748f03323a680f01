/*
 * Builds PowerOptionsFragmentViewModel instances from three providers: logging, connected-device
 * management and an Android Context. get() resolves each provider once per call and passes the
 * results to newInstance, which calls the constructor.
 */
package com.belvenia.arctiscompanion.viewmodels;

import android.content.Context;

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PowerOptionsFragmentViewModel_Factory implements Factory<PowerOptionsFragmentViewModel> {
  /**
   * Providers are kept unresolved, so dependencies are fetched only when get() runs.
   */
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  private final Provider<Context> contextProvider;

  public PowerOptionsFragmentViewModel_Factory(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<Context> contextProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerOptionsFragmentViewModel get() {
    // Context comes last here, matching this view model's constructor rather than the Nova Elite
    // one. Every call produces a new view model.
    return newInstance(loggingServiceProvider.get(), connectedDeviceManagerServiceProvider.get(), contextProvider.get());
  }

  public static PowerOptionsFragmentViewModel_Factory create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<Context> contextProvider) {
    return new PowerOptionsFragmentViewModel_Factory(loggingServiceProvider, connectedDeviceManagerServiceProvider, contextProvider);
  }

  /**
   * Constructs directly from resolved dependencies, skipping the providers. The arguments pass
   * through unchanged.
   */
  public static PowerOptionsFragmentViewModel newInstance(LoggingService loggingService,
      ConnectedDeviceManagerService connectedDeviceManagerService, Context context) {
    return new PowerOptionsFragmentViewModel(loggingService, connectedDeviceManagerService, context);
  }
}
