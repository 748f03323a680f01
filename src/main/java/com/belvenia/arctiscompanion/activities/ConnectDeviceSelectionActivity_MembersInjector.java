/*
 * Supplies a ConnectDeviceSelectionActivity with logging, app config, analytics and
 * supported-devices dependencies from five javax.inject providers. The constructor or create
 * stores the providers. injectMembers then takes one value from each: the first logging value goes
 * to PermissionsActivity_MembersInjector's setter and the rest go to this class's own static
 * setters. Nothing is cached here, so each injectMembers call asks the providers again.
 */
package com.belvenia.arctiscompanion.activities;

import com.belvenia.arctiscompanion.analytics.AnalyticsService;
import com.belvenia.arctiscompanion.device_registration.SupportedDevicesProvider;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectDeviceSelectionActivity_MembersInjector implements MembersInjector<ConnectDeviceSelectionActivity> {
  private final Provider<LoggingService> loggingServiceProvider;

  /**
   * Feeds this class's injectLoggingService, while loggingServiceProvider feeds the
   * PermissionsActivity_MembersInjector setter. Both values land on the same activity instance.
   */
  private final Provider<LoggingService> loggingServiceProvider2;

  private final Provider<AppConfigService> appConfigServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SupportedDevicesProvider> supportedDevicesProvider;

  public ConnectDeviceSelectionActivity_MembersInjector(
      Provider<LoggingService> loggingServiceProvider,
      Provider<LoggingService> loggingServiceProvider2,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SupportedDevicesProvider> supportedDevicesProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.loggingServiceProvider2 = loggingServiceProvider2;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.supportedDevicesProvider = supportedDevicesProvider;
  }

  /**
   * Positional factory that mirrors the constructor. The compiler cannot tell the two
   * LoggingService parameters apart, so their order alone decides which setter each one feeds.
   */
  public static MembersInjector<ConnectDeviceSelectionActivity> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<LoggingService> loggingServiceProvider2,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SupportedDevicesProvider> supportedDevicesProvider) {
    return new ConnectDeviceSelectionActivity_MembersInjector(loggingServiceProvider, loggingServiceProvider2, appConfigServiceProvider, analyticsServiceProvider, supportedDevicesProvider);
  }

  /**
   * Assignments run top to bottom with no null checks. A provider that returns null leaves its
   * field null, and a provider that throws stops the later fields from being set.
   */
  @Override
  public void injectMembers(ConnectDeviceSelectionActivity instance) {
    PermissionsActivity_MembersInjector.injectLoggingService(instance, loggingServiceProvider.get());
    injectLoggingService(instance, loggingServiceProvider2.get());
    injectAppConfigService(instance, appConfigServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectSupportedDevicesProvider(instance, supportedDevicesProvider.get());
  }

  public static void injectLoggingService(ConnectDeviceSelectionActivity instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }

  public static void injectAppConfigService(ConnectDeviceSelectionActivity instance,
      AppConfigService appConfigService) {
    instance.appConfigService = appConfigService;
  }

  public static void injectAnalyticsService(ConnectDeviceSelectionActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * Like the other static setters, it writes a field of the activity directly, so those fields
   * must stay package-visible or wider.
   */
  public static void injectSupportedDevicesProvider(ConnectDeviceSelectionActivity instance,
      SupportedDevicesProvider supportedDevicesProvider) {
    instance.supportedDevicesProvider = supportedDevicesProvider;
  }
}
