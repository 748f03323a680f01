/*
 * Upgrades schema 19 to 20 by adding a favorite flag to eq_presets and setting it on one preset.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom19To20 : Migration(19, 20) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()
        try {
            // DEFAULT 0 fills every existing row, which NOT NULL requires when adding a column.
            db.execSQL("ALTER TABLE \"eq_presets\" ADD COLUMN \"is_favorite\" INTEGER NOT NULL DEFAULT 0;")
            db.execSQL("UPDATE \"eq_presets\" SET \"is_favorite\" = 1 WHERE \"id\" = 'b1745908-561b-44ad-aba1-87d03b0fc1b5';")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
