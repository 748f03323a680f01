/*
 * Drives GameBudsActivity under Robolectric against a RealtekStandIn of model GAMEBUDS, whose
 * `values` map holds the bytes last stored for each command. Every test calls open() first. open()
 * builds the intent with screenIntent, runs the optional hook, sets up the activity and waits for
 * the start reads to finish, and every other helper reads the activity that open() stores in
 * `screen`. A test acts through clicks, slider emissions or settings sheets, then polls with await
 * until the earbuds hold the expected bytes or the screen shows the expected text. closeScreen
 * tears the activity down after each test.
 */
package com.belvenia.arctiscompanion.activities

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.await
import com.belvenia.arctiscompanion.confirmLatestDialog
import com.belvenia.arctiscompanion.launcher
import com.belvenia.arctiscompanion.models.device.ButtonControlGesture
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.fragments.cards.cardfragment.CardFragment
import com.belvenia.arctiscompanion.fragments.cards.noiseControlFragment.NoiseControlFragment
import com.belvenia.arctiscompanion.fragments.widgets.slider.SliderChangeEvent
import com.belvenia.arctiscompanion.fragments.widgets.slider.SliderFragment
import com.belvenia.arctiscompanion.row
import com.belvenia.arctiscompanion.screenIntent
import com.belvenia.arctiscompanion.sheet
import com.belvenia.arctiscompanion.standins.RealtekStandIn
import com.belvenia.arctiscompanion.standins.bytes
import com.belvenia.arctiscompanion.ui.R as UiR
import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The GameBuds: the app connects to the stand-in earbuds
 * through DeviceConnectionActivity, opens GameBudsActivity from the intent it starts, and each
 * control changes what the earbuds store.
 */
@RunWith(RobolectricTestRunner::class)
class GameBudsActivityTest {
    /**
     * No activity is attached to this rule; it queries whatever Compose content the running
     * activity shows, such as the survey prompt.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit builds a new test instance per test, so each test starts from a new GAMEBUDS model and
     * its starting values.
     */
    private val headset = RealtekStandIn(RealtekStandIn.Model.GAMEBUDS)
    /**
     * Assigned only by open(); reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var screen: ActivityController<GameBudsActivity>
    /**
     * A getter, so each use calls screen.get() again instead of caching the activity.
     */
    private val activity get() = screen.get()

    /** Connects to the stand-in and opens the earbuds' screen; [beforeScreen] runs once the connection is up. */
    private fun open(beforeScreen: () -> Unit = {}) {
        val intent = screenIntent(headset)
        // Runs after screenIntent has connected but before the activity is built, so anything the
        // hook writes is already in place when the screen reads its state.
        beforeScreen()
        // setup() moves the activity through create, start and resume in one call.
        screen = Robolectric.buildActivity(GameBudsActivity::class.java, intent).setup()
        shows("70%") // the right earbud's battery, from the status read at the start
        // Polls until mVolume24G is non-null, so no test starts acting while start reads could
        // still overwrite its changes.
        await { activity.viewModel.uiState.value.mVolume24G } // the last read of the start
    }

    /** The screen goes away, so the earbuds' later answers (the save timer's, say) reach no view after the test. */
    @After
    fun closeScreen() {
        // Guards the case where open() never reached the assignment, so teardown does not throw
        // over the test's own failure.
        if (::screen.isInitialized) screen.pause().stop().destroy()
    }

    /**
     * contentEquals makes the length count too: stored(0xAA, 1) waits until the entry is exactly
     * one byte equal to 1. Earlier or different values are simply polled past until the timeout.
     */
    private fun stored(command: Int, vararg expected: Int) =
        await { headset.values[command]?.takeIf { it.contentEquals(bytes(*expected)) } }

    /**
     * Polls until findViewById gives non-null, for views that appear only after fragments attach.
     */
    private fun <T : View> view(id: Int) = await { activity.findViewById<T>(id) }

    /** Waits until a shown text view of the screen reads [text]. */
    private fun shows(text: String) = await {
        // Walks the view tree level by level: each step turns the previous level into the children
        // of its ViewGroups, and ifEmpty { null } ends the sequence once a level has no children.
        // The walk is rebuilt on every poll, so views added later are found.
        val views = generateSequence(listOf(activity.window.decorView)) { level ->
            level.filterIsInstance<android.view.ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null }
        }.flatten()
        // isShown skips views that are hidden themselves or sit under a hidden parent; the first
        // match wins.
        views.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
    }

    /** The content fragment of one of the screen's cards. */
    private fun card(id: Int): Fragment = await {
        (activity.supportFragmentManager.findFragmentById(id) as CardFragment).childFragmentManager
            .findFragmentById(R.id.card_dynamic_content)?.takeIf { it.view != null }
    }

    /**
     * The card() call waits for the content, but the lookup by tag does not; a missing tag makes
     * the cast throw.
     */
    private fun slider(card: Int, tag: String) = card(card).childFragmentManager.findFragmentByTag(tag) as SliderFragment

    /** Moves a card's slider as the user's drag does. */
    private fun slide(card: Int, tag: String, value: Int) = slider(card, tag).sliderStateFlow.tryEmit(SliderChangeEvent(value))

    /**
     * Opens the settings sheet from the header, then clicks the row with [id] inside that sheet.
     */
    private fun settingsRow(id: Int) {
        view<View>(UiR.id.header_title_settings_button).performClick()
        activity.sheet("SettingsBottomSheetFragment").findViewById<View>(id).performClick()
    }

    @Test
    fun showsTheEarbudsStateAfterConnection() {
        open()
        shows("Arctis GameBuds")
        shows("80%") // left earbud
        shows("60%") // case
        shows("Flat") // 2.4 GHz EQ preset
        assertTrue(view<CompoundButton>(R.id.audio_mode_twoFour_chip).isChecked)
        assertTrue(view<CompoundButton>(R.id.noise_control_anc_chip).isChecked)
        assertFalse(view<CompoundButton>(R.id.limiter_toggle).isChecked)
        val volume = slider(R.id.gamebuds_audio_mode_card, "deviceVolume")
        // Polls until the slider leaves 0, then asserts the exact 2.4 GHz volume of 12.
        assertEquals(12f, await { volume.value.takeIf { it > 0 } }) // the 2.4 GHz volume
        val mic = slider(R.id.gamebuds_microphone_card, "micVolume")
        // Same pattern: the wait ends once the value exceeds 1, and the assert needs exactly 5.
        assertEquals(5f, await { mic.value.takeIf { it > 1 } })
    }

    @Test
    fun batteryTheEarbudsAnnounceShowsOnTheScreen() {
        open()
        // A byte of -1 for a bud shows as "-" instead of a percentage; 55 and 100 show as "55%"
        // and "100%".
        headset.event(0xB7, bytes(55, -1, 100)) // left, right unknown, case full
        shows("55%")
        shows("-")
        shows("100%")
    }

    @Test
    fun audioModeAndVolumeReachTheEarbuds() {
        open()
        view<View>(R.id.audio_mode_bluetooth_chip).performClick()
        stored(0xAA, 1)
        // The "deviceVolume" slider writes to a different command per mode: 0x23 after this
        // Bluetooth switch, 0x25 after the 2.4 GHz one. Waiting here keeps the slide from going to
        // the old mode.
        await { activity.viewModel.uiState.value.takeIf { it.mAudioMode == DeviceRadioType.BLUETOOTH } } // the card follows
        slide(R.id.gamebuds_audio_mode_card, "deviceVolume", 9)
        stored(0x23, 9)
        view<View>(R.id.audio_mode_twoFour_chip).performClick()
        stored(0xAA, 0)
        await { activity.viewModel.uiState.value.takeIf { it.mAudioMode == DeviceRadioType.TWO_FOUR_GHZ } }
        slide(R.id.gamebuds_audio_mode_card, "deviceVolume", 4)
        stored(0x25, 4)
    }

    @Test
    fun noiseControlModesAndLevelsReachTheEarbuds() {
        open()
        // The toggle stores 0 under 0xBD, and turning it back on restores 2, the ANC mode that was
        // checked at start.
        view<View>(R.id.noise_control_toggle).performClick() // off
        stored(0xBD, 0)
        view<View>(R.id.noise_control_toggle).performClick() // back on, in the mode it had
        stored(0xBD, 2)
        view<View>(R.id.noise_control_transparency_chip).performClick()
        stored(0xBD, 1)
        // The slider goes to 0xB9 in transparency and 0xB8 in ANC. Its step 2 is stored as 6 under
        // 0xB9, while ANC step 3 is stored as 3.
        await { (card(R.id.gamebuds_noise_control_card) as NoiseControlFragment).takeIf { it.currentNoiseControl == NoiseControlType.TRANSPARENCY } }
        slide(R.id.gamebuds_noise_control_card, "noiseControl", 2)
        stored(0xB9, 6)
        view<View>(R.id.noise_control_anc_chip).performClick()
        stored(0xBD, 2)
        await { (card(R.id.gamebuds_noise_control_card) as NoiseControlFragment).takeIf { it.currentNoiseControl == NoiseControlType.ANC } }
        slide(R.id.gamebuds_noise_control_card, "noiseControl", 3)
        stored(0xB8, 3)
    }

    @Test
    fun presetPickedFromTheListReachesTheEarbuds() {
        open()
        view<View>(R.id.equalizer_preset_autocomplete_text_view).performClick()
        val list = activity.sheet("EQPresetFragment")
        // Row 1 is the second preset; its name is read from the row so the test does not hard-code
        // it.
        val preset = row(list, R.id.eq_presets_recycler_view, 1)
        val name = preset.findViewById<TextView>(R.id.eq_preset_item_textView).text.toString()
        preset.findViewById<View>(R.id.eq_preset_item_container).performClick()
        // The two leading bytes are skipped, and the name's characters must follow them exactly.
        await { headset.values[0x19]?.takeIf { String(it, 2, name.length) == name } } // 2.4 GHz, preset class, name
        await { headset.values[0x33]?.takeIf { it.isNotEmpty() } } // its bands
        list.findViewById<View>(R.id.device_eq_presets_back_button).performClick()
        // The card's field shows the picked name once the list closes.
        shows(name)
    }

    @Test
    fun microphoneAndSidetoneReachTheEarbuds() {
        open()
        slide(R.id.gamebuds_microphone_card, "micVolume", 7)
        stored(0x37, 7)
        slide(R.id.gamebuds_microphone_card, "sidetone", 2)
        stored(0x39, 6) // step 2 is device level 6
    }

    @Test
    fun volumeLimiterWarningIsAnsweredOnceThenTheToggleReachesTheEarbuds() {
        open()
        // The warning activity is started for a result at open; Robolectric does not run it, so
        // the test builds it from the started intent.
        val ask = await { shadowOf(activity).nextStartedActivityForResult }
        val modal = Robolectric.buildActivity(VolumeLimiterModalActivity::class.java, ask.intent).setup().get()
        modal.findViewById<View>(R.id.gamebuds_volume_limiter_yes_button).performClick()
        // Hands the modal's result back to the screen by hand, as the system would on return.
        shadowOf(activity).receiveResult(ask.intent, shadowOf(modal).resultCode, shadowOf(modal).resultIntent)
        stored(0x27, 1)
        // Polls until the device record carries the confirmation key.
        await { activity.connectedDevice.metadata.firstOrNull { it.key == "confirmed_volume_limiter_warning" } }
        val toggle = view<CompoundButton>(R.id.limiter_toggle)
        // Waits for the toggle to reflect the stored 1 before clicking it off, so the click flips
        // on to off.
        await { toggle.takeIf { it.isChecked } }.performClick()
        stored(0x27, 0)
    }

    @Test
    fun changesAreSavedToTheEarbudsAfterTheSaveTimer() {
        open()
        slide(R.id.gamebuds_microphone_card, "micVolume", 5)
        stored(0x37, 5)
        // The 30 widens the wait, because 0x09 only appears once the save timer runs out after the
        // change.
        await(30) { headset.values[0x09] }
    }

    @Test
    fun autoOffTimerIsChosenInTheSettingsSheet() {
        open()
        settingsRow(R.id.settings_device_gamebuds_power_options)
        // Row 2 is the third timer option, stored as 5 under 0xC1.
        row(activity.sheet("InactivityTimerFragment"), R.id.inactivity_timer_recycler_view, 2)
            .findViewById<View>(R.id.inactivity_timer_item_container).performClick()
        stored(0xC1, 5) // five minutes
    }

    @Test
    fun wearSenseIsTurnedOff() {
        open()
        settingsRow(R.id.settings_device_gamebuds_wear_sense)
        activity.sheet("WearSenseFragment").findViewById<View>(R.id.wear_sense_off_container).performClick()
        stored(0xC5, 0)
    }

    /**
     * Maps one gesture of the shown bud to the action at [position] in the list ([label]), waits until the earbuds
     * confirmed it (so the next change starts from it), then goes back.
     */
    private fun map(controls: View, gesture: ButtonControlGesture, position: Int, label: Int) {
        // Matches rows by the gesture's own label string, not by position, since the list's order
        // is not fixed here.
        val gestureLabel = activity.getString(ButtonControlGesture.uiResourceStringFromGesture(gesture))
        val list = controls.findViewById<RecyclerView>(R.id.button_control_binding_recycler_view)
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the search is
        // retried until the row is bound.
        await {
            (0 until (list.adapter?.itemCount ?: 0)).map { list.findViewHolderForAdapterPosition(it)?.itemView }.firstOrNull {
                it?.findViewById<TextView>(R.id.button_control_binding_button_label)?.text == gestureLabel
            }
        }.findViewById<View>(R.id.button_control_binding_item).performClick()
        // After the gesture click, the same recycler lists actions, and [position] picks one of
        // them.
        row(controls, R.id.button_control_binding_recycler_view, position)
            .findViewById<View>(R.id.button_control_binding_action_wrapper).performClick()
        // Waits for the view model to hold the new mapping, so the next map() call starts from it.
        await { activity.viewModel.uiState.value.mButtonControls.firstOrNull { it.gesture == gesture && it.actionLabel == label } }
        controls.findViewById<View>(R.id.button_controls_back_button).performClick()
    }

    @Test
    fun eachTapOfEachBudIsMappedToAnAction() {
        open()
        settingsRow(R.id.settings_device_gameBuds_buttonControls)
        val controls = activity.sheet("ButtonControlsFragment")
        map(controls, ButtonControlGesture.SINGLE_PRESS, 2, R.string.deviceSettings_buttonMapping_volumeUp) // left
        map(controls, ButtonControlGesture.DOUBLE_PRESS, 1, R.string.deviceSettings_buttonMapping_volumeDown)
        // Switches the sheet to the second bud; the next two maps apply to the right bud.
        controls.findViewById<View>(R.id.button_control_device_two_image).performClick()
        map(controls, ButtonControlGesture.SINGLE_PRESS, 0, R.string.deviceSettings_buttonMapping_muteUnmuteMic) // right
        map(controls, ButtonControlGesture.DOUBLE_PRESS, 3, R.string.deviceSettings_buttonMapping_cycleNoiseControl)
        // [2.4 GHz, Bluetooth, call] per tap: right single, right double, 3 spare, left single, left double, 11 spare
        stored(0xC9, 0xE2, 0xE2, 0x50, 0x49, 0x49, 0, 0, 0, 0, 0xE9, 0xE9, 0, 0xEA, 0xEA, 0, *IntArray(11))
    }

    @Test
    fun firmwareVersionsOfBudsDongleAndCaseAreListed() {
        open()
        settingsRow(R.id.settings_device_gamebuds_firmware)
        val versions = activity.sheet("FirmwareVersionsFragment")
        // Row 3 of the versions list is the case; the assertions check its label and its version
        // 1.8.0.
        val case = row(versions, R.id.firmware_versions_recycler_view, 3)
        assertEquals(activity.getString(R.string.general_case), case.findViewById<TextView>(R.id.tvFirmwareVersionLabel).text.toString())
        assertEquals("1.8.0", case.findViewById<TextView>(R.id.tvFirmwareVersionValue).text.toString())
    }

    @Test
    fun factoryResetIsSentAfterConfirmation() {
        open()
        settingsRow(R.id.settings_device_gameBuds_reset)
        activity.sheet("ResetFragment").findViewById<View>(R.id.reset_headset_container).performClick()
        confirmLatestDialog()
        await { headset.values[0xFD] }
    }

    @Test
    fun feedbackLinkCarriesTheEarbudsModelAndVersions() {
        open()
        settingsRow(R.id.settings_give_feedback)
        val url = await { shadowOf(activity).nextStartedActivity?.dataString }
        // Passing url as the message puts the full link into the failure output.
        assertTrue(url, url.endsWith("&dm=ag&fw1=1.8.0&fw2=1.8.0&fw3=1.8.0&fw4=1.8.0"))
    }

    @Test
    fun npsSurveyShowsOnTheScreenTwoWeeksAfterTheFirstConnection() {
        open {
            // 15 × 86,400,000 ms = 1,296,000,000 ms, one day past two weeks, formatted as local
            // time in the column's text format.
            val fortnightAgo = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() - 15 * 86_400_000L)
            val main = launcher()
            // The upsert creates the row first, so the UPDATE below has a row to change.
            main.connectedDevicesService.upsertConnectedDevice("c651596a-0721-4cc0-8d17-3b5f0d2da524", headset.address) // GameBuds
            main.databaseService.getSqlDatabase()!!.execSQL(
                "UPDATE connected_devices SET first_connected_at = ? WHERE unique_id = ?", arrayOf(fortnightAgo, headset.address))
        }
        // Polls the Compose tree until the prompt's text is present.
        await { compose.onAllNodesWithText("Enjoying your Arctis GameBuds?").fetchSemanticsNodes().firstOrNull() }
        compose.onNodeWithText(activity.getString(UiR.string.npssurvey_give_your_feedback)).performClick()
        val url = await { shadowOf(activity).nextStartedActivity?.dataString }
        // Only the start of the link is checked against the configured survey address.
        assertTrue(url, url.startsWith(activity.appConfigService.typeformNPSSurveyUrl))
    }

    /** Noise control and sidetone levels the earbuds report, as the cards' steps 1–3. */
    @Test
    fun earbudLevelsShowAsTheCardsSteps() {
        open()
        val noise = slider(R.id.gamebuds_noise_control_card, "noiseControl")
        val sidetone = slider(R.id.gamebuds_microphone_card, "sidetone")
        // Turns transparency on, so 0xB9 events reach the shown noise slider.
        headset.event(0xBD, bytes(1)) // transparency on
        // Each pair is a reported level and the step it must show: 10→3, 5→2, 0→1.
        for ((level, step) in listOf(10 to 3f, 5 to 2f, 0 to 1f)) {
            headset.event(0xB9, bytes(level))
            await { noise.takeIf { it.value == step } }
            headset.event(0x39, bytes(level))
            // For sidetone, level 0 must show step 0, not 1; the elvis picks 0f when level is not
            // positive.
            await { sidetone.takeIf { it.value == step.takeIf { level > 0 } ?: 0f } }
        }
    }
}
