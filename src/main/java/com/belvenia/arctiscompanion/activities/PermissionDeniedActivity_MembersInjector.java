/*
 * Supplies a PermissionDeniedActivity with its logging and analytics services by calling get() on
 * each Provider at injection time and writing the results into the activity's fields. The logging
 * field is set through PermissionsActivity_MembersInjector's static helper, which compiles only
 * because PermissionDeniedActivity is a PermissionsActivity.
 */
package com.belvenia.arctiscompanion.activities;

import com.belvenia.arctiscompanion.analytics.AnalyticsService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionDeniedActivity_MembersInjector implements MembersInjector<PermissionDeniedActivity> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PermissionDeniedActivity_MembersInjector(
      Provider<LoggingService> loggingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<PermissionDeniedActivity> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PermissionDeniedActivity_MembersInjector(loggingServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(PermissionDeniedActivity instance) {
    // Logging is set first through the parent injector's helper, then analytics through this
    // class's own helper. Both providers are asked for a value again on every injectMembers call.
    PermissionsActivity_MembersInjector.injectLoggingService(instance, loggingServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(PermissionDeniedActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
