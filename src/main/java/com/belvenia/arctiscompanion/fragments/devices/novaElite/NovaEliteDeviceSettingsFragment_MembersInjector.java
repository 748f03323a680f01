/*
 * Provides a NovaEliteDeviceSettingsFragment with its LoggingService through Dagger's
 * MembersInjector contract. The constructor or create records a Provider, and injectMembers
 * fetches a value from it and hands that value to the static setter.
 */
package com.belvenia.arctiscompanion.fragments.devices.novaElite;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NovaEliteDeviceSettingsFragment_MembersInjector implements MembersInjector<NovaEliteDeviceSettingsFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  public NovaEliteDeviceSettingsFragment_MembersInjector(
      Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<NovaEliteDeviceSettingsFragment> create(
      Provider<LoggingService> loggingServiceProvider) {
    return new NovaEliteDeviceSettingsFragment_MembersInjector(loggingServiceProvider);
  }

  @Override
  public void injectMembers(NovaEliteDeviceSettingsFragment instance) {
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  // The setter writes the field with no check, so a null instance throws NullPointerException
  // here; the field must also stay accessible from this package.
  public static void injectLoggingService(NovaEliteDeviceSettingsFragment instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }
}
