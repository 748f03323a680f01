/*
 * Supplies AppMetadataService to Dagger by combining a LoggingService and an
 * AppMetadataRepository, each drawn from its own provider, through the module's provider method.
 * The factory holds only the module and the two providers. create is a static shortcut for the
 * constructor, and provideAppMetadataService is the shared final step that applies the null check.
 */
package com.belvenia.arctiscompanion.services.appMetadata;

import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadataRepository;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetadataServiceModule_ProvideAppMetadataServiceFactory implements Factory<AppMetadataService> {
  private final AppMetadataServiceModule module;

  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<AppMetadataRepository> appMetadataRepositoryProvider;

  public AppMetadataServiceModule_ProvideAppMetadataServiceFactory(
      AppMetadataServiceModule module, Provider<LoggingService> loggingServiceProvider,
      Provider<AppMetadataRepository> appMetadataRepositoryProvider) {
    this.module = module;
    this.loggingServiceProvider = loggingServiceProvider;
    this.appMetadataRepositoryProvider = appMetadataRepositoryProvider;
  }

  @Override
  public AppMetadataService get() {
    // Each get asks both providers again, logging first and then the repository, and calls the
    // module anew. Any caching lies in the providers or the module, not in this factory.
    return provideAppMetadataService(module, loggingServiceProvider.get(), appMetadataRepositoryProvider.get());
  }

  public static AppMetadataServiceModule_ProvideAppMetadataServiceFactory create(
      AppMetadataServiceModule module, Provider<LoggingService> loggingServiceProvider,
      Provider<AppMetadataRepository> appMetadataRepositoryProvider) {
    return new AppMetadataServiceModule_ProvideAppMetadataServiceFactory(module, loggingServiceProvider, appMetadataRepositoryProvider);
  }

  public static AppMetadataService provideAppMetadataService(AppMetadataServiceModule instance,
      LoggingService loggingService, AppMetadataRepository appMetadataRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppMetadataService(loggingService, appMetadataRepository));
  }
}
