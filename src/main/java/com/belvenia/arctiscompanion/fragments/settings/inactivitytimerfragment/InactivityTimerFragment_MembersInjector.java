/*
 * Provides an InactivityTimerFragment with its LoggingService. The injector stores a single
 * provider at construction. Each injectMembers call reads one value from it and routes it through
 * the static injectLoggingService setter, which assigns the fragment's field. That setter can also
 * be called directly with a service the caller already holds.
 */
package com.belvenia.arctiscompanion.fragments.settings.inactivitytimerfragment;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InactivityTimerFragment_MembersInjector implements MembersInjector<InactivityTimerFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  public InactivityTimerFragment_MembersInjector(
      Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<InactivityTimerFragment> create(
      Provider<LoggingService> loggingServiceProvider) {
    return new InactivityTimerFragment_MembersInjector(loggingServiceProvider);
  }

  @Override
  public void injectMembers(InactivityTimerFragment instance) {
    // The service is fetched only when injection runs, not when the injector is created.
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  public static void injectLoggingService(InactivityTimerFragment instance,
      LoggingService loggingService) {
    // The value is written as given with no null check, so the field must not be private.
    instance.loggingService = loggingService;
  }
}
