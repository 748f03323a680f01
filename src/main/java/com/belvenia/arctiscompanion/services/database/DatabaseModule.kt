/*
 * Provides DatabaseService as a @Singleton built directly from the logger and Room configuration,
 * so the database is built once per component.
 */
package com.belvenia.arctiscompanion.services.database

import com.belvenia.arctiscompanion.util.log.LoggingService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabaseService(
        loggingService: LoggingService,
        roomConfig: RoomDatabaseConfig,
    ): DatabaseService = DatabaseServiceImpl(loggingService, roomConfig)
}
