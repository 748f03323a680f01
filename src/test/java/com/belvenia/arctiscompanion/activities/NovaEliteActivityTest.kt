/*
 * Drives NovaEliteActivity under Robolectric against a NovaEliteStandIn. The screen is built from
 * screenIntent, and open waits until the view model has a non-empty serial number. The screen
 * mixes classic views and Compose, so shows looks for a text in both: a walk of the whole view
 * tree for TextViews, and the Compose semantics tree. Tests act through taps, Compose clicks or
 * direct view model calls, then wait with stored until the headset's values map holds the exact
 * bytes for a command. headset.sync sends values the other way, as the headset would announce
 * them. Every controller goes into screens, so close can destroy them and idle can run what their
 * teardown queues.
 */
package com.belvenia.arctiscompanion.activities

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.app
import com.belvenia.arctiscompanion.await
import com.belvenia.arctiscompanion.awaitSegmentStarted
import com.belvenia.arctiscompanion.confirmLatestDialog
import com.belvenia.arctiscompanion.idle
import com.belvenia.arctiscompanion.queuedEvent
import com.belvenia.arctiscompanion.row
import com.belvenia.arctiscompanion.screenIntent
import com.belvenia.arctiscompanion.sheet
import com.belvenia.arctiscompanion.storedValue
import com.belvenia.arctiscompanion.ui.R as UiR
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteSpinColor
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteState
import com.belvenia.arctiscompanion.standins.NovaEliteStandIn
import com.belvenia.arctiscompanion.standins.bytes
import com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The Nova Elite: the app connects to the stand-in through
 * DeviceConnectionActivity, opens NovaEliteActivity from the intent it starts, and each control
 * changes what the stand-in stores.
 */
@RunWith(RobolectricTestRunner::class)
class NovaEliteActivityTest {
    /**
     * Used to find and click nodes in the Compose parts of the screen and its dialogs.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by open and read by stored and the sync-driven tests.
     */
    private lateinit var headset: NovaEliteStandIn
    /**
     * Replaced when a test builds a second screen, as the survey test does.
     */
    private lateinit var activity: NovaEliteActivity
    /**
     * Kept so that a test can build a second screen from the same intent.
     */
    private lateinit var screen: Intent
    /**
     * A getter, so after a new screen is built it returns the view model of the current activity.
     */
    private val viewModel get() = ViewModelProvider(activity)[NovaEliteActivityViewModel::class.java]
    /**
     * Every controller built is added here so close destroys all of them.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Closes the screens, then runs the work that queues, so the headset service, which outlives the test, updates none of them. */
    @After
    fun close() {
        screens.forEach { it.pause().stop().destroy() }
        idle()
    }

    /**
     * The parameters let a test pick the headset's firmware versions or back-date its first
     * connection. The back-dating runs before the activity is built so the screen reads it.
     */
    private fun open(headset: NovaEliteStandIn = NovaEliteStandIn(), firstConnectedDaysAgo: Long = 0) {
        this.headset = headset
        screen = screenIntent(headset)
        if (firstConnectedDaysAgo > 0) firstConnected(headset.address, firstConnectedDaysAgo)
        activity = Robolectric.buildActivity(NovaEliteActivity::class.java, screen).also { screens += it }.setup().get()
        await { viewModel.observeUIState.value.device?.serialNumber?.ifEmpty { null } } // the last step of initialization
    }

    /** Waits until the stand-in stores [expected] for [command]. */
    private fun stored(command: Int, vararg expected: Int) =
        await { headset.values[command]?.takeIf { it.contentEquals(bytes(*expected)) } }

    /** The screen's views, those inside its Compose AndroidViews included. */
    private fun views(view: View = activity.window.decorView): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Tries the view tree first and Compose second, walking views() again on each poll, so text
     * that appears later is still found.
     */
    private fun shows(text: String) = await {
        views().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
            ?: compose.onAllNodesWithText(text).fetchSemanticsNodes().firstOrNull()
    }

    private fun openSettings(): View {
        // The gear is found through views(), which also reaches views inside Compose AndroidViews.
        views().first { it.id == UiR.id.header_title_settings_button }.performClick()
        // The settings sheet is returned so the caller can click one of its rows.
        return activity.sheet("SettingsBottomSheetFragment")
    }

    @Test
    fun showsTheHeadsetStateAfterConnection() {
        open()
        // The name and the EQ preset come from the headset's initial state.
        shows("Arctis Nova Elite")
        shows("Flat") // 2.4 GHz EQ preset
        val device = viewModel.observeUIState.value.device!!
        assertEquals(8, device.status24G) // 2.4 GHz connected
        assertEquals(false, viewModel.observeUIState.value.volumeLimiterIsEnabled)
    }

    @Test
    fun batteryAndSettingsTheHeadsetAnnouncesShowOnTheScreen() {
        open()
        // The screen must then show the first byte as a percentage.
        headset.sync(0xB7, bytes(80, 100, 2)) // headset 80 %, charging
        shows("80%")
        // An announced mic volume of 7 must reach the view model's state.
        headset.sync(0x37, bytes(7))
        await { viewModel.observeUIState.value.device?.micVolume?.takeIf { it == 7 } }
    }

    /** Opens the preset list from the EQ card showing "Flat", picks its second preset and goes back to the screen. */
    private fun pickPreset(command: Int, size: Int) {
        // Every mode starts at Flat, so the callers first move the screen to the mode whose card
        // should be clicked.
        compose.onNodeWithText("Flat").performClick()
        val list = activity.sheet("EQPresetFragment")
        // Position 1 is the second preset; its name is read before the click so the test does not
        // depend on preset names.
        val preset = row(list, R.id.eq_presets_recycler_view, 1)
        val name = preset.findViewById<TextView>(R.id.eq_preset_item_textView).text.toString()
        preset.findViewById<View>(R.id.eq_preset_item_container).performClick()
        // Waits by size, not content: the preset's value under the command must have the given
        // number of bytes.
        await { headset.values[command]?.takeIf { it.size == size } }
        list.findViewById<View>(R.id.device_eq_presets_back_button).performClick()
        shows(name)
    }

    @Test
    fun twoFourGhzPresetIsPickedFromTheList() {
        open()
        // The 2.4 GHz preset goes out as 128 bytes under 0x1B.
        pickPreset(0x1B, 128)
    }

    @Test
    fun bluetoothPresetIsPickedFromTheList() {
        open()
        // The screen is switched to Bluetooth first, so Flat is the Bluetooth card, whose preset
        // goes out as 78 bytes under 0x1F.
        viewModel.onBluetoothAudioModeButtonClicked()
        pickPreset(0x1F, 78)
    }

    @Test
    fun microphonePresetIsPickedFromTheList() {
        open()
        // The microphone tab is opened first, so Flat is the microphone's preset, which goes out
        // as 78 bytes under 0x1D.
        compose.onNodeWithText(activity.getString(R.string.deviceSetting_microphone)).performClick()
        pickPreset(0x1D, 78)
    }

    @Test
    fun noiseControlToggleModesAndLevelsReachTheHeadset() {
        open()
        // Compose clicks first: once the save timer (10 s) runs, the header's saving animation keeps Compose busy.
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick() // noise control off
        // Off goes out as 0 under 0xBD.
        stored(0xBD, 0)
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick() // back on, in the mode it had
        stored(0xBD, 2)
        // Picking Transparency sends mode 1.
        compose.onNodeWithText("Transparency").performScrollTo().performClick()
        stored(0xBD, 1)
        // In transparency the slider level goes to 0xB9.
        viewModel.onNoiseControlSliderChange(6)
        stored(0xB9, 6)
        // Switching to ANC sends mode 2.
        viewModel.onANCButtonClicked()
        stored(0xBD, 2)
        viewModel.onNoiseControlSliderChange(3)
        // In ANC the same slider writes to 0xB8, so the level's command depends on the current
        // mode.
        stored(0xB8, 3)
    }

    @Test
    fun volumeLimiterToggleReachesTheHeadset() {
        open()
        // The second toggleable node is the volume limiter.
        compose.onAllNodes(isToggleable())[1].performScrollTo().performClick()
        stored(0x27, 1)
    }

    @Test
    fun microphoneControlsReachTheHeadset() {
        open()
        // The microphone tab is opened before the slider calls.
        compose.onNodeWithText(activity.getString(R.string.deviceSetting_microphone)).performClick()
        viewModel.onMicVolumeSliderValueChange(6)
        stored(0x37, 6)
        viewModel.onBoomSidetoneSliderValueChange(4)
        // Boom sidetone 4 goes out as a leading 1 followed by the level.
        stored(0x38, 1, 4)
        viewModel.onOnEarSidetoneSliderValueChange(0)
        stored(0x39, 0, 1) // off, the stored level kept
        viewModel.onBoomMicReductionChange(3)
        // Reduction 3 goes out with 0x11 ahead of the level and 1 after it.
        stored(0x3C, 0x11, 3, 1) // boom and on-ear reduction on
        viewModel.onMuteLEDBrightnessSliderValueChange(9)
        // Brightness 9 goes out as the single byte 9.
        stored(0xBF, 9)
    }

    @Test
    fun changesAreSavedToTheHeadsetAfterTheSaveTimer() {
        open()
        viewModel.onMicVolumeSliderValueChange(5)
        // The change itself reaches 0x37 at once.
        stored(0x37, 5)
        // Any value under 0x09 counts as the save. The 30 given to await allows for the save
        // timer.
        await(30) { headset.values[0x09] }
    }

    @Test
    fun powerOptionsSetTheAutoOffTimerAndTheBluetoothDefault() {
        open()
        openSettings().findViewById<View>(R.id.settings_device_nova_elite_power_options).performClick()
        activity.sheet("PowerOptionsFragment").findViewById<View>(R.id.inactivity_timer_container).performClick()
        // Row 2 of the inactivity timer list is picked.
        row(activity.sheet("InactivityTimerFragment"), R.id.inactivity_timer_recycler_view, 2)
            .findViewById<View>(R.id.inactivity_timer_item_container).performClick()
        stored(0xC1, 2) // five minutes
        // Going back returns to the power options sheet, whose Bluetooth row is clicked next.
        activity.sheet("InactivityTimerFragment").findViewById<View>(R.id.device_inactivity_timer_back_button).performClick()
        activity.sheet("PowerOptionsFragment").findViewById<View>(R.id.bluetooth_default_container).performClick()
        activity.sheet("BluetoothDefaultFragment").findViewById<View>(R.id.bluetooth_default_enabled_container).performClick()
        // The enabled choice goes out as 1 under 0xB2.
        stored(0xB2, 1)
    }

    @Test
    fun bluetoothCallOptionIsChosenInItsSheet() {
        open()
        openSettings().findViewById<View>(R.id.settings_device_nova_elite_bluetooth_call_options).performClick()
        // Called only to wait until the call options sheet exists; the choice itself is a Compose
        // node.
        activity.sheet("NovaEliteBluetoothCallOptionsFragment")
        compose.onNodeWithText(activity.getString(R.string.deviceSetting_bluetoothCallOptions_mute)).performClick()
        // The mute option goes out as 2.
        stored(0xB3, 2)
    }

    @Test
    fun olderFirmwareShowsTheUpdateNoticeAndTheVersions() {
        // With these firmware versions, the screen must show the new-firmware notice.
        open(NovaEliteStandIn(versions = "0001.024.0000001.025.0000002.004.0860002.004.0860002.004.086"))
        shows(activity.getString(R.string.general_newFirmwareAvailable))
        openSettings().findViewById<View>(R.id.settings_device_nova_elite_firmware).performClick()
        val versions = activity.sheet("FirmwareVersionsFragment")
        // The sheet's notice text is awaited until non-empty, then compared with the same string.
        assertEquals(activity.getString(R.string.general_newFirmwareAvailable),
            await { versions.findViewById<TextView>(R.id.firmware_available_text).text.toString().ifEmpty { null } })
        // Position 4 needs at least five rows in the versions list.
        row(versions, R.id.firmware_versions_recycler_view, 4)
    }

    @Test
    fun factoryResetIsSentAfterConfirmation() {
        // Analytics must be started before open so that the reset event is queued.
        awaitSegmentStarted()
        open()
        openSettings().findViewById<View>(R.id.settings_device_nova_elite_reset).performClick()
        activity.sheet("ResetFragment").findViewById<View>(R.id.reset_headset_container).performClick()
        confirmLatestDialog()
        // Any value under 0xFD counts as the reset.
        await { headset.values[0xFD] }
        assertTrue(queuedEvent("Factory Reset").contains("\"serial_number\":\"NE0123456789ABCDEF"))
    }

    @Test
    fun npsSurveyDueAfterTwoWeeksIsDismissedForGood() {
        open(firstConnectedDaysAgo = 15)
        // 15 days back is past two weeks, so the prompt shows with the headset's name.
        shows(activity.getString(UiR.string.npssurvey_enjoying_your_device, "Arctis Nova Elite"))
        val confirm = hasText(activity.getString(UiR.string.npssurvey_give_your_feedback))
        // The node is the clickable one inside the dialog that is not the feedback button.
        compose.onNode(hasAnyAncestor(isDialog()) and hasClickAction() and !confirm).performClick() // the close icon
        // Closing marks the survey shown, just as the feedback button would.
        assertEquals("true", storedValue("device_metadata", "nps_survey_shown"))
        // A second screen, added to screens so close destroys it too, must not show the survey
        // again.
        activity = Robolectric.buildActivity(NovaEliteActivity::class.java, screen).also { screens += it }.setup().get()
        assertEquals(false, viewModel.observeUIState.value.showNPSSurvey)
    }

    @Test
    fun feedbackFromTheSettingsSheetCarriesTheHeadsetsModelAndFirmware() {
        open()
        openSettings().findViewById<View>(R.id.settings_give_feedback).performClick()
        val form = await { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // Only the part after the phone model is compared, leaving out the start of the link,
        // which depends on the device the test runs on.
        assertEquals("&dm=ane-b&fw1=2.4.86&fw2=2.4.86&fw3=2.4.86&fw4=1.25.0&fw5=1.25.0", form.dataString!!.substringAfter("&pm=${Build.MODEL}"))
    }

    @Test
    fun feedbackModelTagFollowsTheSpinColourAndZeroFirmwareIsLeftEmpty() {
        fun params(colour: NovaEliteSpinColor) = StringBuilder().also {
            // Builds the Typeform parameters straight from a NovaEliteState, without a screen.
            NovaEliteState(spinColor = colour, rxMCUVersion = "0000.000.000", rxBTVersion = "0002.004.086").addTypeformParams(it)
        }.toString()
        // With these versions, the spin colour alone sets dm: sage and gold gives ane-sg, and the
        // zero MCU version gives an empty fw1.
        assertEquals("&dm=ane-sg&fw1=&fw2=2.4.86&fw3=&fw4=&fw5=", params(NovaEliteSpinColor.SAGE_AND_GOLD))
        // An unknown colour falls back to the plain ane tag.
        assertEquals("&dm=ane&fw1=&fw2=2.4.86&fw3=&fw4=&fw5=", params(NovaEliteSpinColor.UNKNOWN))
    }

    @Test
    fun connectionTwoFourGhzStatusAndSettingChangesReachSegment() {
        awaitSegmentStarted()
        open()
        // Connecting queues a Device Connected event whose JSON carries the serial number.
        assertTrue(queuedEvent("Device Connected").contains("\"serial_number\":\"NE0123456789ABCDEF"))
        headset.sync(0xB5, bytes(0, 0, 4)) // 2.4 GHz paired, not connected
        // The event must be queued once the sync is handled, with a false connection status.
        assertTrue(queuedEvent("2.4GHz Connection Change").contains("\"24g_connection_status\":false"))
        viewModel.onMicVolumeSliderValueChange(6)
        // The change reaches 0x37 before the sheet is opened.
        stored(0x37, 6)
        openSettings() // saves the pending change
        assertTrue(queuedEvent("Device Settings Changed").contains("\"mic_volume\":6"))
    }
}
