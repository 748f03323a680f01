/*
 * Assigns a LoggingService to a PowerOptionsFragment through Dagger's MembersInjector. create or
 * the constructor keeps the provider. injectMembers fetches a service from it on each call and
 * passes it to the static setter, which writes the fragment's field.
 */
package com.belvenia.arctiscompanion.fragments.settings.poweroptionsfragment;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerOptionsFragment_MembersInjector implements MembersInjector<PowerOptionsFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  public PowerOptionsFragment_MembersInjector(Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<PowerOptionsFragment> create(
      Provider<LoggingService> loggingServiceProvider) {
    return new PowerOptionsFragment_MembersInjector(loggingServiceProvider);
  }

  @Override
  public void injectMembers(PowerOptionsFragment instance) {
    // Each get() call here defers to the provider's binding, which decides whether the service is
    // shared or newly made.
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  public static void injectLoggingService(PowerOptionsFragment instance,
      LoggingService loggingService) {
    // This direct assignment requires a field that is not private; a null argument is stored as
    // is.
    instance.loggingService = loggingService;
  }
}
