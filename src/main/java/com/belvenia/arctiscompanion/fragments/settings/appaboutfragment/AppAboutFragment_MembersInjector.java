/*
 * Fills the dependency field of an AppAboutFragment through Dagger's MembersInjector contract. The
 * injector keeps one LoggingService provider. injectMembers asks that provider for a value and
 * passes it to the static setter, which writes it into the fragment.
 */
package com.belvenia.arctiscompanion.fragments.settings.appaboutfragment;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppAboutFragment_MembersInjector implements MembersInjector<AppAboutFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  public AppAboutFragment_MembersInjector(Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<AppAboutFragment> create(
      Provider<LoggingService> loggingServiceProvider) {
    return new AppAboutFragment_MembersInjector(loggingServiceProvider);
  }

  @Override
  public void injectMembers(AppAboutFragment instance) {
    // get() runs again on every injectMembers call, so the provider's binding decides whether each
    // fragment gets the same service.
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  public static void injectLoggingService(AppAboutFragment instance,
      LoggingService loggingService) {
    // Assigning the field directly only compiles while the fragment's field is not private.
    instance.loggingService = loggingService;
  }
}
