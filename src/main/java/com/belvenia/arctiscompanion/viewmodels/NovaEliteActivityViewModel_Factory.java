/*
 * Builds NovaEliteActivityViewModel instances for Dagger from ten injected dependencies. The
 * constructor, or the static create, stores one Provider per dependency and resolves nothing at
 * that point. Each get() call asks every provider for its current value, in constructor-parameter
 * order, and hands the results to newInstance, which calls the view model's constructor.
 * newInstance can also be called on its own when the caller already holds the dependencies.
 */
package com.belvenia.arctiscompanion.viewmodels;

import android.content.Context;

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.featurenpssurvey.services.NPSSurveyService;
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentService;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService;
import com.belvenia.arctiscompanion.services.deviceMetadata.DeviceMetadataService;
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil;
import com.belvenia.arctiscompanion.util.CoroutineDispatcherProvider;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than resolved objects, so a dependency is looked up only when a view
 * model is requested. Whether each lookup returns a shared or a fresh object is decided by the
 * provider, not by this class.
 */
public final class NovaEliteActivityViewModel_Factory implements Factory<NovaEliteActivityViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  private final Provider<DeviceMetadataService> deviceMetadataServiceProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  private final Provider<NPSSurveyService> npsSurveyServiceProvider;

  private final Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider;

  private final Provider<AppIDsService> appIDsServiceProvider;

  private final Provider<FirmwareVersionUtil> firmwareVersionUtilProvider;

  private final Provider<CoroutineDispatcherProvider> dispatchersProvider;

  /**
   * Stores the ten providers as given. Nothing is null-checked here, so a null provider fails only
   * later, when get() dereferences it.
   */
  public NovaEliteActivityViewModel_Factory(Provider<Context> contextProvider,
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<DeviceMetadataService> deviceMetadataServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<NPSSurveyService> npsSurveyServiceProvider,
      Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider,
      Provider<FirmwareVersionUtil> firmwareVersionUtilProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    this.contextProvider = contextProvider;
    this.loggingServiceProvider = loggingServiceProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
    this.deviceMetadataServiceProvider = deviceMetadataServiceProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.npsSurveyServiceProvider = npsSurveyServiceProvider;
    this.androidEnvironmentServiceProvider = androidEnvironmentServiceProvider;
    this.appIDsServiceProvider = appIDsServiceProvider;
    this.firmwareVersionUtilProvider = firmwareVersionUtilProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public NovaEliteActivityViewModel get() {
    // Calls every provider once per invocation, left to right, so each get() yields a new view
    // model. Adding or reordering a constructor parameter means keeping this call, newInstance and
    // the view model constructor in the same order.
    return newInstance(contextProvider.get(), loggingServiceProvider.get(), connectedDeviceManagerServiceProvider.get(), deviceMetadataServiceProvider.get(), appConfigServiceProvider.get(), npsSurveyServiceProvider.get(), androidEnvironmentServiceProvider.get(), appIDsServiceProvider.get(), firmwareVersionUtilProvider.get(), dispatchersProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter list. It builds a new factory on
   * every call and does not cache one.
   */
  public static NovaEliteActivityViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<DeviceMetadataService> deviceMetadataServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<NPSSurveyService> npsSurveyServiceProvider,
      Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider,
      Provider<FirmwareVersionUtil> firmwareVersionUtilProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    return new NovaEliteActivityViewModel_Factory(contextProvider, loggingServiceProvider, connectedDeviceManagerServiceProvider, deviceMetadataServiceProvider, appConfigServiceProvider, npsSurveyServiceProvider, androidEnvironmentServiceProvider, appIDsServiceProvider, firmwareVersionUtilProvider, dispatchersProvider);
  }

  /**
   * Bypasses the providers: it takes already-resolved dependencies and passes them, unchanged and
   * in the same order, to the view model constructor. get() funnels through here, so construction
   * happens in one place.
   */
  public static NovaEliteActivityViewModel newInstance(Context context,
      LoggingService loggingService, ConnectedDeviceManagerService connectedDeviceManagerService,
      DeviceMetadataService deviceMetadataService, AppConfigService appConfigService,
      NPSSurveyService npsSurveyService, AndroidEnvironmentService androidEnvironmentService,
      AppIDsService appIDsService, FirmwareVersionUtil firmwareVersionUtil,
      CoroutineDispatcherProvider dispatchers) {
    return new NovaEliteActivityViewModel(context, loggingService, connectedDeviceManagerService, deviceMetadataService, appConfigService, npsSurveyService, androidEnvironmentService, appIDsService, firmwareVersionUtil, dispatchers);
  }
}
