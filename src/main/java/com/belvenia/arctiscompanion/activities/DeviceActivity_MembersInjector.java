/*
 * Fills a DeviceActivity's logging, connected-device, app-config and app-review fields from five
 * javax.inject providers. injectMembers sets the logging field through
 * PermissionsActivity_MembersInjector and the other four through this class's static setters.
 * Those setters are public and static so injectors for subclasses can reuse them;
 * CommandTestActivity_MembersInjector calls all four for its own instances.
 */
package com.belvenia.arctiscompanion.activities;

import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService;
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.services.appReview.AppReviewService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceActivity_MembersInjector implements MembersInjector<DeviceActivity> {
  /**
   * Used through PermissionsActivity_MembersInjector's setter, because this class declares no
   * logging setter of its own.
   */
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider;

  private final Provider<ConnectedDevicesService> connectedDevicesServiceProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  private final Provider<AppReviewService> appReviewServiceProvider;

  public DeviceActivity_MembersInjector(Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<ConnectedDevicesService> connectedDevicesServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.connectedDeviceManagerServiceProvider = connectedDeviceManagerServiceProvider;
    this.connectedDevicesServiceProvider = connectedDevicesServiceProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.appReviewServiceProvider = appReviewServiceProvider;
  }

  /**
   * Equivalent to calling the constructor. The five providers are stored as given and are not
   * checked for null until injectMembers calls get() on them.
   */
  public static MembersInjector<DeviceActivity> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<ConnectedDeviceManagerService> connectedDeviceManagerServiceProvider,
      Provider<ConnectedDevicesService> connectedDevicesServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider) {
    return new DeviceActivity_MembersInjector(loggingServiceProvider, connectedDeviceManagerServiceProvider, connectedDevicesServiceProvider, appConfigServiceProvider, appReviewServiceProvider);
  }

  /**
   * Each get() is called once per injection. An exception from one provider leaves earlier fields
   * set and later ones untouched; for example, a failing appConfigServiceProvider leaves
   * appReviewService unset.
   */
  @Override
  public void injectMembers(DeviceActivity instance) {
    PermissionsActivity_MembersInjector.injectLoggingService(instance, loggingServiceProvider.get());
    injectConnectedDeviceManagerService(instance, connectedDeviceManagerServiceProvider.get());
    injectConnectedDevicesService(instance, connectedDevicesServiceProvider.get());
    injectAppConfigService(instance, appConfigServiceProvider.get());
    injectAppReviewService(instance, appReviewServiceProvider.get());
  }

  /**
   * These setters take a DeviceActivity, so any subclass instance can be passed. This is how
   * subclass injectors fill these fields without repeating the assignments.
   */
  public static void injectConnectedDeviceManagerService(DeviceActivity instance,
      ConnectedDeviceManagerService connectedDeviceManagerService) {
    instance.connectedDeviceManagerService = connectedDeviceManagerService;
  }

  public static void injectConnectedDevicesService(DeviceActivity instance,
      ConnectedDevicesService connectedDevicesService) {
    instance.connectedDevicesService = connectedDevicesService;
  }

  public static void injectAppConfigService(DeviceActivity instance,
      AppConfigService appConfigService) {
    instance.appConfigService = appConfigService;
  }

  public static void injectAppReviewService(DeviceActivity instance,
      AppReviewService appReviewService) {
    instance.appReviewService = appReviewService;
  }
}
