/*
 * Provides an AppRoomDatabaseConfig built with the application context; the provider is unscoped,
 * so each injection creates a new config.
 */
package com.belvenia.arctiscompanion.services.database

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class RoomDatabaseModule {

    @Provides
    fun provideRoomDatabaseConfig(
        @ApplicationContext context: Context
    ): RoomDatabaseConfig = AppRoomDatabaseConfig(context)
}
