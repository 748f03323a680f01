/*
 * Fills a PairingTutorialActivity's fields from three providers, two of which supply
 * LoggingService. The first logging value goes to the PermissionsActivity injector's setter and
 * the second to the activity's own loggingService field. Analytics is written last, and every
 * injection calls get on each provider once.
 */
package com.belvenia.arctiscompanion.activities;

import com.belvenia.arctiscompanion.analytics.AnalyticsService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PairingTutorialActivity_MembersInjector implements MembersInjector<PairingTutorialActivity> {
  private final Provider<LoggingService> loggingServiceProvider;

  /**
   * Separate source for the activity's own logging field, kept apart from the PermissionsActivity
   * one.
   */
  private final Provider<LoggingService> loggingServiceProvider2;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Swapping the two same-typed logging providers still compiles but reverses which field each one
   * fills.
   */
  public PairingTutorialActivity_MembersInjector(Provider<LoggingService> loggingServiceProvider,
      Provider<LoggingService> loggingServiceProvider2,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.loggingServiceProvider2 = loggingServiceProvider2;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<PairingTutorialActivity> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<LoggingService> loggingServiceProvider2,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PairingTutorialActivity_MembersInjector(loggingServiceProvider, loggingServiceProvider2, analyticsServiceProvider);
  }

  /**
   * Calls get on each provider in order. If one throws, the later fields stay unset.
   */
  @Override
  public void injectMembers(PairingTutorialActivity instance) {
    PermissionsActivity_MembersInjector.injectLoggingService(instance, loggingServiceProvider.get());
    injectLoggingService(instance, loggingServiceProvider2.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Writes the activity's own field, not the one the PermissionsActivity injector sets.
   */
  public static void injectLoggingService(PairingTutorialActivity instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }

  public static void injectAnalyticsService(PairingTutorialActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
