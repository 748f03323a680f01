/*
 * Dagger module that binds ConnectedDevicesRepository to ConnectedDevicesRepositoryImpl, building
 * it over the injected DatabaseService whenever Dagger asks for the repository.
 */
package com.belvenia.arctiscompanion.services.database.connectedDevices

import com.belvenia.arctiscompanion.services.database.DatabaseService

import dagger.Module
import dagger.Provides

/*
This class provides the ConnectedDevicesRepository
 */
@Module class ConnectedDevicesRepositoryModule {
    @Provides fun provideConnectedDevicesRepository(databaseService: DatabaseService): ConnectedDevicesRepository {
        return ConnectedDevicesRepositoryImpl(databaseService)
    }
}
