/*
 * Supplies AppReviewService to Dagger from an Android Context, a LoggingService and a
 * LifecycleService, each taken from its provider and passed to the module's provider method. The
 * three providers are stored at construction and only read inside get, so building the factory
 * does not yet resolve any dependency. The static provideAppReviewService lets a caller pass
 * values it has already resolved and still get the null check.
 */
package com.belvenia.arctiscompanion.services.appReview;

import android.content.Context;

import com.belvenia.arctiscompanion.services.lifecycle.LifecycleService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppReviewServiceModule_ProvideAppReviewServiceFactory implements Factory<AppReviewService> {
  private final AppReviewServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<LifecycleService> lifecycleServiceProvider;

  public AppReviewServiceModule_ProvideAppReviewServiceFactory(AppReviewServiceModule module,
      Provider<Context> contextProvider, Provider<LoggingService> loggingServiceProvider,
      Provider<LifecycleService> lifecycleServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggingServiceProvider = loggingServiceProvider;
    this.lifecycleServiceProvider = lifecycleServiceProvider;
  }

  @Override
  public AppReviewService get() {
    // Arguments are resolved left to right (context, then logging, then lifecycle) on every call,
    // so each get reaches all three providers before the module runs.
    return provideAppReviewService(module, contextProvider.get(), loggingServiceProvider.get(), lifecycleServiceProvider.get());
  }

  public static AppReviewServiceModule_ProvideAppReviewServiceFactory create(
      AppReviewServiceModule module, Provider<Context> contextProvider,
      Provider<LoggingService> loggingServiceProvider,
      Provider<LifecycleService> lifecycleServiceProvider) {
    return new AppReviewServiceModule_ProvideAppReviewServiceFactory(module, contextProvider, loggingServiceProvider, lifecycleServiceProvider);
  }

  public static AppReviewService provideAppReviewService(AppReviewServiceModule instance,
      Context context, LoggingService loggingService, LifecycleService lifecycleService) {
    // A null return from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppReviewService(context, loggingService, lifecycleService));
  }
}
