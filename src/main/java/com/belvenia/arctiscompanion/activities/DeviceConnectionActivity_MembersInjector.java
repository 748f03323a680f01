/*
 * Injects logging, analytics, app config and the connected-device manager into a
 * DeviceConnectionActivity. The constructor or create keeps four javax.inject providers.
 * injectMembers asks each provider for one value and assigns it: the logging value through
 * PermissionsActivity_MembersInjector, the others through static setters declared here. Unlike
 * CommandTestActivity_MembersInjector, it does not reuse DeviceActivity_MembersInjector and has
 * its own connected-device manager setter for this activity type.
 */
package com.belvenia.arctiscompanion.activities;

import com.belvenia.arctiscompanion.analytics.AnalyticsService;
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceConnectionActivity_MembersInjector implements MembersInjector<DeviceConnectionActivity> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  public DeviceConnectionActivity_MembersInjector(
      Provider<LoggingService> loggingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
  }

  /**
   * Forwards to the constructor; the argument order decides which provider feeds which field.
   */
  public static MembersInjector<DeviceConnectionActivity> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider) {
    return new DeviceConnectionActivity_MembersInjector(loggingServiceProvider, analyticsServiceProvider, appConfigServiceProvider, connectedDeviceManagerServiceProvider);
  }

  /**
   * Runs the four assignments in order with one get() each. If a provider throws, the fields after
   * it stay unset, and a null provider shows up as a NullPointerException here rather than at
   * creation.
   */
  @Override
  public void injectMembers(DeviceConnectionActivity instance) {
    PermissionsActivity_MembersInjector.injectLoggingService(instance, loggingServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectAppConfigService(instance, appConfigServiceProvider.get());
    injectConnectedDeviceManagerService(instance, connectedDeviceManagerServiceProvider.get());
  }

  /**
   * These direct field writes mean the fields must stay accessible from this package. Because the
   * setters are static, other code can fill a single field without a full injection.
   */
  public static void injectAnalyticsService(DeviceConnectionActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectAppConfigService(DeviceConnectionActivity instance,
      AppConfigService appConfigService) {
    instance.appConfigService = appConfigService;
  }

  public static void injectConnectedDeviceManagerService(DeviceConnectionActivity instance,
      ConnectedDeviceManagerService connectedDeviceManagerService) {
    instance.connectedDeviceManagerService = connectedDeviceManagerService;
  }
}
