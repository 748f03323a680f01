/*
 * Fills the injected fields of a CommandTestActivity from seven javax.inject providers that the
 * constructor or create stores. injectMembers works up the type chain: first the logging field
 * through PermissionsActivity_MembersInjector, then four fields through
 * DeviceActivity_MembersInjector's static setters, then this class's own logging and analytics
 * fields. Reusing the DeviceActivity setters requires a CommandTestActivity to be assignable to
 * DeviceActivity, and the compiler enforces this.
 */
package com.belvenia.arctiscompanion.activities;

import com.belvenia.arctiscompanion.analytics.AnalyticsService;
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService;
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.services.appReview.AppReviewService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommandTestActivity_MembersInjector implements MembersInjector<CommandTestActivity> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  private final Provider<ConnectedDevicesService> connectedDevicesServiceProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  private final Provider<AppReviewService> appReviewServiceProvider;

  /**
   * A second LoggingService provider, used only for the field set by this class's
   * injectLoggingService. Whether its get() returns the same object as the first provider depends
   * on how each provider is bound.
   */
  private final Provider<LoggingService> loggingServiceProvider2;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CommandTestActivity_MembersInjector(Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<ConnectedDevicesService> connectedDevicesServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider,
      Provider<LoggingService> loggingServiceProvider2,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
    this.connectedDevicesServiceProvider = connectedDevicesServiceProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.appReviewServiceProvider = appReviewServiceProvider;
    this.loggingServiceProvider2 = loggingServiceProvider2;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Static factory that only forwards to the constructor. Arguments are positional, and both
   * logging providers share one type, so swapping them still compiles but sends each value to the
   * other field.
   */
  public static MembersInjector<CommandTestActivity> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<ConnectedDevicesService> connectedDevicesServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider,
      Provider<LoggingService> loggingServiceProvider2,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CommandTestActivity_MembersInjector(loggingServiceProvider, connectedDeviceManagerServiceProvider, connectedDevicesServiceProvider, appConfigServiceProvider, appReviewServiceProvider, loggingServiceProvider2, analyticsServiceProvider);
  }

  /**
   * Each provider's get() runs once per call, in the order written. If one throws, the fields
   * before it stay assigned and the rest stay unset. A null provider shows up here as a
   * NullPointerException.
   */
  @Override
  public void injectMembers(CommandTestActivity instance) {
    PermissionsActivity_MembersInjector.injectLoggingService(instance, loggingServiceProvider.get());
    DeviceActivity_MembersInjector.injectConnectedDeviceManagerService(instance, connectedDeviceManagerServiceProvider.get());
    DeviceActivity_MembersInjector.injectConnectedDevicesService(instance, connectedDevicesServiceProvider.get());
    DeviceActivity_MembersInjector.injectAppConfigService(instance, appConfigServiceProvider.get());
    DeviceActivity_MembersInjector.injectAppReviewService(instance, appReviewServiceProvider.get());
    injectLoggingService(instance, loggingServiceProvider2.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private. Because these setters are static,
   * other injectors can call them to fill the same fields.
   */
  public static void injectLoggingService(CommandTestActivity instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }

  public static void injectAnalyticsService(CommandTestActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
