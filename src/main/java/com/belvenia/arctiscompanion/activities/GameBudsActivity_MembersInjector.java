/*
 * Fills the injectable fields of a GameBudsActivity from thirteen Dagger Provider instances held
 * since construction. injectMembers first hands the inherited fields to the static helpers of
 * PermissionsActivity_MembersInjector and DeviceActivity_MembersInjector. It then assigns the
 * activity's own fields through the static inject methods declared here. Those static methods are
 * plain field writes, so other injectors can reuse them the same way this one reuses its
 * superclasses'. Each injectMembers call asks every provider for a value once, so whether objects
 * are shared between activities depends on how each provider is scoped.
 */
package com.belvenia.arctiscompanion.activities;

import com.belvenia.arctiscompanion.analytics.AnalyticsService;
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService;
import com.belvenia.arctiscompanion.device_metadata.DevicesService;
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService;
import com.belvenia.arctiscompanion.featurenpssurvey.services.NPSSurveyService;
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentService;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService;
import com.belvenia.arctiscompanion.services.appReview.AppReviewService;
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameBudsActivity_MembersInjector implements MembersInjector<GameBudsActivity> {
  /**
   * Feeds the logging field handled by PermissionsActivity_MembersInjector;
   * loggingServiceProvider2 below has the same type but feeds the field written by this class's
   * own injectLoggingService.
   */
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  private final Provider<ConnectedDevicesService> connectedDevicesServiceProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  private final Provider<AppReviewService> appReviewServiceProvider;

  /**
   * Second LoggingService source, kept apart from the first because the two go to different
   * injectors; a caller may pass the same provider for both.
   */
  private final Provider<LoggingService> loggingServiceProvider2;

  private final Provider<EQPresetsService> eqPresetsServiceProvider;

  private final Provider<DevicesService> devicesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<NPSSurveyService> npsSurveyServiceProvider;

  private final Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider;

  private final Provider<AppIDsService> appIDsServiceProvider;

  private final Provider<FirmwareVersionUtil> firmwareVersionUtilProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector creates no service.
   * Argument order matters: two parameters share the LoggingService type, and swapping them would
   * still compile.
   */
  public GameBudsActivity_MembersInjector(Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<ConnectedDevicesService> connectedDevicesServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider,
      Provider<LoggingService> loggingServiceProvider2,
      Provider<EQPresetsService> eqPresetsServiceProvider,
      Provider<DevicesService> devicesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NPSSurveyService> npsSurveyServiceProvider,
      Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider,
      Provider<FirmwareVersionUtil> firmwareVersionUtilProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
    this.connectedDevicesServiceProvider = connectedDevicesServiceProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.appReviewServiceProvider = appReviewServiceProvider;
    this.loggingServiceProvider2 = loggingServiceProvider2;
    this.eqPresetsServiceProvider = eqPresetsServiceProvider;
    this.devicesServiceProvider = devicesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.npsSurveyServiceProvider = npsSurveyServiceProvider;
    this.androidEnvironmentServiceProvider = androidEnvironmentServiceProvider;
    this.appIDsServiceProvider = appIDsServiceProvider;
    this.firmwareVersionUtilProvider = firmwareVersionUtilProvider;
  }

  /**
   * Static factory with the constructor's parameter order; it adds no checks, so a null provider
   * only fails later, when injectMembers calls get() on it and throws NullPointerException.
   */
  public static MembersInjector<GameBudsActivity> create(Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<ConnectedDevicesService> connectedDevicesServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider,
      Provider<LoggingService> loggingServiceProvider2,
      Provider<EQPresetsService> eqPresetsServiceProvider,
      Provider<DevicesService> devicesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NPSSurveyService> npsSurveyServiceProvider,
      Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider,
      Provider<FirmwareVersionUtil> firmwareVersionUtilProvider) {
    return new GameBudsActivity_MembersInjector(loggingServiceProvider, connectedDeviceManagerServiceProvider, connectedDevicesServiceProvider, appConfigServiceProvider, appReviewServiceProvider, loggingServiceProvider2, eqPresetsServiceProvider, devicesServiceProvider, analyticsServiceProvider, npsSurveyServiceProvider, androidEnvironmentServiceProvider, appIDsServiceProvider, firmwareVersionUtilProvider);
  }

  /**
   * Inherited fields are set before the activity's own, moving from PermissionsActivity to
   * DeviceActivity and then to GameBudsActivity. Each provider's get() runs exactly once per call,
   * in field order, so one injection makes thirteen lookups.
   */
  @Override
  public void injectMembers(GameBudsActivity instance) {
    PermissionsActivity_MembersInjector.injectLoggingService(instance, loggingServiceProvider.get());
    DeviceActivity_MembersInjector.injectConnectedDeviceManagerService(instance, connectedDeviceManagerServiceProvider.get());
    DeviceActivity_MembersInjector.injectConnectedDevicesService(instance, connectedDevicesServiceProvider.get());
    DeviceActivity_MembersInjector.injectAppConfigService(instance, appConfigServiceProvider.get());
    DeviceActivity_MembersInjector.injectAppReviewService(instance, appReviewServiceProvider.get());
    // Unlike the first call in this method, this one goes through a GameBudsActivity-typed helper,
    // so it writes loggingService as resolved from GameBudsActivity. It takes its value from the
    // second logging provider.
    injectLoggingService(instance, loggingServiceProvider2.get());
    injectEqPresetsService(instance, eqPresetsServiceProvider.get());
    injectDevicesService(instance, devicesServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectNpsSurveyService(instance, npsSurveyServiceProvider.get());
    injectAndroidEnvironmentService(instance, androidEnvironmentServiceProvider.get());
    injectAppIDsService(instance, appIDsServiceProvider.get());
    injectFirmwareVersionUtil(instance, firmwareVersionUtilProvider.get());
  }

  /**
   * Direct field assignment, so the target field must be visible from this package. It does no
   * null check and overwrites any earlier value.
   */
  public static void injectLoggingService(GameBudsActivity instance, LoggingService loggingService) {
    instance.loggingService = loggingService;
  }

  public static void injectEqPresetsService(GameBudsActivity instance, EQPresetsService eqPresetsService) {
    instance.eqPresetsService = eqPresetsService;
  }

  public static void injectDevicesService(GameBudsActivity instance, DevicesService devicesService) {
    instance.devicesService = devicesService;
  }

  public static void injectAnalyticsService(GameBudsActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectNpsSurveyService(GameBudsActivity instance,
      NPSSurveyService npsSurveyService) {
    instance.npsSurveyService = npsSurveyService;
  }

  public static void injectAndroidEnvironmentService(GameBudsActivity instance,
      AndroidEnvironmentService androidEnvironmentService) {
    instance.androidEnvironmentService = androidEnvironmentService;
  }

  public static void injectAppIDsService(GameBudsActivity instance, AppIDsService appIDsService) {
    instance.appIDsService = appIDsService;
  }

  /**
   * Last write in injectMembers; once it returns, every field this injector covers has been
   * assigned.
   */
  public static void injectFirmwareVersionUtil(GameBudsActivity instance,
      FirmwareVersionUtil firmwareVersionUtil) {
    instance.firmwareVersionUtil = firmwareVersionUtil;
  }
}
