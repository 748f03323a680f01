/*
 * Walks the real UI from the device selection screen. The settings button opens the settings
 * sheet, its privacy row opens the privacy fragment, and the policy row starts a view intent for
 * the configured URL. Turning the analytics switch off shows a confirmation dialog first. The
 * choice is stored and the switch turns off only after the positive button is pressed. Fragments
 * appear asynchronously after clicks, so each step waits for the fragment's view before using it.
 */
package com.belvenia.arctiscompanion.settings

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.ConnectDeviceSelectionActivity
import com.belvenia.arctiscompanion.viewmodels.PrivacyFragmentViewModel
import com.belvenia.arctiscompanion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.belvenia.arctiscompanion.ui.R as UiR

/** The privacy sheet, opened from the settings sheet with no headset connected. */
@RunWith(RobolectricTestRunner::class)
class PrivacySheetTest {
    @get:org.junit.Rule
    val compose = createAndroidComposeRule<ConnectDeviceSelectionActivity>()

    /**
     * Compose assertions throw instead of returning false, so each one runs inside runCatching and
     * is retried until it passes. waitUntil fails the test if that takes more than 10 s.
     */
    private fun SemanticsNodeInteraction.becomes(assertion: SemanticsNodeInteraction.() -> Unit) =
        compose.waitUntil(10_000) { runCatching { assertion() }.isSuccess }

    @Test
    fun policyOpensAndTheConfirmedOptOutIsStored() {
        val activity = compose.activity
        activity.findViewById<View>(UiR.id.header_title_settings_button).performClick()
        // The sheet's view is created after the click has been handled, so its row cannot be found
        // right away.
        waitFor { activity.supportFragmentManager.findFragmentByTag("SettingsBottomSheetFragment")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("SettingsBottomSheetFragment")!!.requireView()
            .findViewById<View>(R.id.settings_privacy).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("PrivacyFragment")?.view != null }
        val privacy = activity.supportFragmentManager.findFragmentByTag("PrivacyFragment")!!

        privacy.requireView().findViewById<View>(R.id.privacy_policy_container).performClick()
        // Robolectric records the started intent instead of launching anything, so it can be read
        // back here.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to activity.appConfigService.privacyPolicyUrl, opened.action to opened.dataString)

        compose.onNodeWithText(activity.getString(R.string.general_privacy_analyticsOptIn_label)).assertExists()
        // This expects the opt-in switch to be the only toggleable node on screen, and the lookup
        // fails if there are more.
        val switch = compose.onNode(isToggleable())
        // The switch starts on, but its state is loaded asynchronously, so the test waits for it.
        switch.becomes { assertIsOn() }
        switch.performClick()
        // The click does not turn the switch off by itself. It opens this dialog first.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        switch.becomes { assertIsOff() }
        // ViewModelProvider(privacy) returns the fragment's existing view model, which reads back
        // the stored opt-out.
        assertFalse(ViewModelProvider(privacy)[PrivacyFragmentViewModel::class.java].isUserDataEnabled())
    }
}
