/*
 * Fills the loggingService field of a PrivacyFragment. injectMembers asks the stored Provider for
 * a LoggingService and hands it to the static injectLoggingService, which does the plain field
 * write.
 */
package com.belvenia.arctiscompanion.fragments.settings.privacyfragment;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyFragment_MembersInjector implements MembersInjector<PrivacyFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  public PrivacyFragment_MembersInjector(Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<PrivacyFragment> create(
      Provider<LoggingService> loggingServiceProvider) {
    return new PrivacyFragment_MembersInjector(loggingServiceProvider);
  }

  @Override
  public void injectMembers(PrivacyFragment instance) {
    // The provider is asked again on every injection, so whether fragments share one
    // LoggingService depends on how that binding is scoped.
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  public static void injectLoggingService(PrivacyFragment instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }
}
