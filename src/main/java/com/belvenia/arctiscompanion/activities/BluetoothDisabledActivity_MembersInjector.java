/*
 * Sets a BluetoothDisabledActivity's logging and analytics fields from two javax.inject providers
 * kept since construction. On each call, injectMembers calls get() once on each provider and hands
 * the values to static setters, one of which belongs to PermissionsActivity_MembersInjector.
 */
package com.belvenia.arctiscompanion.activities;

import com.belvenia.arctiscompanion.analytics.AnalyticsService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothDisabledActivity_MembersInjector implements MembersInjector<BluetoothDisabledActivity> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BluetoothDisabledActivity_MembersInjector(Provider<LoggingService> loggingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<BluetoothDisabledActivity> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new BluetoothDisabledActivity_MembersInjector(loggingServiceProvider, analyticsServiceProvider);
  }

  /**
   * If a provider throws, the logging field stays set and analytics stays unset. A null provider
   * fails here with a NullPointerException, not when create runs.
   */
  @Override
  public void injectMembers(BluetoothDisabledActivity instance) {
    PermissionsActivity_MembersInjector.injectLoggingService(instance, loggingServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Writes the field directly, so analyticsService must stay visible to this package.
   */
  public static void injectAnalyticsService(BluetoothDisabledActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
