/*
 * Supplies the Room builder that DatabaseServiceImpl completes and builds.
 */
package com.belvenia.arctiscompanion.services.database

import androidx.room.RoomDatabase

interface RoomDatabaseConfig {
    fun getRoomBuilder(): RoomDatabase.Builder<AppDatabase>
}
