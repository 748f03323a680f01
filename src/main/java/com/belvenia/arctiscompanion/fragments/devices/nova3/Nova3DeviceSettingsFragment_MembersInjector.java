/*
 * Fills the loggingService field of a Nova3DeviceSettingsFragment through Dagger's MembersInjector
 * contract. The constructor or create stores a Provider, and each injectMembers call asks that
 * Provider for a LoggingService and writes it into the fragment.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova3;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Nova3DeviceSettingsFragment_MembersInjector implements MembersInjector<Nova3DeviceSettingsFragment> {
  // A Provider is stored instead of a resolved value, so the LoggingService is requested only when
  // injectMembers runs.
  private final Provider<LoggingService> loggingServiceProvider;

  public Nova3DeviceSettingsFragment_MembersInjector(
      Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<Nova3DeviceSettingsFragment> create(
      Provider<LoggingService> loggingServiceProvider) {
    return new Nova3DeviceSettingsFragment_MembersInjector(loggingServiceProvider);
  }

  @Override
  public void injectMembers(Nova3DeviceSettingsFragment instance) {
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  public static void injectLoggingService(Nova3DeviceSettingsFragment instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }
}
