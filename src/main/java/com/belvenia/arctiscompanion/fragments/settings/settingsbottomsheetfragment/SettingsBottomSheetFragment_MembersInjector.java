/*
 * Fills the loggingService field of a SettingsBottomSheetFragment. create only stores the
 * Provider, and the provider is consulted when injectMembers runs. The LoggingService it returns
 * then goes to the static injectLoggingService for the field assignment.
 */
package com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsBottomSheetFragment_MembersInjector implements MembersInjector<SettingsBottomSheetFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  public SettingsBottomSheetFragment_MembersInjector(
      Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<SettingsBottomSheetFragment> create(
      Provider<LoggingService> loggingServiceProvider) {
    return new SettingsBottomSheetFragment_MembersInjector(loggingServiceProvider);
  }

  @Override
  public void injectMembers(SettingsBottomSheetFragment instance) {
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  /**
   * This method can be called on its own with any LoggingService. It writes the field directly
   * from another class, so loggingService must stay visible to this package and cannot be private.
   */
  public static void injectLoggingService(SettingsBottomSheetFragment instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }
}
