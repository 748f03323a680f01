/*
 * Checks under Robolectric what a fresh first start writes to the database. It launches the
 * launcher activity and queries its open helper directly with raw SQL.
 */
package com.belvenia.arctiscompanion

import com.belvenia.arctiscompanion.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SentryApplicationTest {

    // G3 + G4: the first start creates and seeds the database, counts the launch and stores the ids.
    @Test
    fun firstStartSeedsTheDatabaseCountsTheLaunchAndStoresTheIds() {
        val db = launch<MainActivity>().databaseService.database.openHelper.readableDatabase
        // Returns the first column of each row in order; generateSequence stops at the first null,
        // so a NULL cell ends the list early.
        fun query(sql: String): List<String> = db.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        assertEquals(listOf("16"), query("SELECT COUNT(*) FROM devices"))
        assertEquals(listOf("0", "1"), query("SELECT DISTINCT peripheral_device FROM eq_presets ORDER BY 1"))
        assertEquals(listOf("9"), query("SELECT COUNT(*) FROM eq_presets WHERE peripheral_device = 1"))
        assertEquals(listOf("true"), query("SELECT value FROM app_settings WHERE key = 'is_user_data_enabled'"))
        assertEquals(listOf("1"), query("SELECT value FROM app_metadata WHERE key = 'num_app_launches'"))
        val ids = query("SELECT value FROM app_metadata WHERE key IN ('anonymousID', 'installID') ORDER BY key")
        // Ordered by key, anonymousID sorts before installID, so index 0 must carry the anon
        // prefix and index 1 the inst prefix.
        assertTrue(ids.toString(), ids[0].startsWith("androidmobileanon_") && ids[1].startsWith("androidmobileinst_"))
        // The launch above already stored 1, so one more increment must return 2, showing the
        // counter builds on the stored value.
        assertEquals(2, app.lifecycleService.incrementNumberOfAppLaunches())
    }
}
