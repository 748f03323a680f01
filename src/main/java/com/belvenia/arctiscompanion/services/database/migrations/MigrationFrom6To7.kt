package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the app_metadata table, which holds app-wide values such as the launch count and the app
 * IDs.
 */
class MigrationFrom6To7 : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()

        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS `app_metadata` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `created_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `updated_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`key`))")

            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
