/*
 * Dagger module that builds the EQPresetsRepository binding by wrapping the supplied database and
 * device-manager services in EQPresetsRepositoryImpl.
 */
package com.belvenia.arctiscompanion.services.database.presets

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.services.database.DatabaseService
import dagger.Module
import dagger.Provides

@Module
class EQPresetsRepositoryModule {

    /**
     * No scope annotation is shown, so each injection point may get a new repository instance.
     */
    @Provides
    fun provideEQPresetsRepository(
        databaseService: DatabaseService,
        connectedDeviceManagerService: ConnectedDeviceManagerService
    ): EQPresetsRepository {
        return EQPresetsRepositoryImpl(databaseService, connectedDeviceManagerService)
    }
}
