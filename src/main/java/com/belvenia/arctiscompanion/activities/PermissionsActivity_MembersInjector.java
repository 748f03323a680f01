/*
 * Fills a PermissionsActivity's logging service field by calling get() on its Provider once per
 * injectMembers call.
 */
package com.belvenia.arctiscompanion.activities;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionsActivity_MembersInjector implements MembersInjector<PermissionsActivity> {
  private final Provider<LoggingService> loggingServiceProvider;

  public PermissionsActivity_MembersInjector(Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<PermissionsActivity> create(
      Provider<LoggingService> loggingServiceProvider) {
    return new PermissionsActivity_MembersInjector(loggingServiceProvider);
  }

  @Override
  public void injectMembers(PermissionsActivity instance) {
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  /**
   * Static and public, so PermissionDeniedActivity_MembersInjector can call it to set this
   * inherited field on its own instances; it assigns whatever value it is given, null included.
   */
  public static void injectLoggingService(PermissionsActivity instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }
}
