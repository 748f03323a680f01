/*
 * Dagger module that binds the repository interface to its Room-backed implementation built from
 * the injected DatabaseService.
 */
package com.belvenia.arctiscompanion.services.database.appMetadata

import com.belvenia.arctiscompanion.services.database.DatabaseService
import dagger.Module
import dagger.Provides

@Module
class AppMetadataRepositoryModule {

    /**
     * With no scope annotation, Dagger calls this for each injection.
     */
    @Provides
    fun provideAppMetadataRepository(databaseService: DatabaseService): AppMetadataRepository {
        return AppMetadataRepositoryImpl(databaseService)
    }
}
