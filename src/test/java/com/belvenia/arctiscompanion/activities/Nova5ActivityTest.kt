/*
 * Drives Nova5Activity under Robolectric against a RealtekStandIn headset, following the app's own
 * route onto the screen. open connects through the connect helper and takes the activity that the
 * connection screen starts next. It then builds the Nova 5 screen from that intent, and reopen
 * waits until the view model reports a non-empty headset version. Each test then taps views, picks
 * rows of bottom sheets or emits slider events. It checks, through stored, shows or await, that
 * the headset's values map holds the expected bytes for a command, or that a view shows a text.
 * Every controller built goes into screens so that close can tear all of them down after the test.
 */
package com.belvenia.arctiscompanion.activities

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.await
import com.belvenia.arctiscompanion.fragments.cards.cardfragment.CardFragment
import com.belvenia.arctiscompanion.fragments.widgets.slider.SliderChangeEvent
import com.belvenia.arctiscompanion.fragments.widgets.slider.SliderFragment
import com.belvenia.arctiscompanion.app
import com.belvenia.arctiscompanion.confirmLatestDialog
import com.belvenia.arctiscompanion.connect
import com.belvenia.arctiscompanion.row
import com.belvenia.arctiscompanion.sheet
import com.belvenia.arctiscompanion.standins.RealtekStandIn
import com.belvenia.arctiscompanion.standins.bytes
import com.belvenia.arctiscompanion.ui.R as UiR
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
 * The Nova 5: the app connects to the stand-in through
 * DeviceConnectionActivity, opens Nova5Activity from the intent it starts, and each control changes
 * what the stand-in stores.
 */
@RunWith(RobolectricTestRunner::class)
class Nova5ActivityTest {
    /**
     * Compose rule with no content of its own; the tests use it only to find and click nodes that
     * the activity's Compose UI draws, such as the survey prompt.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by open and read by stored and metadata, so every test must call open before using
     * either.
     */
    private lateinit var headset: RealtekStandIn
    /**
     * Kept from the connection screen so that reopen can build a fresh Nova5Activity without
     * connecting again.
     */
    private lateinit var intent: Intent
    /**
     * Replaced by each reopen; the helpers always act on the latest screen.
     */
    private lateinit var activity: Nova5Activity
    /**
     * Holds the connection controller and every Nova5Activity controller, including screens
     * finished before a reopen, so that close destroys each of them.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Closes the screens, so that the headset service, which outlives the test, updates none of them. */
    @After
    fun close() = screens.forEach { it.pause().stop().destroy() }

    /**
     * Takes a prepared headset so a test can change its status bytes before connecting, as
     * nova5xPickerAndStatusPayload does; the default is a plain Nova 5.
     */
    private fun open(headset: RealtekStandIn = RealtekStandIn(RealtekStandIn.Model.NOVA5)) {
        this.headset = headset
        // connect returns the connection screen's controller. It is added to screens before get,
        // so close destroys it even when a later step fails.
        val connection = connect(headset).also { screens += it }.get()
        // Polls until the connection screen has started another activity. That intent, not one
        // built here, opens Nova5Activity, so the test follows the app's own routing.
        intent = await { shadowOf(connection).nextStartedActivity }
        reopen()
    }

    private fun reopen() {
        // setup runs the screen through create, start and resume, and the controller is recorded
        // in screens before setup runs.
        activity = Robolectric.buildActivity(Nova5Activity::class.java, intent).also { screens += it }.setup().get()
        // ifEmpty turns an empty version into null so that await keeps polling. A non-empty
        // version means the headset has been read, which every test relies on before touching a
        // control.
        await { activity.viewModel.uiState.value.mHeadsetVersion?.ifEmpty { null } }
    }

    /** Waits until the stand-in stores [expected] for [command]. */
    private fun stored(command: Int, vararg expected: Int) =
        await { headset.values[command]?.takeIf { it.contentEquals(bytes(*expected)) } }

    /**
     * Polls until the view with this id exists, is shown and holds exactly this text; a hidden
     * view or a different text keeps it waiting.
     */
    private fun shows(id: Int, text: String) =
        await { activity.findViewById<TextView>(id)?.takeIf { it.isShown && it.text.toString() == text } }

    /** Taps the gear, then [row] of the settings sheet. */
    private fun openSettings(row: Int) {
        // The gear sits in the shared header layout, hence the id from the ui module's R.
        activity.findViewById<View>(UiR.id.header_title_settings_button).performClick()
        // The sheet is looked up by its fragment tag after the tap; row here is a view id inside
        // the sheet, not a list position.
        activity.sheet("SettingsBottomSheetFragment").findViewById<View>(row).performClick()
    }

    /**
     * Reads a metadata value from the connected-device record whose unique id is the headset's
     * address; the !! fails the test if no such record exists.
     */
    private fun metadata(key: String) =
        activity.connectedDevicesService.getConnectedDeviceByUniqueId(headset.address)!!.getMetadataValue(key)

    /** Picks the colour row [colour] and platform row [platform] in the first-connection picker. */
    private fun pick(colour: Int, platform: Int) {
        // The picker sheet is found by the tag it is shown with on the first connection.
        val picker = activity.sheet("DeviceSelectionFragment")
        // The rows are nested: the inner row call returns the item view for the colour position,
        // and the outer call finds the platform position in that item's own platform list and
        // clicks it.
        row(row(picker, R.id.device_selection_colors_list, colour), R.id.device_selection_platform_list, platform).performClick()
    }

    /** Moves a slider of the microphone card as the user's release does. */
    private fun slide(tag: String, value: Int) {
        // The sliders sit two fragment levels down. The card fragment hosts its content in
        // card_dynamic_content, and that child fragment holds the SliderFragments by tag.
        val card = activity.supportFragmentManager.findFragmentById(R.id.nova_5_microphone_card) as CardFragment
        val microphone = card.childFragmentManager.findFragmentById(R.id.card_dynamic_content)!!
        (microphone.childFragmentManager.findFragmentByTag(tag) as SliderFragment).sliderStateFlow.tryEmit(SliderChangeEvent(value))
    }

    /**
     * Every expected value here comes from the headset's initial state, read during open.
     */
    @Test
    fun showsTheHeadsetStateAfterConnection() {
        open()
        shows(UiR.id.device_status_middle_battery_level_text, "80%")
        shows(UiR.id.header_title_text, "Arctis Nova 5")
        shows(R.id.equalizer_preset_autocomplete_text_view, "Flat")
    }

    @Test
    fun colourAndPlatformAreAskedOnceAndFollowedByTheHeader() {
        open()
        pick(colour = 1, platform = 1) // white, PlayStation
        // The header name follows the picked platform: a Nova 5 with platform row 1 is shown as
        // Arctis Nova 5P.
        shows(UiR.id.header_title_text, "Arctis Nova 5P")
        // The device image follows the picked colour.
        assertEquals(R.drawable.nova_5_device_white, activity.deviceImageRes)
        // The choice is also stored as metadata on the device record, which lets it outlive the
        // screen.
        assertEquals("White PlayStation", "${metadata("headset_color")} ${metadata("platform")}")
        // finish followed by reopen builds a new screen from the same intent, with the headset
        // still connected.
        activity.finish()
        reopen()
        shows(UiR.id.header_title_text, "Arctis Nova 5P")
        // No picker on the second screen: colour and platform are asked only once per device
        // record.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("DeviceSelectionFragment"))
    }

    @Test
    fun audioModeChipSwitchesTheHeadsetToBluetooth() {
        open()
        // Tapping the Bluetooth chip must leave the single byte 1 under command 0xAA.
        activity.findViewById<View>(R.id.audio_mode_bluetooth_chip).performClick()
        stored(0xAA, 1)
    }

    @Test
    fun eqPresetIsPickedFromTheList() {
        open()
        activity.findViewById<View>(R.id.equalizer_preset_autocomplete_text_view).performClick()
        val list = activity.sheet("EQPresetFragment")
        // Position 1 is the second preset in the list. Its name is read from the row before the
        // click, so the test does not depend on preset names.
        val preset = row(list, R.id.eq_presets_recycler_view, 1)
        val name = preset.findViewById<TextView>(R.id.eq_preset_item_textView).text.toString()
        preset.findViewById<View>(R.id.eq_preset_item_container).performClick()
        // Waits until a value exists under 0x33 before reading 0xA5, so that the preset's writes
        // have reached the headset.
        await { headset.values[0x33] } // the 2.4 GHz bands
        // The value under 0xA5 must hold 0 in its first byte and the preset's name starting at
        // byte offset 2.
        assertEquals("0 $name", "${headset.values[0xA5]!![0]} ${String(headset.values[0xA5]!!, 2, name.length)}") // 2.4 GHz
        // Going back closes the list; the dropdown on the screen must then show the picked name.
        list.findViewById<View>(R.id.device_eq_presets_back_button).performClick()
        shows(R.id.equalizer_preset_autocomplete_text_view, name)
    }

    @Test
    fun microphoneSlidersReachTheHeadset() {
        open()
        // Each slide emits the value as a release would. Each stored call waits for its command
        // before the next slide, so the writes are checked in order.
        slide("micVolume", 6)
        stored(0x37, 6)
        slide("sidetone", 4)
        stored(0x39, 4)
        slide("muteBrightness", 2)
        stored(0xAE, 4) // step 2 is brightness level 4
    }

    @Test
    fun volumeLimiterToggleReachesTheHeadset() {
        open()
        // One tap on the limiter switch must store the single byte 1 under 0x27.
        activity.findViewById<View>(R.id.limiter_toggle).performClick()
        stored(0x27, 1)
    }

    @Test
    fun extendedRangeIsSentAfterConfirmation() {
        open()
        // Waits until the switch is checked, as the headset's initial state sets it, so the tap
        // turns extended range off. Nothing is sent until the confirmation dialog is accepted.
        await { activity.findViewById<SwitchCompat>(R.id.extended_range_mode_toggle).takeIf { it.isChecked } }.performClick()
        confirmLatestDialog()
        stored(0x35, 1) // extended range off is mic sample rate 1
    }

    @Test
    fun changesAreSavedToTheHeadsetAfterTheSaveTimer() {
        open()
        // The change itself reaches 0x37 at once.
        slide("micVolume", 5)
        stored(0x37, 5)
        // Any value under 0x09 counts as the save. The 30 given to await allows for the save
        // timer, which runs after the change.
        await(30) { headset.values[0x09] }
    }

    @Test
    fun olderFirmwareShowsTheBannerUntilClosedAndTheVersionsInSettings() {
        open()
        val banner = activity.findViewById<View>(R.id.nova_5_firmware_available_banner)
        // The banner must first become visible for the headset's older firmware, then gone after
        // its close button.
        await { banner.takeIf { it.visibility == View.VISIBLE } }
        activity.findViewById<View>(R.id.firmware_available_close_button).performClick()
        await { banner.takeIf { it.visibility == View.GONE } }
        openSettings(R.id.settings_device_nova5_firmware)
        // Asking for position 1 needs a second row in the firmware versions list.
        row(activity.sheet("FirmwareVersionsFragment"), R.id.firmware_versions_recycler_view, 1)
    }

    @Test
    fun inactivityTimerIsChosenInSettings() {
        open()
        openSettings(R.id.settings_device_nova5_power_options)
        // Row 2 of the inactivity timer list is picked; the headset must then store 5 under 0xA3.
        row(activity.sheet("InactivityTimerFragment"), R.id.inactivity_timer_recycler_view, 2)
            .findViewById<View>(R.id.inactivity_timer_item_container).performClick()
        stored(0xA3, 5)
    }

    @Test
    fun factoryResetIsSentAfterConfirmation() {
        open()
        openSettings(R.id.settings_device_nova5_reset)
        activity.sheet("ResetFragment").findViewById<View>(R.id.reset_headset_container).performClick()
        // The reset goes out only after confirmLatestDialog, and any value under 0xFD counts.
        confirmLatestDialog()
        await { headset.values[0xFD] }
    }

    @Test
    fun developmentBuildListsConnectedDevices() {
        open()
        openSettings(R.id.settings_device_nova5_device_connection)
        // Position 0 is the first entry in the connections list.
        row(activity.sheet("DeviceConnectionsFragment"), R.id.device_connections_recycler_view, 0)
            .findViewById<View>(R.id.device_connections_item_container).performClick()
        // Read without await: the row's click must already have started the activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DeviceConnectionActivity::class.java.name, started.component?.className)
    }

    @Test
    fun feedbackFormCarriesTheConnectedHeadset() {
        open()
        openSettings(R.id.settings_give_feedback)
        val opened = await { shadowOf(activity).nextStartedActivity }
        // The whole link is passed as the assertion message, so a mismatch shows the full URL. Its
        // end carries the model tag and both firmware versions.
        assertTrue(opened.dataString!!, opened.dataString!!.endsWith("&dm=an5&fw1=1.2.0&fw2=1.2.0"))
    }

    @Test
    fun npsSurveyShowsFourteenDaysAfterTheFirstConnection() {
        open()
        // A first connection 15 days back is past the 14 days the test name sets. It is written as
        // text in the pattern that the update below stores.
        val at = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() - 15L * 24 * 3600 * 1000)
        // The update goes straight into the app's SQLite file. finish and reopen then let a new
        // screen read the back-dated row.
        SQLiteDatabase.openDatabase(app.getDatabasePath("app_database").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("UPDATE connected_devices SET first_connected_at = ? WHERE unique_id = ?", arrayOf(at, headset.address))
        }
        activity.finish()
        reopen()
        // fetchSemanticsNodes gives an empty list until the prompt appears, so firstOrNull returns
        // null and await keeps polling.
        await { compose.onAllNodesWithText("Enjoying your Arctis Nova 5?").fetchSemanticsNodes().firstOrNull() }
        // The button text comes from the ui module's string resource, so the test does not
        // hard-code the survey's wording.
        compose.onNodeWithText(activity.getString(UiR.string.npssurvey_give_your_feedback)).performClick()
        assertEquals("true", metadata("nps_survey_shown"))
        // The started link must begin with the survey URL from the app's config service.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith(activity.appConfigService.typeformNPSSurveyUrl))
    }

    /** Rules: the Nova 5X is offered only its Xbox colours; the status payload fills the screen. */
    @Test
    fun nova5xPickerAndStatusPayload() {
        // The device name makes this a Nova 5X, although the model is the same NOVA5.
        val headset = RealtekStandIn(RealtekStandIn.Model.NOVA5, name = "SteelSeries Arctis Nova 5X")
        // getValue returns the status array the headset itself holds. Writing into it before open
        // changes what the screen reads on connection.
        val status = headset.values.getValue(0x11)
        status[25] = 90.toByte() // inactivity timer
        status[26] = 10 // mute brightness
        status[29] = 3 // 2.4 GHz connected
        status[32] = 1 // charging
        open(headset)
        val picker = activity.sheet("DeviceSelectionFragment")
        // With the X name the picker offers just 2 colours, and the first colour just 1 platform.
        assertEquals(2, picker.findViewById<RecyclerView>(R.id.device_selection_colors_list).adapter!!.itemCount)
        assertEquals(1, row(picker, R.id.device_selection_colors_list, 0)
            .findViewById<RecyclerView>(R.id.device_selection_platform_list).adapter!!.itemCount)
        // Only one choice exists for each, so positions 0 and 0 are the only rows.
        pick(colour = 0, platform = 0)
        shows(UiR.id.header_title_text, "Arctis Nova 5X")
        // The image is the black Xbox drawable for colour 0.
        assertEquals(R.drawable.nova_5_device_black_xbox, activity.deviceImageRes)
        await { activity.findViewById<SwitchCompat>(R.id.extended_range_mode_toggle).takeIf { it.isChecked } } // sample rate 0
        val state = activity.viewModel.uiState.value
        // The status bytes pass into the UI state unchanged, 90 as the inactivity timer and 10 as
        // the mute brightness.
        assertEquals(listOf(90, 10), listOf(state.mInactivityTimer, state.mMuteBrightness))
        // Byte 32 set to 1 reads as Charging, and byte 29 set to 3 reads as Connected.
        assertEquals("Charging Connected", "${state.mChargingStatus} ${state.m24GStatus}")
    }
}
