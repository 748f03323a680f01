/*
 * Builds Nova7ActivityViewModel for Dagger from ten dependency providers kept in final fields.
 * create() wraps a set of providers in a new factory. get() resolves each provider once per call
 * and passes the ten values to newInstance, which forwards them to the view model constructor in
 * the same order. Nothing is cached between calls, so each get() yields a separate view model
 * built from freshly requested dependencies, whatever their own scoping returns.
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

public final class Nova7ActivityViewModel_Factory implements Factory<Nova7ActivityViewModel> {
  /**
   * The ten provider fields are assigned once in the constructor and read only by get(). Their
   * order mirrors the view model constructor's parameters.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LoggingService> loggerProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  private final Provider<CoroutineDispatcherProvider> dispatchersProvider;

  private final Provider<FirmwareVersionUtil> firmwareVersionUtilProvider;

  private final Provider<DeviceMetadataService> deviceMetadataServiceProvider;

  private final Provider<NPSSurveyService> npsSurveyServiceProvider;

  private final Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider;

  private final Provider<AppIDsService> appIDsServiceProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  /**
   * Takes providers rather than values, so nothing is resolved until get(). A provider that would
   * fail only fails when a view model is requested.
   */
  public Nova7ActivityViewModel_Factory(Provider<Context> contextProvider,
      Provider<LoggingService> loggerProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider,
      Provider<FirmwareVersionUtil> firmwareVersionUtilProvider,
      Provider<DeviceMetadataService> deviceMetadataServiceProvider,
      Provider<NPSSurveyService> npsSurveyServiceProvider,
      Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.firmwareVersionUtilProvider = firmwareVersionUtilProvider;
    this.deviceMetadataServiceProvider = deviceMetadataServiceProvider;
    this.npsSurveyServiceProvider = npsSurveyServiceProvider;
    this.androidEnvironmentServiceProvider = androidEnvironmentServiceProvider;
    this.appIDsServiceProvider = appIDsServiceProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
  }

  /**
   * Java evaluates the arguments left to right, context first and app config last. If any provider
   * throws, the later ones are not called and no view model is built.
   */
  @Override
  public Nova7ActivityViewModel get() {
    return newInstance(contextProvider.get(), loggerProvider.get(), connectedDeviceManagerServiceProvider.get(), dispatchersProvider.get(), firmwareVersionUtilProvider.get(), deviceMetadataServiceProvider.get(), npsSurveyServiceProvider.get(), androidEnvironmentServiceProvider.get(), appIDsServiceProvider.get(), appConfigServiceProvider.get());
  }

  /**
   * Static creation point that returns a new factory on every call; the instance holds only the
   * given providers.
   */
  public static Nova7ActivityViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LoggingService> loggerProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider,
      Provider<FirmwareVersionUtil> firmwareVersionUtilProvider,
      Provider<DeviceMetadataService> deviceMetadataServiceProvider,
      Provider<NPSSurveyService> npsSurveyServiceProvider,
      Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider) {
    return new Nova7ActivityViewModel_Factory(contextProvider, loggerProvider, connectedDeviceManagerServiceProvider, dispatchersProvider, firmwareVersionUtilProvider, deviceMetadataServiceProvider, npsSurveyServiceProvider, androidEnvironmentServiceProvider, appIDsServiceProvider, appConfigServiceProvider);
  }

  /**
   * All ten parameters have distinct types, so a misordered call here fails to compile rather than
   * passing the wrong service. A new constructor parameter also needs a field, a constructor
   * argument, a create() argument and a get() call.
   */
  public static Nova7ActivityViewModel newInstance(Context context, LoggingService logger,
      ConnectedDeviceManagerService connectedDeviceManagerService,
      CoroutineDispatcherProvider dispatchers, FirmwareVersionUtil firmwareVersionUtil,
      DeviceMetadataService deviceMetadataService, NPSSurveyService npsSurveyService,
      AndroidEnvironmentService androidEnvironmentService, AppIDsService appIDsService,
      AppConfigService appConfigService) {
    return new Nova7ActivityViewModel(context, logger, connectedDeviceManagerService, dispatchers, firmwareVersionUtil, deviceMetadataService, npsSurveyService, androidEnvironmentService, appIDsService, appConfigService);
  }
}
