package com.belvenia.arctiscompanion.services.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Builds the app's database in the app's private database folder. The app reads it on the main
 * thread (SentryApplication.onCreate counts the launch there), so Room must allow that.
 */
class AppRoomDatabaseConfig(private val context: Context) : RoomDatabaseConfig {
    override fun getRoomBuilder(): RoomDatabase.Builder<AppDatabase> =
        Room.databaseBuilder(context, AppDatabase::class.java, "app_database").allowMainThreadQueries()
}
