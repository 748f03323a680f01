/*
 * Robolectric tests that build the device-selection activity, open the settings bottom sheet from
 * its header button and tap one row at a time. Each test then checks either the intent that the
 * row started or the fragment it showed. JUnit makes a new instance for every test method, so each
 * test gets its own activity and config. The sheet helper has to wait for a fragment's view before
 * anything is clicked inside it.
 */
package com.belvenia.arctiscompanion.settings

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.ConnectDeviceSelectionActivity
import com.belvenia.arctiscompanion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.belvenia.arctiscompanion.ui.R as UiR

/** The settings sheet with no headset connected, opened from the device-selection screen's header. */
@RunWith(RobolectricTestRunner::class)
class SettingsSheetTest {
    private val activity = Robolectric.buildActivity(ConnectDeviceSelectionActivity::class.java).setup().get()
    private val config = activity.appConfigService

    private fun sheet(tag: String): View {
        // findFragmentByTag returns null, or a fragment with no view yet, until the fragment
        // transaction has run, so the helper polls first; the cast throws if the tag names a
        // fragment that is not a DialogFragment.
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** Opens the sheet, taps the row and returns the activity started by it. */
    private fun tapSettingsRow(id: Int): Intent? {
        activity.findViewById<View>(UiR.id.header_title_settings_button).performClick()
        sheet("SettingsBottomSheetFragment").findViewById<View>(id).performClick()
        waitFor { true }
        // nextStartedActivity removes the intent it returns and gives null when nothing was
        // started, so the link tests use !! and the about test ignores the result.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun faqOpensTheSupportPage() {
        val opened = tapSettingsRow(R.id.settings_faq)!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(config.supportUrl, opened.dataString)
    }

    @Test
    fun feedbackOpensTheFormWithPhoneAndAppValues() {
        val opened = tapSettingsRow(R.id.settings_give_feedback)!!
        // The expected URL is built from the same config and Build values the app reads, so the
        // test checks the parameter names and their order, not the concrete values.
        assertEquals(
            "${config.typeformFeedbackUrl}#os=android&osver=${Build.VERSION.RELEASE}&ver=${config.appVersion.versionName}" +
                "&mfg=${Build.MANUFACTURER}&pm=${Build.MODEL}",
            opened.dataString
        )
    }

    @Test
    fun aQuickSecondTapOnTheSettingsButtonKeepsOneSheet() {
        val button = activity.findViewById<View>(UiR.id.header_title_settings_button)
        button.performClick()
        button.performClick()
        sheet("SettingsBottomSheetFragment")
        // The test waits for the sheet first; two sheets under the same tag would make the count
        // 2.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.tag == "SettingsBottomSheetFragment" })
    }

    @Test
    fun aboutShowsTheAppVersion() {
        tapSettingsRow(R.id.settings_about)
        // The expected "1.0" is the versionName the test config gives, the same value
        // TypeformUrlTest expects in ver=1.0.
        assertEquals("1.0", sheet("AppAboutFragment").findViewById<TextView>(R.id.tvAppVersion).text.toString())
    }
}
