/*
 * Fills every injected field of a Nova3Activity, including fields of its parent activity types,
 * from eleven providers held in final fields. injectMembers first hands values to the
 * PermissionsActivity and DeviceActivity injectors' static setters, which must accept a
 * Nova3Activity. It then writes the activity's own fields through the setters below. Two providers
 * carry LoggingService: the first feeds the PermissionsActivity setter and the second
 * Nova3Activity's own field, so the two fields may hold different objects. Nothing is cached here,
 * and each injection pulls fresh values from the providers.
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
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Nova3Activity_MembersInjector implements MembersInjector<Nova3Activity> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  private final Provider<ConnectedDevicesService> connectedDevicesServiceProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  private final Provider<AppReviewService> appReviewServiceProvider;

  /**
   * Second LoggingService source, used only for Nova3Activity's own loggingService field; the
   * first one goes to the PermissionsActivity setter.
   */
  private final Provider<LoggingService> loggingServiceProvider2;

  private final Provider<DevicesService> devicesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<NPSSurveyService> npsSurveyServiceProvider;

  private final Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider;

  private final Provider<AppIDsService> appIDsServiceProvider;

  /**
   * Argument order must match the field assignments below. The two LoggingService providers share
   * a type, so swapping them still compiles but sends each value to the other field.
   */
  public Nova3Activity_MembersInjector(Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<ConnectedDevicesService> connectedDevicesServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider,
      Provider<LoggingService> loggingServiceProvider2,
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
    this.devicesServiceProvider = devicesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.npsSurveyServiceProvider = npsSurveyServiceProvider;
    this.androidEnvironmentServiceProvider = androidEnvironmentServiceProvider;
    this.appIDsServiceProvider = appIDsServiceProvider;
  }

  /**
   * Static factory with the constructor's exact argument order and no further logic.
   */
  public static MembersInjector<Nova3Activity> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<ConnectedDevicesService> connectedDevicesServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider,
      Provider<LoggingService> loggingServiceProvider2,
      Provider<DevicesService> devicesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NPSSurveyService> npsSurveyServiceProvider,
      Provider<AndroidEnvironmentService> androidEnvironmentServiceProvider,
      Provider<AppIDsService> appIDsServiceProvider) {
    return new Nova3Activity_MembersInjector(loggingServiceProvider, connectedDeviceManagerServiceProvider, connectedDevicesServiceProvider, appConfigServiceProvider, appReviewServiceProvider, loggingServiceProvider2, devicesServiceProvider, analyticsServiceProvider, npsSurveyServiceProvider, androidEnvironmentServiceProvider, appIDsServiceProvider);
  }

  /**
   * Parent-level setters run before this class's own ones, and each provider's get is called once
   * per injection, in field order. A provider that throws stops the sequence, so earlier fields
   * stay set and later ones keep their old values. A null instance fails only at the first setter,
   * after that provider's get has already run.
   */
  @Override
  public void injectMembers(Nova3Activity instance) {
    PermissionsActivity_MembersInjector.injectLoggingService(instance, loggingServiceProvider.get());
    // These four values pass through DeviceActivity's injector, so they land in fields that
    // injector writes, not in fields declared on Nova3Activity.
    DeviceActivity_MembersInjector.injectConnectedDeviceManagerService(instance, connectedDeviceManagerServiceProvider.get());
    DeviceActivity_MembersInjector.injectConnectedDevicesService(instance, connectedDevicesServiceProvider.get());
    DeviceActivity_MembersInjector.injectAppConfigService(instance, appConfigServiceProvider.get());
    DeviceActivity_MembersInjector.injectAppReviewService(instance, appReviewServiceProvider.get());
    // Writes Nova3Activity's own loggingService, which is separate from the one set through the
    // PermissionsActivity injector above.
    injectLoggingService(instance, loggingServiceProvider2.get());
    injectDevicesService(instance, devicesServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectNpsSurveyService(instance, npsSurveyServiceProvider.get());
    injectAndroidEnvironmentService(instance, androidEnvironmentServiceProvider.get());
    injectAppIDsService(instance, appIDsServiceProvider.get());
  }

  /**
   * Public static setters let callers fill one field without a provider. Each stores its argument
   * as given, null included, and needs the target field to be visible to this package.
   */
  public static void injectLoggingService(Nova3Activity instance, LoggingService loggingService) {
    instance.loggingService = loggingService;
  }

  public static void injectDevicesService(Nova3Activity instance, DevicesService devicesService) {
    instance.devicesService = devicesService;
  }

  public static void injectAnalyticsService(Nova3Activity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectNpsSurveyService(Nova3Activity instance,
      NPSSurveyService npsSurveyService) {
    instance.npsSurveyService = npsSurveyService;
  }

  public static void injectAndroidEnvironmentService(Nova3Activity instance,
      AndroidEnvironmentService androidEnvironmentService) {
    instance.androidEnvironmentService = androidEnvironmentService;
  }

  public static void injectAppIDsService(Nova3Activity instance, AppIDsService appIDsService) {
    instance.appIDsService = appIDsService;
  }
}
