/*
 * Builds EQPresetFragmentViewModel objects from five providers: an Android Context, logging, the
 * connected-device manager, the EQ presets service and coroutine dispatchers. The constructor
 * stores the providers only. get() resolves all five at call time and passes them to newInstance,
 * which calls the view model constructor in that same order. create() is a static wrapper that
 * builds a factory from the given providers without resolving them.
 */
package com.belvenia.arctiscompanion.viewmodels;

import android.content.Context;

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService;
import com.belvenia.arctiscompanion.util.CoroutineDispatcherProvider;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EQPresetFragmentViewModel_Factory implements Factory<EQPresetFragmentViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * The field is named loggerProvider, not loggingServiceProvider as in the sibling factories, but
   * it carries the same LoggingService type. It fills the constructor's second parameter.
   */
  private final Provider<LoggingService> loggerProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  private final Provider<EQPresetsService> eqPresetsServiceProvider;

  private final Provider<CoroutineDispatcherProvider> dispatchersProvider;

  public EQPresetFragmentViewModel_Factory(Provider<Context> contextProvider,
      Provider<LoggingService> loggerProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<EQPresetsService> eqPresetsServiceProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
    this.eqPresetsServiceProvider = eqPresetsServiceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  /**
   * Providers are read left to right, so a failure in an early provider stops the later ones from
   * being queried. Each successful call returns a new view model instance.
   */
  @Override
  public EQPresetFragmentViewModel get() {
    return newInstance(contextProvider.get(), loggerProvider.get(), connectedDeviceManagerServiceProvider.get(), eqPresetsServiceProvider.get(), dispatchersProvider.get());
  }

  public static EQPresetFragmentViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LoggingService> loggerProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<EQPresetsService> eqPresetsServiceProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    return new EQPresetFragmentViewModel_Factory(contextProvider, loggerProvider, connectedDeviceManagerServiceProvider, eqPresetsServiceProvider, dispatchersProvider);
  }

  /**
   * Static path for building the view model from already-resolved dependencies. The argument order
   * must match the view model constructor: context, logger, device manager, presets service, then
   * dispatchers.
   */
  public static EQPresetFragmentViewModel newInstance(Context context, LoggingService logger,
      ConnectedDeviceManagerService connectedDeviceManagerService,
      EQPresetsService eqPresetsService, CoroutineDispatcherProvider dispatchers) {
    return new EQPresetFragmentViewModel(context, logger, connectedDeviceManagerService, eqPresetsService, dispatchers);
  }
}
