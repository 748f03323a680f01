/*
 * Builds InactivityTimerFragmentViewModel for Dagger from four providers kept in final fields.
 * create() wraps the providers in a new factory. Each get() pulls one value from every provider
 * and passes them to newInstance, which calls the view model constructor directly. Callers that
 * already hold the four values can call newInstance and skip the providers.
 */
package com.belvenia.arctiscompanion.viewmodels;

import android.content.Context;

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.util.CoroutineDispatcherProvider;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InactivityTimerFragmentViewModel_Factory implements Factory<InactivityTimerFragmentViewModel> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcherProvider> dispatchersProvider;

  public InactivityTimerFragmentViewModel_Factory(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  /**
   * Called once per requested instance, so each call constructs a new view model. The providers
   * are asked in constructor order (logging service, device manager, context, dispatchers), and
   * any failure they raise propagates out.
   */
  @Override
  public InactivityTimerFragmentViewModel get() {
    return newInstance(loggingServiceProvider.get(), connectedDeviceManagerServiceProvider.get(), contextProvider.get(), dispatchersProvider.get());
  }

  public static InactivityTimerFragmentViewModel_Factory create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    return new InactivityTimerFragmentViewModel_Factory(loggingServiceProvider, connectedDeviceManagerServiceProvider, contextProvider, dispatchersProvider);
  }

  /**
   * Argument order must match the view model constructor. Adding a constructor parameter needs a
   * matching provider field, constructor argument, create() argument and get() call here.
   */
  public static InactivityTimerFragmentViewModel newInstance(LoggingService loggingService,
      ConnectedDeviceManagerService connectedDeviceManagerService, Context context,
      CoroutineDispatcherProvider dispatchers) {
    return new InactivityTimerFragmentViewModel(loggingService, connectedDeviceManagerService, context, dispatchers);
  }
}
