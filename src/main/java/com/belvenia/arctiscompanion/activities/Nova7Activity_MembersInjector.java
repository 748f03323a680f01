/*
 * Fills a Nova7Activity's fields from four providers. Only the logging value goes through the
 * PermissionsActivity injector, and there is no DeviceActivity step as in the Nova3 and Nova5
 * injectors. The app config and app review services are written to fields on Nova7Activity through
 * this class's own setters, and each injection calls get once on every provider.
 */
package com.belvenia.arctiscompanion.activities;

import com.belvenia.arctiscompanion.analytics.AnalyticsService;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.services.appReview.AppReviewService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Nova7Activity_MembersInjector implements MembersInjector<Nova7Activity> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AppConfigService> appConfigServiceProvider;

  private final Provider<AppReviewService> appReviewServiceProvider;

  public Nova7Activity_MembersInjector(Provider<LoggingService> loggingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.appReviewServiceProvider = appReviewServiceProvider;
  }

  /**
   * Static factory with the constructor's argument order and no other logic.
   */
  public static MembersInjector<Nova7Activity> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider) {
    return new Nova7Activity_MembersInjector(loggingServiceProvider, analyticsServiceProvider, appConfigServiceProvider, appReviewServiceProvider);
  }

  /**
   * Calls the providers in field order. If one throws, the fields after it stay unset while the
   * earlier ones keep their values.
   */
  @Override
  public void injectMembers(Nova7Activity instance) {
    // Only the logging value goes to a parent injector; the other three land in fields written by
    // this class.
    PermissionsActivity_MembersInjector.injectLoggingService(instance, loggingServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectAppConfigService(instance, appConfigServiceProvider.get());
    injectAppReviewService(instance, appReviewServiceProvider.get());
  }

  public static void injectAnalyticsService(Nova7Activity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * Sets the same kind of service the Nova3 and Nova5 injectors pass to DeviceActivity's setter,
   * but here it goes directly onto a Nova7Activity field.
   */
  public static void injectAppConfigService(Nova7Activity instance,
      AppConfigService appConfigService) {
    instance.appConfigService = appConfigService;
  }

  /**
   * Stores the value as given, null included.
   */
  public static void injectAppReviewService(Nova7Activity instance,
      AppReviewService appReviewService) {
    instance.appReviewService = appReviewService;
  }
}
