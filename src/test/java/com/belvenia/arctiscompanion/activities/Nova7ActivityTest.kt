/*
 * Drives Nova7Activity under Robolectric against a Nova7StandIn. The screen is built straight from
 * screenIntent rather than through the connection screen. Most tests call Nova7ActivityViewModel
 * methods, fetched again through ViewModelProvider on each access. They then wait, through stores
 * or await, until the headset's values map holds the expected bytes for a command or the UI state
 * changes. Settings rows are reached by asking the view model to open the settings sheet and
 * clicking a view inside it. Segment tests wait for analytics to start before open and then read
 * queued events as JSON text. The top-level firstConnected back-dates a device record so the
 * survey becomes due.
 */
package com.belvenia.arctiscompanion.activities

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.app
import com.belvenia.arctiscompanion.await
import com.belvenia.arctiscompanion.awaitSegmentStarted
import com.belvenia.arctiscompanion.eq_presets.EQPresetParametric
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.confirmLatestDialog
import com.belvenia.arctiscompanion.launcher
import com.belvenia.arctiscompanion.models.device.nova7.Nova7BluetoothCallBehavior
import com.belvenia.arctiscompanion.models.device.nova7.Nova7BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.models.device.nova7.Nova7State
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.queuedEvent
import com.belvenia.arctiscompanion.screenIntent
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova7BTService
import com.belvenia.arctiscompanion.standins.Nova7StandIn
import com.belvenia.arctiscompanion.storedValue
import com.belvenia.arctiscompanion.viewmodels.EQPresetFragmentViewModel
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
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

/** The Nova 7 screen and its settings sheet over GAIA, against the stand-in Nova 7. */
@RunWith(RobolectricTestRunner::class)
class Nova7ActivityTest {
    /**
     * Used only to find and click nodes of the screen's Compose UI, such as the survey prompt.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * JUnit 4 makes a new test-class instance for each test, so every test starts with a fresh
     * headset and empty changes.
     */
    private val headset = Nova7StandIn()
    private lateinit var controller: ActivityController<Nova7Activity>
    /**
     * Getters rather than stored values: after reopen they resolve to the new controller's
     * activity.
     */
    private val activity get() = controller.get()
    /**
     * The view model is fetched anew on each access, so it belongs to the current activity.
     */
    private val vm get() = ViewModelProvider(activity)[Nova7ActivityViewModel::class.java]
    /**
     * Each read gives the view model's latest state, which is what the awaits below poll.
     */
    private val state get() = vm.observeUIState.value
    /**
     * Kept by open so that reopen builds the new screen from the same intent.
     */
    private lateinit var screen: Intent

    /** From the app's connection screen to the Nova 7 screen, once the headset is read. */
    private fun open(firstConnectedDaysAgo: Long = 0): Nova7Activity {
        // Any back-dating runs after screenIntent and before the activity is built, so the new
        // screen reads the changed date.
        screen = screenIntent(headset)
        if (firstConnectedDaysAgo > 0) firstConnected(headset.address, firstConnectedDaysAgo)
        controller = Robolectric.buildActivity(Nova7Activity::class.java, screen).setup()
        // The serial number appearing in the state marks the headset as read; every test waits on
        // it before acting.
        await { state.device?.serialNumber }
        return activity
    }

    private fun reopen() {
        // The old screen is destroyed before the new one is built, so only one Nova7Activity is
        // left alive.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(Nova7Activity::class.java, screen).setup()
    }

    /** The control leaves [payload] stored under [command] in the stand-in. */
    private fun stores(command: Int, vararg payload: Int, action: () -> Unit) {
        // The action runs first, then the wait polls for an exact byte match. With no payload, the
        // stored value must be empty.
        action()
        await { headset.values[command]?.takeIf { it.contentEquals(payload.map(Int::toByte).toByteArray()) } }
    }

    /**
     * Returns the dialog once its view exists. A fragment that is missing, of another type or not
     * yet created keeps await polling.
     */
    private inline fun <reified T : DialogFragment> shown(tag: String) =
        await { (activity.supportFragmentManager.findFragmentByTag(tag) as? T)?.takeIf { it.view != null } }

    private fun settingsRow(id: Int) {
        // The sheet is opened through the view model rather than by tapping the gear.
        vm.onSettingsButtonClicked()
        // The row is looked up by id in the sheet's view once that view exists.
        await { activity.supportFragmentManager.findFragmentByTag("SettingsBottomSheetFragment")?.view?.findViewById<View>(id) }.performClick()
    }

    /** Closes the screen and runs its last frames, so no Compose frame is left pending for the next test. */
    @After
    fun close() {
        // Skips teardown when open never built a controller or a test already destroyed the
        // screen. pause is called only when resumed, since a test may have paused it already.
        if (::controller.isInitialized && !activity.isDestroyed) {
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) controller.pause()
            controller.stop().destroy()
        }
        // idleFor runs the main looper over one second of Robolectric clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun screenShowsTheHeadsetAfterConnection() {
        open()
        // the view model sets the device first and the preset names it derives a moment later, on another thread
        with(await { state.takeIf { it.currentlySelectedSpeakerEQPresetName.presetName == "Flat" } }) {
            // All values come from the headset's initial state.
            assertEquals(80, device!!.batteryLevel)
            assertEquals(false, device!!.isHeadsetCharging())
            assertEquals(true, device!!.is24GhzConnected())
            assertEquals("Flat", currentlySelectedSpeakerEQPresetName.presetName)
            assertEquals("Flat", currentlySelectedMicEQPresetName.presetName)
            assertEquals(3, device!!.micVolume)
            assertEquals(false, device!!.volumeLimiter)
        }
    }

    @Test
    fun audioModeToggleSwitchesTheSpeakerEqShown() {
        open()
        // Switching to Bluetooth must bring in the Bluetooth speaker EQ. The wait checks the radio
        // type as well as the name, since the name is Flat in either mode.
        vm.onBluetoothAudioModeButtonClicked()
        await { state.currentlySelectedSpeakerEQPresetName.takeIf { it.deviceRadioType == DeviceRadioType.BLUETOOTH && it.presetName == "Flat" } }
        vm.onSpeakerEqualizerButtonClicked()
        // The peripheral is found by scanning all of the dialog's arguments for an
        // EQPresetPeripheral, so the test does not depend on the argument's key.
        assertEquals(EQPresetPeripheral.SPEAKER_BT, shown<DialogFragment>("EQPresetFragment").requireArguments().let { args ->
            args.keySet().firstNotNullOf { args.getSerializable(it) as? EQPresetPeripheral }
        })
    }

    @Test
    fun micEqPresetGoesOutAsFiltersNameAndCommit() {
        open()
        vm.onMicEqualizerButtonClicked()
        // The preset list's view model is scoped to the dialog's activity, and the test picks
        // through it rather than through the list's views.
        val list = ViewModelProvider(shown<DialogFragment>("EQPresetFragment").requireActivity())[EQPresetFragmentViewModel::class.java]
        // Takes the first preset that is neither a section header nor Flat, waiting until it
        // exists and is parametric.
        val preset = await { list.observeUIState.value.listItems.firstOrNull { !it.isSectionHeader && it.eqPreset.name != "Flat" }?.eqPreset as? EQPresetParametric }
        list.setEqPreset(preset)
        // Waits for a value under 0x927 before reading 0x933 and 0x9A7.
        await { headset.values[0x927] }
        // the mic (2) gets its last group of filters (3) and the last 16-byte piece of its name (3)
        assertArrayEquals(byteArrayOf(2, 3), headset.values.getValue(0x933).copyOf(2))
        // Bytes 0 and 2 of the name value are compared as ints.
        assertEquals(listOf(2, 3), headset.values.getValue(0x9A7).let { listOf(it[0].toInt(), it[2].toInt()) })
        await { state.currentlySelectedMicEQPresetName.presetName.takeIf { it == preset.name } }
    }

    /**
     * Each one-line test opens the screen, calls the view model and waits for the exact byte under
     * the command.
     */
    @Test
    fun micVolume() = open().let { stores(0x937, 5) { vm.onMicVolumeChange(5) } }

    @Test
    fun sidetone() = open().let { stores(0x939, 3) { vm.onSidetoneChange(3) } }

    /**
     * Brightness 0 is sent as the single byte 0.
     */
    @Test
    fun muteLedBrightness() = open().let { stores(0x9AE, 0) { vm.onMuteBrightnessChange(0) } }

    @Test
    fun volumeLimiterWarningIsAskedOnceAndItsAnswerSent() {
        open()
        // The volume limiter warning is started for a result as soon as the screen opens, so it is
        // read without waiting.
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VolumeLimiterModalActivity::class.java.name, asked.intent.component?.className)
        // The modal is built as its own activity from the intent the screen asked with.
        val modal = Robolectric.buildActivity(VolumeLimiterModalActivity::class.java, asked.intent).setup().get()
        modal.findViewById<View>(R.id.gamebuds_volume_limiter_yes_button).performClick()
        // The modal's result is passed back to the screen through receiveResult, after which 1
        // must reach 0x93A.
        stores(0x93A, 1) { shadowOf(activity).receiveResult(asked.intent, shadowOf(modal).resultCode, shadowOf(modal).resultIntent) }
        // The answer is recorded as device metadata.
        assertEquals("true", (vm.firmwareService as Nova7BTService).connectedDevice.getMetadataValue("confirmed_volume_limiter_warning"))
        reopen()
        // The new screen must not ask again once the warning was confirmed.
        assertEquals(false, state.showVolumeLimiter)
    }

    @Test
    fun limiterToggleThenLeavingSavesToTheHeadset() {
        open()
        // The toggle itself reaches 0x93A at once.
        stores(0x93A, 1) { vm.onVolumeLimiterToggleChange(true) }
        // Pausing the screen after a change is enough for a value to appear under 0x909.
        controller.pause()
        await { headset.values[0x909] }
    }

    @Test
    fun syncEventFromTheHeadsetShows() {
        open()
        await { // announced again until it shows: the app may still be subscribing to the events
            // 0xB7 carries 42 and 0xBB carries 1; the state must show battery 42 and charging.
            headset.notify(0xB7, byteArrayOf(42))
            headset.notify(0xBB, byteArrayOf(1))
            state.device?.takeIf { it.batteryLevel == 42 && it.isHeadsetCharging() }
        }
    }

    @Test
    fun powerOptionsSendInactivityTimerAndBluetoothDefault() {
        open()
        settingsRow(R.id.settings_device_nova7_power_options)
        // The power options sheet must be shown before the view model calls are made.
        shown<DialogFragment>("Nova7PowerOptionsFragment")
        // Inactivity timer 10 goes out as the single byte 10.
        stores(0x9A3, 10) { vm.onInactivityTimerChange(10) }
        stores(0x9B2, 1) { vm.onBluetoothPowerOnDefaultChange(Nova7BluetoothPowerOnDefault.ON) }
        // The shown text is the minutes string formatted with 10.
        await { state.takeIf { it.selectedInactivityTimerText == activity.getString(R.string.general_numMinutes, 10) } }
    }

    @Test
    fun bluetoothCallOptions() {
        open()
        settingsRow(R.id.settings_device_nova7_bluetooth_call_options)
        shown<DialogFragment>("Nova7BluetoothCallOptionsFragment")
        // MUTE_OTHER_AUDIO goes out as 2.
        stores(0x9B3, 2) { vm.onBluetoothCallBehaviorChange(Nova7BluetoothCallBehavior.MUTE_OTHER_AUDIO) }
        // The shown option text must switch to the mute string.
        await { state.bluetoothCallOptionText.takeIf { it == activity.getString(R.string.deviceSetting_bluetoothCallOptions_mute) } }
    }

    @Test
    fun firmwareVersionsListTheHeadsetsVersions() {
        open()
        settingsRow(R.id.settings_device_nova7_firmware)
        // Waits until the dialog's view and its list adapter exist.
        val list = await { shown<DialogFragment>("FirmwareVersionsFragment").view?.findViewById<RecyclerView>(R.id.firmware_versions_recycler_view)?.adapter }
        // The Nova 7 lists 3 firmware versions.
        assertEquals(3, list.itemCount)
    }

    @Test
    fun factoryResetAfterConfirming() {
        // Analytics must be started before open so that the reset event is queued.
        awaitSegmentStarted()
        open()
        settingsRow(R.id.settings_device_nova7_reset)
        shown<DialogFragment>("ResetFragment").requireView().findViewById<View>(R.id.reset_headset_container).performClick()
        // With no payload, the wait passes only when the value stored under 0x9FD is empty.
        stores(0x9FD) { confirmLatestDialog() }
        // The event's JSON must carry the headset's serial number.
        assertTrue(queuedEvent("Factory Reset").contains("\"serial_number\":\"N7012345678901234AB\""))
    }

    @Test
    fun npsSurveyDueAfterTwoWeeksOpensTheSurveyOnceConfirmed() {
        // 15 days back is past two weeks, so the prompt is already shown once open returns.
        open(firstConnectedDaysAgo = 15)
        compose.onNodeWithText("Enjoying your Arctis Nova 7?").assertExists()
        compose.onNodeWithText("Give us your feedback").performClick()
        // The survey is started from the application context, so the next activity is read from
        // app rather than the screen.
        val survey = await { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // The link joins the configured survey URL with the stored anonymous id and the headset's
        // name, with spaces written as plus signs.
        assertEquals("${app.appConfigService.typeformNPSSurveyUrl}#source=android_mobile_app&user_id=${storedValue("app_metadata", "anonymousID")}" +
            "&product_category=headset&display_name=Arctis+Nova+7&product_name=Arctis+Nova+7", survey.dataString)
        // Clicking the button marks the survey as shown in the device metadata.
        assertEquals("true", storedValue("device_metadata", "nps_survey_shown"))
        reopen()
        // The new screen must not show the survey again.
        assertEquals(false, state.showNPSSurvey)
    }

    @Test
    fun feedbackFromTheSettingsSheetCarriesTheHeadsetsModelAndFirmware() {
        open()
        settingsRow(R.id.settings_give_feedback)
        val form = await { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // Only the part after the phone model is compared, leaving out the start of the link,
        // which depends on the device the test runs on.
        assertEquals("&dm=an7&fw1=2.31&fw2=2.31&fw3=2.31&fw4=", form.dataString!!.substringAfter("&pm=${Build.MODEL}"))
    }

    @Test
    fun feedbackModelTagFollowsTheNameAndZeroFirmwareIsLeftEmpty() {
        // Builds the Typeform parameters straight from a Nova7State, without a screen;
        // friendlyName is set on the state after it is built.
        fun params(name: String, xbox: String?) = StringBuilder().also {
            Nova7State(twoFourFWVersion = "0.00", btFWVersion = "2.31", dongleFWVersion = "", xboxChipFWVersion = xbox).apply { friendlyName = name }.addTypeformParams(it)
        }.toString()
        // The X name gives the tag an7x. 0.00 and the empty dongle version become empty fields,
        // and the Xbox chip version fills fw4.
        assertEquals("&dm=an7x&fw1=&fw2=2.31&fw3=&fw4=1.09", params("Arctis Nova 7X White", "1.09"))
        assertEquals("&fw1=&fw2=2.31&fw3=&fw4=", params("Arctis Nova 9", null)) // a name not listed gets no model tag
    }

    @Test
    fun connectionTwoFourGhzStatusAndSettingChangesReachSegment() {
        awaitSegmentStarted()
        open()
        // Connecting queues a Device Connected event whose JSON carries the serial number.
        assertTrue(queuedEvent("Device Connected").contains("\"serial_number\":\"N7012345678901234AB\""))
        await { headset.notify(0xB9, byteArrayOf(2)); state.device?.takeIf { !it.is24GhzConnected() } } // paired, not connected
        // The status change queues a 2.4GHz Connection Change event with a false connection
        // status.
        assertTrue(queuedEvent("2.4GHz Connection Change").contains("\"24g_connection_status\":false"))
        stores(0x937, 5) { vm.onMicVolumeChange(5) }
        controller.pause()
        // The Device Settings Changed event is checked after pause, which saves the change.
        assertTrue(queuedEvent("Device Settings Changed").contains("\"mic_volume\":5"))
    }
}

/** The app's record of the headset at [address] says it was first connected [days] days ago. */
fun firstConnected(address: String, days: Long) {
    // The time is written as text in the pattern that the column is updated with, days before now.
    val at = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))
    // Updates the connected_devices row for the address through the launcher's database service;
    // if no row has that unique id, nothing changes.
    launcher().databaseService.getSqlDatabase()!!.execSQL("UPDATE connected_devices SET first_connected_at = ? WHERE unique_id = ?", arrayOf(at, address))
}
