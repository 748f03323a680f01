/*
 * Fills a NovaEliteActivity's fields from three providers. The logging value goes through the
 * PermissionsActivity injector's setter. The analytics and app review services are written to
 * NovaEliteActivity's own fields by the static setters below, with one get per provider on every
 * injection.
 */
package com.belvenia.arctiscompanion.activities;

import com.belvenia.arctiscompanion.analytics.AnalyticsService;
import com.belvenia.arctiscompanion.services.appReview.AppReviewService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NovaEliteActivity_MembersInjector implements MembersInjector<NovaEliteActivity> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AppReviewService> appReviewServiceProvider;

  public NovaEliteActivity_MembersInjector(Provider<LoggingService> loggingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.appReviewServiceProvider = appReviewServiceProvider;
  }

  /**
   * Static factory matching the constructor's argument order exactly.
   */
  public static MembersInjector<NovaEliteActivity> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider) {
    return new NovaEliteActivity_MembersInjector(loggingServiceProvider, analyticsServiceProvider, appReviewServiceProvider);
  }

  /**
   * Runs in field order. A provider that throws leaves the fields after it unset, and the fields
   * before it keep their values.
   */
  @Override
  public void injectMembers(NovaEliteActivity instance) {
    // Sets the logging field through the parent injector, because NovaEliteActivity has no logging
    // setter of its own here.
    PermissionsActivity_MembersInjector.injectLoggingService(instance, loggingServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectAppReviewService(instance, appReviewServiceProvider.get());
  }

  public static void injectAnalyticsService(NovaEliteActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * Assigns the value as given, null included; the field must be visible to this package.
   */
  public static void injectAppReviewService(NovaEliteActivity instance,
      AppReviewService appReviewService) {
    instance.appReviewService = appReviewService;
  }
}
