/*
 * Exposes the Room database and, once Room has created it, the underlying SQLite handle.
 */
package com.belvenia.arctiscompanion.services.database

import androidx.sqlite.db.SupportSQLiteDatabase

interface DatabaseService {
    fun createDatabase(roomConfig: RoomDatabaseConfig): AppDatabase
    val database: AppDatabase
    fun getSqlDatabase(): SupportSQLiteDatabase?
}
