/*
 * Yields a DatabaseService by passing a LoggingService and a RoomDatabaseConfig, such as
 * AppRoomDatabaseConfig, taken from their providers, to DatabaseModule.provideDatabaseService. The
 * static method serves callers that already hold both values.
 */
package com.belvenia.arctiscompanion.services.database;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseServiceFactory implements Factory<DatabaseService> {
  private final DatabaseModule module;

  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<RoomDatabaseConfig> roomConfigProvider;

  public DatabaseModule_ProvideDatabaseServiceFactory(DatabaseModule module,
      Provider<LoggingService> loggingServiceProvider,
      Provider<RoomDatabaseConfig> roomConfigProvider) {
    this.module = module;
    this.loggingServiceProvider = loggingServiceProvider;
    this.roomConfigProvider = roomConfigProvider;
  }

  @Override
  public DatabaseService get() {
    // Both providers are read on each call, and this factory stores nothing between calls.
    return provideDatabaseService(module, loggingServiceProvider.get(), roomConfigProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseServiceFactory create(DatabaseModule module,
      Provider<LoggingService> loggingServiceProvider,
      Provider<RoomDatabaseConfig> roomConfigProvider) {
    return new DatabaseModule_ProvideDatabaseServiceFactory(module, loggingServiceProvider, roomConfigProvider);
  }

  public static DatabaseService provideDatabaseService(DatabaseModule instance,
      LoggingService loggingService, RoomDatabaseConfig roomConfig) {
    // If the module returns null, a NullPointerException is raised here instead of the value being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseService(loggingService, roomConfig));
  }
}
