/*
 * Supplies a Nova5DeviceSettingsFragment with two dependencies, a LoggingService and a
 * FirmwareVersionUtil, through Dagger's MembersInjector contract. The constructor or create stores
 * one Provider per dependency. injectMembers takes a value from each Provider and passes it to the
 * matching static setter, which writes the fragment's field directly.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova5;

import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Nova5DeviceSettingsFragment_MembersInjector implements MembersInjector<Nova5DeviceSettingsFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<FirmwareVersionUtil> firmwareVersionUtilProvider;

  public Nova5DeviceSettingsFragment_MembersInjector(
      Provider<LoggingService> loggingServiceProvider,
      Provider<FirmwareVersionUtil> firmwareVersionUtilProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.firmwareVersionUtilProvider = firmwareVersionUtilProvider;
  }

  public static MembersInjector<Nova5DeviceSettingsFragment> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<FirmwareVersionUtil> firmwareVersionUtilProvider) {
    return new Nova5DeviceSettingsFragment_MembersInjector(loggingServiceProvider, firmwareVersionUtilProvider);
  }

  @Override
  public void injectMembers(Nova5DeviceSettingsFragment instance) {
    // The logging service is fetched and set before the firmware utility. If the logging Provider
    // throws, firmwareVersionUtil is never assigned; if the firmware Provider throws,
    // loggingService is already set.
    injectLoggingService(instance, loggingServiceProvider.get());
    injectFirmwareVersionUtil(instance, firmwareVersionUtilProvider.get());
  }

  public static void injectLoggingService(Nova5DeviceSettingsFragment instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }

  // The setter assigns the field directly, so the field must stay visible within this package; a
  // null instance throws NullPointerException at the assignment.
  public static void injectFirmwareVersionUtil(Nova5DeviceSettingsFragment instance,
      FirmwareVersionUtil firmwareVersionUtil) {
    instance.firmwareVersionUtil = firmwareVersionUtil;
  }
}
