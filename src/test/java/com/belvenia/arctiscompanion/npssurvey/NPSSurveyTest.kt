/*
 * Checks when NPSSurveyServiceImpl says the survey is due, against the app's real database reached
 * through the launched activity's services. Each test first registers a connected headset and
 * backdates its first-connected time with raw SQL, then asks the service. The answer is also
 * checked through the device's nps_survey_shown metadata, which the service writes. Order matters
 * in the second test: markAsShownNPSSurvey comes after a positive check, to prove that the flag
 * turns later checks off.
 */
package com.belvenia.arctiscompanion.npssurvey

import com.belvenia.arctiscompanion.featurenpssurvey.services.NPSSurveyServiceImpl
import com.belvenia.arctiscompanion.launcher
import com.belvenia.arctiscompanion.loggingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/** When the NPS survey is due, on the app's database through its connected-devices service. */
@RunWith(RobolectricTestRunner::class)
class NPSSurveyTest {
    private val main = launcher()
    private val db = main.databaseService.getSqlDatabase()!!
    private val nps = NPSSurveyServiceImpl(loggingService(), main.connectedDevicesService)
    private val address = "AA:BB:CC:DD:EE:FF"

    /** A headset first connected [days] days ago (the stored text format DataConverters reads). */
    private fun headsetFirstConnected(days: Long) {
        // Any catalogue row will do, because the rule does not depend on the model and the
        // connected row only needs a device id that exists.
        val deviceId = db.query("SELECT id FROM devices LIMIT 1").use { it.moveToFirst(); it.getString(0) }
        main.connectedDevicesService.upsertConnectedDevice(deviceId, address)
        // Subtracting one extra minute keeps the time past the day boundary even if the clock
        // moves before the check runs, e.g. days = 14 gives 14 days and 60 seconds ago.
        val at = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - 60_000)
        db.execSQL("UPDATE connected_devices SET first_connected_at = ? WHERE unique_id = ?", arrayOf(at, address))
    }

    /**
     * The !! fails the test at once if upsertConnectedDevice created no row for the address.
     */
    private fun stored() = main.connectedDevicesService.getConnectedDeviceByUniqueId(address)!!.getMetadataValue("nps_survey_shown")

    @Test
    fun surveyIsNotDueBeforeFourteenDays() {
        headsetFirstConnected(13)
        assertFalse(nps.shouldShowNPSSurvey(address))
        // A check that finds the survey not yet due still leaves the key stored as "false".
        assertEquals("false", stored())
    }

    @Test
    fun surveyIsDueAfterFourteenDaysUntilShownOnce() {
        headsetFirstConnected(14)
        assertTrue(nps.shouldShowNPSSurvey(address))
        nps.markAsShownNPSSurvey(address)
        assertEquals("true", stored())
        assertFalse(nps.shouldShowNPSSurvey(address))
    }

    @Test
    fun unknownHeadsetGetsNoSurvey() {
        // No headset is registered in this test, so there is no row for the address, and the check
        // must return false rather than throw.
        assertFalse(nps.shouldShowNPSSurvey(address))
    }
}
