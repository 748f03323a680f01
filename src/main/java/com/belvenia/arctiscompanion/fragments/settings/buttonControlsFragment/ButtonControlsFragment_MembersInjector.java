/*
 * Injects the LoggingService dependency into a ButtonControlsFragment. The provider is held from
 * construction. Each injectMembers call fetches a value and hands it to the static setter, which
 * assigns the fragment's field. The setter is public and static so it can be called without an
 * injector instance.
 */
package com.belvenia.arctiscompanion.fragments.settings.buttonControlsFragment;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ButtonControlsFragment_MembersInjector implements MembersInjector<ButtonControlsFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  public ButtonControlsFragment_MembersInjector(Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<ButtonControlsFragment> create(
      Provider<LoggingService> loggingServiceProvider) {
    return new ButtonControlsFragment_MembersInjector(loggingServiceProvider);
  }

  @Override
  public void injectMembers(ButtonControlsFragment instance) {
    // Calling get() per injection lets the provider's binding choose between a shared and a new
    // service.
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  public static void injectLoggingService(ButtonControlsFragment instance,
      LoggingService loggingService) {
    // This assignment needs the fragment's field to be visible within the package.
    instance.loggingService = loggingService;
  }
}
