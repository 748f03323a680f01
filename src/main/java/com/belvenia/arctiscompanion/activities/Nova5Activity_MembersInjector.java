/*
 * Fills every injected field of a Nova5Activity, including fields of its parent activity types,
 * from twelve providers held in final fields. injectMembers first passes five values to the
 * PermissionsActivity and DeviceActivity injectors' static setters, which must accept a
 * Nova5Activity. It then writes the activity's own fields through the setters below. Two providers
 * carry LoggingService: the first goes to the PermissionsActivity setter and the second to
 * Nova5Activity's own field, so each field gets its own get call. Nothing is cached here, and
 * every injection pulls fresh values.
 */
package com.belvenia.arctiscompanion.activities;

import com.belvenia.arctiscompanion.analytics.AnalyticsService;
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService;
import com.belvenia.arctiscompanion.device_metadata.DevicesService;
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.featurenpssurvey.services.NPSSurveyService;
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentService;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService;
import com.belvenia.arctiscompanion.services.appReview.AppReviewService;
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Nova5Activity_MembersInjector implements MembersInjector<Nova5Activity> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  private final Provider<ConnectedDevicesService> connectedDevicesServiceProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  private final Provider<AppReviewService> appReviewServiceProvider;

  /**
   * Second LoggingService source, used only for Nova5Activity's own loggingService field.
   */
  private final Provider<LoggingService> loggingServiceProvider2;

  /**
   * Unlike the Nova3 injector, this one also takes a FirmwareVersionUtil provider. It sits between
   * the second logging provider and the devices provider in every argument list and in the
   * injection order.
   */
  private final Provider<FirmwareVersionUtil> firmwareVersionUtilProvider;

  private final Provider<DevicesService> devicesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<NPSSurveyService> npsSurveyServiceProvider;

  private final Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider;

  private final Provider<AppIDsService> appIDsServiceProvider;

  /**
   * Argument order must match the assignments below. Swapping the two LoggingService providers,
   * which share a type, compiles silently but routes each value to the other field.
   */
  public Nova5Activity_MembersInjector(Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<ConnectedDevicesService> connectedDevicesServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider,
      Provider<LoggingService> loggingServiceProvider2,
      Provider<FirmwareVersionUtil> firmwareVersionUtilProvider,
      Provider<DevicesService> devicesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NPSSurveyService> npsSurveyServiceProvider,
      Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
    this.connectedDevicesServiceProvider = connectedDevicesServiceProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.appReviewServiceProvider = appReviewServiceProvider;
    this.loggingServiceProvider2 = loggingServiceProvider2;
    this.firmwareVersionUtilProvider = firmwareVersionUtilProvider;
    this.devicesServiceProvider = devicesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.npsSurveyServiceProvider = npsSurveyServiceProvider;
    this.androidEnvironmentServiceProvider = androidEnvironmentServiceProvider;
    this.appIDsServiceProvider = appIDsServiceProvider;
  }

  /**
   * Static factory taking the constructor's twelve arguments in the same order and doing nothing
   * else.
   */
  public static MembersInjector<Nova5Activity> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<ConnectedDevicesService> connectedDevicesServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider,
      Provider<LoggingService> loggingServiceProvider2,
      Provider<FirmwareVersionUtil> firmwareVersionUtilProvider,
      Provider<DevicesService> devicesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NPSSurveyService> npsSurveyServiceProvider,
      Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider) {
    return new Nova5Activity_MembersInjector(loggingServiceProvider, connectedDeviceManagerServiceProvider, connectedDevicesServiceProvider, appConfigServiceProvider, appReviewServiceProvider, loggingServiceProvider2, firmwareVersionUtilProvider, devicesServiceProvider, analyticsServiceProvider, npsSurveyServiceProvider, androidEnvironmentServiceProvider, appIDsServiceProvider);
  }

  /**
   * Runs the five parent-level setters first, then this class's own fields, calling each
   * provider's get once. If one get throws, the remaining fields are not touched and the fields
   * already written keep their new values. A null instance surfaces as a NullPointerException at
   * the first setter, after that provider has already been asked for its value.
   */
  @Override
  public void injectMembers(Nova5Activity instance) {
    // Hands the first LoggingService to the PermissionsActivity injector, which sets a different
    // field from the one set below by injectLoggingService.
    PermissionsActivity_MembersInjector.injectLoggingService(instance, loggingServiceProvider.get());
    // These four values go through DeviceActivity's injector, not this class's setters.
    DeviceActivity_MembersInjector.injectConnectedDeviceManagerService(instance, connectedDeviceManagerServiceProvider.get());
    DeviceActivity_MembersInjector.injectConnectedDevicesService(instance, connectedDevicesServiceProvider.get());
    DeviceActivity_MembersInjector.injectAppConfigService(instance, appConfigServiceProvider.get());
    DeviceActivity_MembersInjector.injectAppReviewService(instance, appReviewServiceProvider.get());
    // Fills Nova5Activity's own loggingService from the second logging provider.
    injectLoggingService(instance, loggingServiceProvider2.get());
    injectFirmwareVersionUtil(instance, firmwareVersionUtilProvider.get());
    injectDevicesService(instance, devicesServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectNpsSurveyService(instance, npsSurveyServiceProvider.get());
    injectAndroidEnvironmentService(instance, androidEnvironmentServiceProvider.get());
    injectAppIDsService(instance, appIDsServiceProvider.get());
  }

  /**
   * Static setters store the argument as given, null included, so a caller that fills fields by
   * hand must supply non-null services itself. The target fields must be visible to this package
   * because the setters assign them directly.
   */
  public static void injectLoggingService(Nova5Activity instance, LoggingService loggingService) {
    instance.loggingService = loggingService;
  }

  /**
   * Fills the firmware helper field, which the Nova3 injector does not fill.
   */
  public static void injectFirmwareVersionUtil(Nova5Activity instance,
      FirmwareVersionUtil firmwareVersionUtil) {
    instance.firmwareVersionUtil = firmwareVersionUtil;
  }

  public static void injectDevicesService(Nova5Activity instance, DevicesService devicesService) {
    instance.devicesService = devicesService;
  }

  public static void injectAnalyticsService(Nova5Activity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectNpsSurveyService(Nova5Activity instance,
      NPSSurveyService npsSurveyService) {
    instance.npsSurveyService = npsSurveyService;
  }

  public static void injectAndroidEnvironmentService(Nova5Activity instance,
      AndroidEnvironmentService androidEnvironmentService) {
    instance.androidEnvironmentService = androidEnvironmentService;
  }

  public static void injectAppIDsService(Nova5Activity instance, AppIDsService appIDsService) {
    instance.appIDsService = appIDsService;
  }
}
