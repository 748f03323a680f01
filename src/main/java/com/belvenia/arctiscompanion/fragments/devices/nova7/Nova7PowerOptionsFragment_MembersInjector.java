/*
 * Assigns a LoggingService to a Nova7PowerOptionsFragment through Dagger's MembersInjector
 * contract. The stored Provider is consulted once per injectMembers call, and its result goes
 * through the static setter into the fragment's field.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova7;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Nova7PowerOptionsFragment_MembersInjector implements MembersInjector<Nova7PowerOptionsFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  public Nova7PowerOptionsFragment_MembersInjector(
      Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<Nova7PowerOptionsFragment> create(
      Provider<LoggingService> loggingServiceProvider) {
    return new Nova7PowerOptionsFragment_MembersInjector(loggingServiceProvider);
  }

  // Calling this again on the same fragment requests another value from the Provider and
  // overwrites the field that was set earlier.
  @Override
  public void injectMembers(Nova7PowerOptionsFragment instance) {
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  public static void injectLoggingService(Nova7PowerOptionsFragment instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }
}
