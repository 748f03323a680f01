/*
 * Dagger module that supplies DeviceMetadataRepository as a DeviceMetadataRepositoryImpl built on
 * the injected DatabaseService.
 */
package com.belvenia.arctiscompanion.services.database.deviceMetadata

import com.belvenia.arctiscompanion.services.database.DatabaseService

import dagger.Module
import dagger.Provides

/*
This class provides the DeviceMetadataRepository
 */
@Module class DeviceMetadataRepositoryModule {
    @Provides
    fun provideDeviceMetadataRepository(databaseService: DatabaseService): DeviceMetadataRepository {
        return DeviceMetadataRepositoryImpl(
            databaseService
        )
    }
}
