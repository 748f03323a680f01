/*
 * Checks what the app's two Segment clients queue as the user-data option changes. The anonymous
 * client and the identified client are each read from their disk queues through helpers keyed by
 * that client's write key. The fixture builds a ConnectDeviceSelectionActivity only to get its
 * activity-scoped PrivacyFragmentViewModel. It then takes the PrivacyService out of that view
 * model by reflection and holds each test until both collectors of the option's flow are
 * subscribed and Segment has started. Events are read through awaited and waitFor, because the
 * clients work on their own threads.
 */
package com.belvenia.arctiscompanion.analytics

import androidx.lifecycle.ViewModelProvider
import com.belvenia.arctiscompanion.activities.ConnectDeviceSelectionActivity
import com.belvenia.arctiscompanion.app
import com.belvenia.arctiscompanion.services.analytics.Event
import com.belvenia.arctiscompanion.services.privacyService.PrivacyService
import com.belvenia.arctiscompanion.awaitSegmentStarted
import com.belvenia.arctiscompanion.awaited
import com.belvenia.arctiscompanion.segmentEvent
import com.belvenia.arctiscompanion.segmentQueue
import com.belvenia.arctiscompanion.storedValue
import com.belvenia.arctiscompanion.viewmodels.PrivacyFragmentViewModel
import com.belvenia.arctiscompanion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Events go through the app's two Segment clients; what each queues for upload (its disk queue) is
 * what its enrichment plugin let through. Uploads go to the shipped endpoints on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * The write keys in the app config decide which client's queue the helpers below read.
     */
    private val config = app.appConfigService
    /**
     * Each helper returns the JSON text of the named event queued by that client, or null when
     * there is none, which the assertNull below relies on.
     */
    private fun anonymous(event: String) = segmentEvent(config.anonymousAnalyticsWriteKey, event)
    private fun identified(event: String) = segmentEvent(config.identifiedAnalyticsWriteKey, event)
    /**
     * ViewModelProvider on the set-up activity gives the activity-scoped view model, the same one
     * the privacy screen would change.
     */
    private val privacy = ViewModelProvider(
        Robolectric.buildActivity(ConnectDeviceSelectionActivity::class.java).setup().get()
    )[PrivacyFragmentViewModel::class.java]

    init {
        // The analytics and app-id services collect the option's changes from their own threads, and a
        // change made before both collect is not replayed: the test starts once they do.
        val service = PrivacyFragmentViewModel::class.java.getDeclaredField("privacyService")
            .apply { isAccessible = true }.get(privacy) as PrivacyService
        waitFor { service.userDataOptionChanged.subscriptionCount.value >= 2 }
        awaitSegmentStarted()
    }

    @Test
    fun userDataOptOutIsTrackedAnonymouslyAndRotatesTheAnonymousId() {
        // The anonymous id is captured before the opt-out so the wait below can see it change.
        val anonymousId = storedValue("app_metadata", "anonymousID")!!
        privacy.setUserDataEnabled(false)

        // The option is stored as the text "false" in the app_settings store.
        assertEquals("false", storedValue("app_settings", "is_user_data_enabled"))
        val event = awaited { anonymous("Setting Changed") }
        // value_old true shows the option started enabled; the event carries the pair as one JSON
        // run.
        assertTrue(event.contains("\"setting\":\"is_user_data_enabled\",\"value_old\":true,\"value_new\":false"))
        assertTrue(event.contains("\"is_authenticated\":false"))
        assertTrue(event.contains("\"personalization_enabled\":false"))
        assertTrue(event.contains("\"app_version\":\"1.0\""))
        assertTrue(event.contains("\"session_id\""))
        // The id is replaced after the event, on another thread, so the test waits for any value
        // other than the captured one.
        waitFor { storedValue("app_metadata", "anonymousID") != anonymousId }
        // While user data is off, the identified client queues no Setting Changed event.
        assertNull(identified("Setting Changed"))
    }

    @Test
    fun firstStartQueuesApplicationInstalledWithTheManifestsVersion() {
        val installed = awaited { anonymous("Application Installed") }
        // versionName comes from the app config, while the build number is expected to be "1".
        assertTrue(installed.contains("\"version\":\"${config.appVersion.versionName}\",\"build\":\"1\""))
    }

    /**
     * Builds an anonymous Event subclass named "Identify" whose only property is serial_number,
     * and tracks it through the app's analytics service.
     */
    private fun identify(serial: String) =
        app.analyticsService.track(object : Event("Identify", buildJsonObject { put("serial_number", serial) }) {})

    @Test
    fun identifiedClientTakesOnlyIdentifyAndOnlyWhileUserDataIsShared() {
        privacy.setUserDataEnabled(false)
        identify("SN2")
        // This event is tracked while sharing is off, like SN2 above.
        app.analyticsService.track(FactoryResetEvent(HeadsetData("Nova", mapOf("headset" to "1.0.0"), "SN3")))
        privacy.setUserDataEnabled(true)
        identify("SN1")
        // Only after sharing is back on does an Identify reach the identified queue, here with
        // SN1.
        assertTrue(awaited { identified("Identify") }.contains("\"serial_number\":\"SN1\""))
        val queued = segmentQueue(config.identifiedAnalyticsWriteKey)
        // The identified queue holds neither the Identify for SN2 sent while off, nor the Factory
        // Reset, nor the Setting Changed events from either toggle.
        assertFalse(queued.contains("SN2") || queued.contains("Factory Reset") || queued.contains("Setting Changed"))
    }
}
