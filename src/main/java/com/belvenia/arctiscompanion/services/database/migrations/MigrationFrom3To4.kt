/*
 * Creates the app_settings key-value table at version 4 and seeds one default setting, in a
 * transaction that commits only if both statements succeed.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom3To4 : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()

        try {
            // Database migration to version 4: Create app_settings table and initialize default data
            db.execSQL("CREATE TABLE IF NOT EXISTS `app_settings` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `updated_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`key`))")
            // Because key is the primary key, OR IGNORE keeps any existing value for this key. The
            // updated_at column is filled by its CURRENT_TIMESTAMP default.
            db.execSQL("INSERT OR IGNORE INTO \"app_settings\" (key, value) VALUES ('is_user_data_enabled', 'true')")

            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
