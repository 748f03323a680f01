/*
 * Fills the loggingService field of a WearSenseFragment. The constructor and create only keep the
 * Provider. Each injectMembers call takes a LoggingService from it and passes it to
 * injectLoggingService, which assigns the field.
 */
package com.belvenia.arctiscompanion.fragments.settings.wearsensefragment;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WearSenseFragment_MembersInjector implements MembersInjector<WearSenseFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  public WearSenseFragment_MembersInjector(Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<WearSenseFragment> create(
      Provider<LoggingService> loggingServiceProvider) {
    return new WearSenseFragment_MembersInjector(loggingServiceProvider);
  }

  @Override
  public void injectMembers(WearSenseFragment instance) {
    // A fragment injected twice gets its field overwritten with whatever the provider returns the
    // second time.
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  public static void injectLoggingService(WearSenseFragment instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }
}
