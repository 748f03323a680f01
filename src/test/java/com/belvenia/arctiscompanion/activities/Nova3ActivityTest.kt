package com.belvenia.arctiscompanion.activities

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.await
import com.belvenia.arctiscompanion.confirmLatestDialog
import com.belvenia.arctiscompanion.idle
import com.belvenia.arctiscompanion.launcher
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.row
import com.belvenia.arctiscompanion.screenIntent
import com.belvenia.arctiscompanion.settle
import com.belvenia.arctiscompanion.services.bluetooth.devices.RTKBluetoothService
import com.belvenia.arctiscompanion.sheet
import com.belvenia.arctiscompanion.standins.RealtekStandIn
import com.belvenia.arctiscompanion.standins.bytes
import com.belvenia.arctiscompanion.ui.R as UiR
import com.google.android.material.chip.Chip
import com.google.android.material.slider.Slider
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
import java.text.SimpleDateFormat

/**
 * The Nova 3: the app connects
 * to the stand-in through DeviceConnectionActivity, opens Nova3Activity from the intent it starts,
 * and each control changes what the stand-in stores (values after the command's sequence byte).
 */
@RunWith(RobolectricTestRunner::class)
class Nova3ActivityTest {
    /**
     * Used only for Compose queries on the survey prompt of whichever activity is running.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by open() rather than at construction, so a test can change a headset's values before
     * connecting.
     */
    private lateinit var headset: RealtekStandIn
    private lateinit var activity: Nova3Activity
    /**
     * Each built controller is added here so close() can tear down the modal and tester activities
     * too, not only the main screen.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Closes the screens, then runs the work that queues, so the headset service, which outlives the test, updates none of them. */
    @After
    fun close() {
        screens.forEach { it.pause().stop().destroy() }
        // Runs the work queued by the teardown before the next test.
        idle()
    }

    /**
     * Connects, runs [connected] (what the phone already knows), opens the Nova 3 screen and answers
     * the one-time volume limiter warning with [limiterOn] (null: left open).
     */
    private fun open(headset: RealtekStandIn = RealtekStandIn(RealtekStandIn.Model.NOVA3), limiterOn: Boolean? = false, connected: () -> Unit = {}) {
        this.headset = headset
        val intent = screenIntent(headset)
        // Runs after the connection and before the activity exists, so database changes are read
        // at start.
        connected()
        activity = Robolectric.buildActivity(Nova3Activity::class.java, intent).also { screens += it }.setup().get()
        // ifEmpty { null } treats an empty version string as not read yet, so the wait continues.
        await { activity.viewModel.uiState.value.mHeadsetVersion?.ifEmpty { null } }
        // With null the warning stays started but unanswered, and no result reaches the screen.
        if (limiterOn != null) answerLimiterWarning(limiterOn)
    }

    private fun answerLimiterWarning(on: Boolean) {
        val warning = await { shadowOf(activity).nextStartedActivityForResult }
        val modal = Robolectric.buildActivity(VolumeLimiterModalActivity::class.java, warning.intent).also { screens += it }.setup().get()
        // Both outcomes use the shared GameBuds warning buttons; true stores 1 under 0x27, as
        // volumeLimiterWarningAndToggleReachTheHeadset checks.
        modal.findViewById<View>(if (on) R.id.gamebuds_volume_limiter_yes_button else R.id.gamebuds_volume_limiter_no_button).performClick()
        // Delivers the modal's result by hand, since Robolectric does not return it on its own.
        shadowOf(activity).receiveResult(warning.intent, shadowOf(modal).resultCode, shadowOf(modal).resultIntent)
    }

    /** Waits until the stand-in stores [expected] for [command]. */
    private fun stored(command: Int, vararg expected: Int) =
        await { headset.values[command]?.takeIf { it.contentEquals(bytes(*expected)) } }

    /**
     * Polls the view with [id] until its text equals [text] exactly.
     */
    private fun shows(id: Int, text: String) =
        await { activity.findViewById<TextView>(id).takeIf { it.text.toString() == text } }

    private fun openSettings(): View {
        activity.findViewById<View>(UiR.id.header_title_settings_button).performClick()
        return activity.sheet("SettingsBottomSheetFragment")
    }

    /** The screen's views, those inside its Compose AndroidViews included. */
    private fun views(view: View = activity.window.decorView): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Taps the screen's [index]th shown slider at its far end, as a finger would. */
    private fun slideToMax(index: Int) {
        // Counts only shown sliders, in tree order; in these tests index 0 gives 0x37 and index 1
        // gives 0x39.
        val slider = await { views().filterIsInstance<Slider>().filter { it.isShown }.getOrNull(index) }
        // x at the slider's full width and y at its middle put the touch at the far end of the
        // track.
        val (x, y, now) = Triple(slider.width.toFloat(), slider.height / 2f, SystemClock.uptimeMillis())
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // A DOWN then an UP 50 ms later at the same point acts as a tap, which sets the maximum:
        // 15 for 0x37 and 10 for 0x39 below.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun showsTheHeadsetStateAfterConnection() {
        open()
        shows(UiR.id.device_status_middle_battery_level_text, "80%")
        shows(UiR.id.header_title_text, activity.getString(R.string.device_arctisNova3PWireless_name))
        shows(R.id.equalizer_preset_autocomplete_text_view, "Flat") // 2.4 GHz preset
        await { activity.findViewById<Chip>(R.id.audio_mode_twoFour_chip).takeIf { it.isChecked } }
        // Not awaited: checked once, right after the start read.
        assertEquals(false, activity.findViewById<SwitchCompat>(R.id.limiter_toggle).isChecked)
    }

    @Test
    fun changesTheHeadsetAnnouncesShowOnTheScreen() {
        open()
        headset.event(0xB7, bytes(55))
        shows(UiR.id.device_status_middle_battery_level_text, "55%")
        // A reported 1 under 0x26 turns the limiter toggle on.
        headset.event(0x26, bytes(1))
        await { activity.findViewById<SwitchCompat>(R.id.limiter_toggle).takeIf { it.isChecked } }
    }

    @Test
    fun audioModeChipReachesTheHeadset() {
        open()
        activity.findViewById<View>(R.id.audio_mode_bluetooth_chip).performClick()
        stored(0xAA, 1)
    }

    /** Opens the preset list from the EQ card, picks its second preset and goes back to the screen. */
    private fun pickPreset(bands: Int) {
        activity.findViewById<View>(R.id.equalizer_preset_autocomplete_text_view).performClick()
        val list = activity.sheet("EQPresetFragment")
        val preset = row(list, R.id.eq_presets_recycler_view, 1)
        val name = preset.findViewById<TextView>(R.id.eq_preset_item_textView).text.toString()
        preset.findViewById<View>(R.id.eq_preset_item_container).performClick()
        // The name starts after two leading bytes under 0xA5, as the 0x19 layout does in the
        // GameBuds test; [bands] is 0x33 for 2.4 GHz and 0x34 for Bluetooth.
        await { headset.values[0xA5]?.takeIf { String(it, 2, name.length) == name } }
        await { headset.values[bands] }
        list.findViewById<View>(R.id.device_eq_presets_back_button).performClick()
        shows(R.id.equalizer_preset_autocomplete_text_view, name)
    }

    @Test
    fun twoFourGhzPresetIsPickedFromTheList() {
        open()
        pickPreset(0x33)
    }

    @Test
    fun bluetoothPresetIsPickedFromTheList() {
        open()
        activity.findViewById<View>(R.id.audio_mode_bluetooth_chip).performClick()
        // The mode must have switched before the list opens, or the preset goes to the 2.4 GHz
        // bands.
        await { activity.viewModel.uiState.value.mAudioMode?.takeIf { it == DeviceRadioType.BLUETOOTH } }
        settle()
        pickPreset(0x34)
    }

    @Test
    fun microphoneSlidersReachTheHeadset() {
        open()
        slideToMax(0)
        stored(0x37, 15)
        slideToMax(1)
        stored(0x39, 10)
    }

    @Test
    fun volumeLimiterWarningAndToggleReachTheHeadset() {
        open(limiterOn = true)
        stored(0x27, 1)
        // first throws if the key is missing; the stored() wait above runs first.
        assertEquals("true", activity.connectedDevice.metadata.first { it.key == "confirmed_volume_limiter_warning" }.value)
        await { activity.findViewById<SwitchCompat>(R.id.limiter_toggle).takeIf { it.isChecked } }.performClick()
        stored(0x27, 0)
    }

    @Test
    fun extendedRangeModeIsSetAfterConfirmation() {
        open()
        // The toggle starts checked; clicking asks for confirmation before anything is sent.
        await { activity.findViewById<SwitchCompat>(R.id.extended_range_mode_toggle).takeIf { it.isChecked } }.performClick()
        confirmLatestDialog()
        stored(0x35, 1) // extended range off: mic sample rate 1
    }

    @Test
    fun changesAreSavedToTheHeadsetAfterTheSaveTimer() {
        open()
        slideToMax(0)
        stored(0x37, 15)
        // The 30 widens the wait to cover the save timer.
        await(30) { headset.values[0x09] }
    }

    @Test
    fun headsetDropShowsTheReconnectOverlay() {
        open()
        // Dropping the connection must bring up the dim overlay.
        headset.powerOff()
        await { activity.findViewById<View>(R.id.dim_overlay).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun inactivityTimerIsChosenInTheSettings() {
        open()
        openSettings().findViewById<View>(R.id.settings_device_nova3_power_options).performClick()
        row(activity.sheet("InactivityTimerFragment"), R.id.inactivity_timer_recycler_view, 2)
            .findViewById<View>(R.id.inactivity_timer_item_container).performClick()
        // Row 2 is the third option, stored as 5 under 0xA3.
        stored(0xA3, 5) // five minutes
    }

    @Test
    fun olderFirmwareShowsTheClosableBannerAndTheVersions() {
        val headset = RealtekStandIn(RealtekStandIn.Model.NOVA3)
        "0000.009.000".toByteArray().copyInto(headset.values[0x11]!!) // headset firmware 0.9.0
        open(headset)
        val banner = activity.findViewById<View>(R.id.nova_3_firmware_available_banner)
        await { banner.takeIf { it.visibility == View.VISIBLE } }
        banner.findViewById<View>(R.id.firmware_available_close_button).performClick()
        // The close button hides the banner with GONE, not INVISIBLE.
        await { banner.takeIf { it.visibility == View.GONE } }
        openSettings().findViewById<View>(R.id.settings_device_nova3_firmware).performClick()
        val versions = activity.sheet("FirmwareVersionsFragment")
        // Waits for the text to be filled in, since it starts empty.
        assertEquals(activity.getString(R.string.general_firmwareUpdateReleaseNotes_short_nova3),
            await { versions.findViewById<TextView>(R.id.firmware_available_text).text.toString().ifEmpty { null } })
        // Only checks that a second row of versions exists.
        row(versions, R.id.firmware_versions_recycler_view, 1)
    }

    @Test
    fun factoryResetIsSentAfterConfirmation() {
        open()
        openSettings().findViewById<View>(R.id.settings_device_nova3_reset).performClick()
        activity.sheet("ResetFragment").findViewById<View>(R.id.reset_headset_container).performClick()
        confirmLatestDialog()
        await { headset.values[0xFD] }
    }

    @Test
    fun developmentSettingsListTheConnectedDevices() {
        open()
        openSettings().findViewById<View>(R.id.settings_device_nova3_device_connection).performClick()
        val device = row(activity.sheet("DeviceConnectionsFragment"), R.id.device_connections_recycler_view, 0)
        // Row 0 shows the connected headset's name, and clicking it opens
        // DeviceConnectionActivity.
        assertEquals(headset.name, device.findViewById<TextView>(R.id.device_connections_item_textView).text.toString())
        device.findViewById<View>(R.id.device_connections_item_container).performClick()
        assertEquals(DeviceConnectionActivity::class.java.name, await { shadowOf(activity).nextStartedActivity }.component?.className)
    }

    @Test
    fun commandTesterSendsItsCommandsWithRepeatAndDelay() {
        open()
        openSettings().findViewById<View>(R.id.settings_device_nova3_command_test).performClick()
        // Builds the tester from the intent the settings row started.
        val tester = Robolectric.buildActivity(CommandTestActivity::class.java, await { shadowOf(activity).nextStartedActivity }).also { screens += it }.setup().get()
        tester.findViewById<EditText>(R.id.numberRepeat).setText("2")
        tester.findViewById<EditText>(R.id.numberDelay).setText("50")
        // The tester's edits go straight to the RTK service's fields.
        val service = tester.mService as RTKBluetoothService
        assertEquals(2, service.commandRepeat)
        assertEquals(50L, service.commandDelay)
        tester.findViewById<EditText>(R.id.numberRepeat).setText("99999999999") // too long for an Int: kept
        tester.findViewById<EditText>(R.id.numberDelay).setText("99999999999999999999") // too long for a Long: kept
        assertEquals(2, service.commandRepeat)
        assertEquals(50L, service.commandDelay)
        // Index 14 is the fifteenth entry of the spinner; selecting it sends the command at once.
        tester.findViewById<Spinner>(R.id.spinnerCommandSelect).setSelection(14) // mic volume 15
        stored(0x37, 15)
    }

    @Test
    fun npsSurveyShowsOnceDueAndOpensTheSurvey() {
        // 15 × 24 × 3600 × 1000 = 1,296,000,000 ms; the warning is left unanswered.
        open(limiterOn = null) { // the phone has known this headset for 15 days
            val main = launcher()
            main.connectedDevicesService.upsertConnectedDevice("da10cd09-a946-4606-aab6-bbd3fb9e77bf", headset.address)
            val due = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() - 15L * 24 * 3600 * 1000)
            main.databaseService.getSqlDatabase()!!.execSQL("UPDATE connected_devices SET first_connected_at = ? WHERE unique_id = ?", arrayOf(due, headset.address))
        }
        val confirm = activity.getString(UiR.string.npssurvey_give_your_feedback)
        await { compose.onAllNodes(hasText(confirm)).fetchSemanticsNodes().firstOrNull() }
        compose.onNodeWithText(confirm).performClick()
        // Only an ACTION_VIEW intent counts, so another started activity is not taken for the
        // survey.
        val opened = await { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertTrue(opened.dataString!!.startsWith(activity.appConfigService.typeformNPSSurveyUrl))
        // After the survey opens, the device record is marked so the prompt is not shown again.
        assertEquals("true", activity.connectedDevicesService.getConnectedDeviceByUniqueId(headset.address)!!.getMetadataValue("nps_survey_shown"))
    }

    @Test
    fun feedbackFromTheSettingsCarriesTheNova3() {
        open()
        openSettings().findViewById<View>(R.id.settings_give_feedback).performClick()
        // The link must end with this model's code and its two firmware versions.
        assertTrue(await { shadowOf(activity).nextStartedActivity }.dataString!!.endsWith("&dm=an3&fw1=1.2.0&fw2=1.2.0"))
    }
}
