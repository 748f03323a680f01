/*
 * Dagger module that supplies DevicesRepository as a DevicesRepositoryImpl, wiring in the injected
 * DatabaseService for Room access and LoggingService for its debug and error messages.
 */
package com.belvenia.arctiscompanion.services.database.devices

import com.belvenia.arctiscompanion.services.database.DatabaseService
import com.belvenia.arctiscompanion.util.log.LoggingService

import dagger.Module
import dagger.Provides

/*
This class provides the DevicesRepository
 */
@Module class DevicesRepositoryModule {
    @Provides
    fun provideDevicesRepository(
        databaseService: DatabaseService,
        loggingService: LoggingService
    ): DevicesRepository {
        return DevicesRepositoryImpl(
            databaseService,
            loggingService
        )
    }
}
