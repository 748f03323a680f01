/*
 * Connects the app to a NovaEliteStandIn or Nova7StandIn headset and opens its device screen. It
 * then opens the EQ preset list and drives it through its RecyclerView rows, tabs, search view and
 * swipes. The list's content is read from the activity-scoped EQPresetFragmentViewModel's UI
 * state. Stored presets come from the Room DAO, and what reached the headset comes from the
 * headset object's values map. Because connection, view model and headset answer on other threads,
 * nearly every step polls with await. connect must run first, since it sets connection and screen,
 * which listState, presets and list read.
 */
package com.belvenia.arctiscompanion.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belvenia.arctiscompanion.R
import com.google.android.material.tabs.TabLayout
import com.belvenia.arctiscompanion.activities.DeviceConnectionActivity
import com.belvenia.arctiscompanion.activities.Nova7Activity
import com.belvenia.arctiscompanion.activities.NovaEliteActivity
import com.belvenia.arctiscompanion.await
import com.belvenia.arctiscompanion.eq_presets.EQPresetParametric
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral.SPEAKER_24GHZ
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheralDevice
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService
import com.belvenia.arctiscompanion.fragments.cards.equalizerfragment.EQPresetAdapter
import com.belvenia.arctiscompanion.fragments.cards.equalizerfragment.EQPresetFragment
import com.belvenia.arctiscompanion.fragments.handlers.SwipeGestureDirection
import com.belvenia.arctiscompanion.connect
import com.belvenia.arctiscompanion.launcher
import com.belvenia.arctiscompanion.services.bluetooth.devices.NovaEliteBTService
import com.belvenia.arctiscompanion.standins.Nova7StandIn
import com.belvenia.arctiscompanion.standins.NovaEliteStandIn
import com.belvenia.arctiscompanion.standins.StandInHeadset
import com.belvenia.arctiscompanion.standins.bytes
import com.belvenia.arctiscompanion.standins.name
import com.belvenia.arctiscompanion.viewmodels.EQPresetFragmentViewModel
import com.belvenia.arctiscompanion.viewmodels.EQPresetFragmentViewModel.EQPresetSection.FavoritePresets
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel
import com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The preset list (EQPresetFragment) opened from the EQ cards of the Nova Elite and the
 * Nova 7 after the app connects to their stand-ins, over the app's EQPresetsService and its Room table.
 */
@RunWith(RobolectricTestRunner::class)
class EQPresetFragmentTest {
    /**
     * The empty rule launches no activity itself; the activities come from Robolectric, and the
     * rule finds Compose nodes on them.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Both fields are set only by connect; reading listState or presets earlier throws because
     * they are lateinit.
     */
    private lateinit var connection: DeviceConnectionActivity
    private lateinit var screen: FragmentActivity
    /**
     * Read fresh on every access from the view model scoped to screen, so each await sees the
     * latest state.
     */
    private val listState get() = ViewModelProvider(screen)[EQPresetFragmentViewModel::class.java].observeUIState.value

    /** The app's EQPresetsService, as injected into the connected Nova Elite's service. */
    private val presets: EQPresetsService
        get() = (connection.connectedDeviceManagerService.currentActiveDevice as NovaEliteBTService).eqPresetsService

    /**
     * Waits for the connection screen to start its next activity. It then builds type with that
     * same intent, so the extras the connection screen put in it reach the device screen.
     */
    private fun <A : FragmentActivity> connect(headset: StandInHeadset, type: Class<A>): A {
        connection = connect(headset).get()
        val intent = await { shadowOf(connection).nextStartedActivity }
        return Robolectric.buildActivity(type, intent).setup().get().also { screen = it }
    }

    /** The Nova Elite screen, read to its serial number; [microphone] switches its EQ card to the microphone. */
    private fun novaElite(headset: NovaEliteStandIn = NovaEliteStandIn(), microphone: Boolean = false): EQPresetFragment {
        val activity = connect(headset, NovaEliteActivity::class.java)
        // An empty serial is turned into null, so the wait goes on until the screen has read a
        // real one.
        await { ViewModelProvider(activity)[NovaEliteActivityViewModel::class.java].observeUIState.value.device?.serialNumber?.ifEmpty { null } }
        // The microphone switch is tapped before the EQ card, so the card opens the microphone's
        // list.
        if (microphone) compose.onNodeWithText(activity.getString(R.string.deviceSetting_microphone)).performClick()
        compose.onNodeWithText("Flat").performClick() // the EQ card
        return list()
    }

    /**
     * open runs on the Nova 7 view model once the serial is known and is what opens the list, for
     * example onSpeakerEqualizerButtonClicked.
     */
    private fun nova7(headset: Nova7StandIn = Nova7StandIn(), open: Nova7ActivityViewModel.() -> Unit): EQPresetFragment {
        val activity = connect(headset, Nova7Activity::class.java)
        val vm = ViewModelProvider(activity)[Nova7ActivityViewModel::class.java]
        await { vm.observeUIState.value.device?.serialNumber }
        vm.open()
        return list()
    }

    /**
     * A fragment can be found by tag before its view exists, so it counts only once view is
     * non-null.
     */
    private fun list() = await { (screen.supportFragmentManager.findFragmentByTag("EQPresetFragment") as EQPresetFragment?)?.takeIf { it.view != null } }

    private val EQPresetFragment.recycler get() = requireView().findViewById<RecyclerView>(R.id.eq_presets_recycler_view)

    /** The names the list shows under "All presets", once it shows [count] of them. */
    private fun shown(count: Int? = null) = await {
        // Favourites are left out, so a favourite preset is not counted twice. With count null any
        // non-empty list is returned; shown(1) waits until exactly one name is listed.
        listState.listItems.filter { it.section !is FavoritePresets }.map { it.eqPreset.name }.takeIf { it.isNotEmpty() && (count == null || it.size == count) }
    }

    /** The list's row for [name], scrolled into view. */
    private fun EQPresetFragment.row(name: String, favourites: Boolean = false): EQPresetAdapter.ViewHolder {
        // The favourites flag picks between the two copies of a favourite preset. The index in
        // listItems is used as the adapter position.
        val at = await { listState.listItems.indexOfFirst { it.eqPreset.name == name && (it.section is FavoritePresets) == favourites }.takeIf { it >= 0 } }
        // findViewHolderForAdapterPosition finds only laid-out positions, so the row is scrolled
        // to first.
        recycler.scrollToPosition(at)
        // After a scroll or a list update the holder can still be bound to another item, so the
        // wait holds until it shows name.
        return await { (recycler.findViewHolderForAdapterPosition(at) as EQPresetAdapter.ViewHolder?)?.takeIf { it.listItem.eqPreset.name == name } }
    }

    /**
     * Tabs by index: 0 is All, 1 is Custom and 2 is Sonar, as the labels test shows.
     */
    private fun EQPresetFragment.tab(index: Int) = requireView().findViewById<TabLayout>(R.id.device_eq_presets_tab_layout).getTabAt(index)!!.select()

    /**
     * With submit false only the text changes, which is enough for the list to filter.
     */
    private fun EQPresetFragment.search(query: String) = requireView().findViewById<SearchView>(R.id.device_eq_presets_search_view).setQuery(query, false)

    /** A finger drags [row] across most of the list's width and lets go. */
    private fun EQPresetFragment.swipe(row: View, toRight: Boolean) {
        // The finger starts 5 px from one edge and moves ten steps of 8% of the width. On a 1000
        // px list a right swipe goes from 5 to 805.
        val y = row.top + row.height / 2f
        var x = if (toRight) 5f else recycler.width - 5f
        val down = SystemClock.uptimeMillis()
        // All events share the down time, so the recycler reads them as one gesture.
        fun touch(action: Int) = recycler.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN)
        repeat(10) {
            x += (if (toRight) 1 else -1) * recycler.width * 0.08f
            touch(MotionEvent.ACTION_MOVE)
            // Drawing into an off-screen bitmap after each move gives anything that updates while
            // drawing a frame for every step.
            recycler.draw(Canvas(Bitmap.createBitmap(recycler.width, recycler.height, Bitmap.Config.ARGB_8888)))
        }
        touch(MotionEvent.ACTION_UP)
    }

    /** The long name the Nova Elite stores from its last 2.4 GHz EQ set (0x1B: slot, short name, long name, ...). */
    private fun NovaEliteStandIn.twoFourGhzEq() = values[0x1B]?.copyOfRange(7, 68)?.let { String(it).trimEnd('\u0000') }

    /** The app's eq_presets table. */
    private val dao by lazy { launcher().databaseService.database.eqPresetsDao() }

    /**
     * Looks up one row of the SPEAKER peripheral by name and custom flag, or null when there is
     * none.
     */
    private fun speaker(name: String, custom: Boolean) = dao.getEQPresetByName(name, custom, EQPresetPeripheralDevice.SPEAKER)

    @Test
    fun tappingAPresetAppliesItAndMarksIt() {
        val headset = Nova7StandIn()
        val list = nova7(headset) { onSpeakerEqualizerButtonClicked() }
        val stored = dao.getAllEQPresetsForPeripheral(EQPresetPeripheralDevice.SPEAKER)
        // The list shows the stored speaker presets in the DAO's order once all of them are
        // listed.
        assertEquals(stored.map { it.name }, shown(stored.size))
        // Flat is the checked preset when the list opens.
        assertEquals(View.VISIBLE, list.row("Flat").checkmark.visibility)
        list.row("Music: Rock").container.performClick()
        await { headset.values[0x927] } // filters, name, commit
        assertArrayEquals(byteArrayOf(0, 3), headset.values.getValue(0x933).copyOf(2)) // the 2.4 GHz EQ's last filters
        // The checkmark moves only after the headset has answered, so the test waits for it.
        await { list.row("Music: Rock").checkmark.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun tabsAndSearchFilterTheList() {
        val list = novaElite(microphone = true)
        assertEquals(9, shown().size) // eight built-in presets and the headset's custom one
        list.tab(1)
        assertEquals(listOf("CUSTOM"), shown(1))
        list.tab(2)
        // The Sonar tab shows eight presets, none of them the custom one.
        assertFalse("CUSTOM" in shown(8))
        list.tab(0)
        // Search applies within the All tab; "broad" keeps the two Broadcast presets, and clearing
        // it brings back all nine.
        list.search("broad")
        assertEquals(listOf("Broadcast High Pitch", "Broadcast Low Pitch"), shown(2))
        list.search("")
        shown(9)
    }

    @Test
    fun swipeFavouritesAndTheStarUnfavourites() {
        val list = novaElite()
        val row = list.row("AION")
        // A left-to-right swipe marks the row as a favourite in the table.
        list.swipe(row.itemView, toRight = true)
        await { speaker("AION", false)?.takeIf { it.isFavorite } }
        // The star on the favourites copy of the row clears the flag. The list then drops that
        // copy, which the last wait checks.
        list.row("AION", favourites = true).favoriteButton.performClick()
        await { speaker("AION", false)?.takeIf { !it.isFavorite } }
        await { listState.listItems.none { it.section is FavoritePresets && it.eqPreset.name == "AION" }.takeIf { it } }
    }

    @Test
    fun deletingTheActiveCustomPresetAppliesFlat() {
        val headset = NovaEliteStandIn()
        val list = novaElite(headset)
        list.row("CUSTOM").container.performClick()
        await { headset.twoFourGhzEq()?.takeIf { it == "CUSTOM" } }
        await { list.row("CUSTOM").checkmark.takeIf { it.visibility == View.VISIBLE } }
        val delete = await { // the swipe shows it; the list rebinding its rows as the headset answers can hide it again
            // If the delete button is hidden, the row is swiped leftwards and null is returned, so
            // await swipes again until the button shows.
            list.row("CUSTOM").run { deleteButton.takeIf { it.visibility == View.VISIBLE } ?: null.also { list.swipe(itemView, toRight = false) } }
        }
        delete.performClick()
        await { headset.twoFourGhzEq()?.takeIf { it == "Flat" } }
        // The preset is gone for the 2.4 GHz speaker as well as from the list.
        assertNull(presets.getEQPresetByName("CUSTOM", true, SPEAKER_24GHZ))
        await { shown().takeIf { "CUSTOM" !in it } }
    }

    @Test
    fun aNameBeyondAsciiReachesTheNovaEliteWhole() {
        // values[0x18] gets two zero bytes, then Café in a 6-byte field and in a 61-byte field.
        val headset = NovaEliteStandIn().apply { values[0x18] = ByteArray(2) + name("Café", 6) + name("Café", 61) }
        novaElite(headset).row("Café").container.performClick()
        await { headset.twoFourGhzEq()?.takeIf { it == "Café" } }
    }

    @Test
    fun customPresetTheHeadsetReportsIsImportedOnce() {
        val headset = Nova7StandIn().apply { values[0x9A6] = bytes(0, 1) + name("My Mix", 16) } // every EQ reports it
        val list = nova7(headset) { onSpeakerEqualizerButtonClicked() }
        list.tab(1)
        assertEquals(listOf("My Mix"), shown(1)) // read for 2.4 GHz and Bluetooth, stored once
        assertEquals(View.VISIBLE, list.row("My Mix").checkmark.visibility)
        // The headset reports the preset for each EQ, yet the microphone table holds a single My
        // Mix row.
        assertEquals(1, dao.getAllEQPresets().count { it.name == "My Mix" && it.peripheralDevice == EQPresetPeripheralDevice.MICROPHONE })
    }

    @Test
    fun learnMoreOpensItsPage() {
        val list = nova7 { onMicEqualizerButtonClicked() }
        list.tab(1) // no custom microphone preset
        // isShown also requires every ancestor to be visible, so the wait holds until the empty
        // view really appears.
        val learnMore = await { list.requireView().findViewById<View>(R.id.device_eq_presets_no_custom_eq_learn_more_button).takeIf { it.isShown } }
        learnMore.performClick()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://help.vendor.example/articles/create-custom-equalizer-preset", page.dataString)
    }

    // The rules under the jobs.

    @Test
    fun searchMatchesLettersIgnoringCasePunctuationAndSpaces() {
        novaElite()
        val all = shown()
        // Calls the service's search directly on parametric presets built from the listed names
        // and returns the names it keeps.
        fun search(query: String) = presets.search(all.map { EQPresetParametric(name = it, isCustom = false, sonarPresetModel = "") }, query).map { it.name }
        assertEquals(listOf("CS:GO by FaZe"), search("csgo"))
        assertEquals(listOf("Music: Hip-Hop/Rap"), search("HIPHOP RAP"))
        assertEquals(all, search(" - ")) // only punctuation: all match
        assertEquals(all, search("*")) // no pattern can be made: the list is kept whole
    }

    @Test
    fun tabsSplitCustomFromBuiltInAndSearchStaysInTheTab() {
        val list = novaElite()
        val tabs = list.requireView().findViewById<TabLayout>(R.id.device_eq_presets_tab_layout)
        // With nine presets the labels are All (9), Custom (1) and Sonar (8), the Sonar count
        // being all minus the one custom preset.
        assertEquals(listOf("All (${shown().size})", "Custom (1)", "Sonar (${shown().size - 1})"), (0..2).map { tabs.getTabAt(it)!!.text })
        list.tab(1)
        list.search("flat")
        // Searching "flat" in the Custom tab leaves no rows and raises the custom empty view.
        await { listState.run { listItems.isEmpty() && shouldShowEmptyViewForCustomPresets }.takeIf { it } }
        list.tab(2)
        assertEquals(listOf("Flat"), shown(1))
        assertEquals(listOf("Flat"), listState.listItems.filter { it.section is FavoritePresets }.map { it.eqPreset.name }) // favourites above
    }

    @Test
    fun importKeepsBuiltInPresetsAndSkipsListedNames() {
        novaElite()
        val flat = speaker("Flat", false)!!
        presets.importEQ(EQPresetParametric(name = "Flat", isCustom = false, sonarPresetModel = "{}"), SPEAKER_24GHZ)
        assertEquals(flat.data, speaker("Flat", false)!!.data) // a built-in preset stays as stored
        presets.importEQ(EQPresetParametric(name = "Helldivers 2", isCustom = false, sonarPresetModel = "{}"), SPEAKER_24GHZ)
        // A built-in import whose name is on the skip list stores nothing.
        assertNull(speaker("Helldivers 2", false))
        presets.importEQ(EQPresetParametric(name = "Helldivers 2", isCustom = true, sonarPresetModel = "{}"), SPEAKER_24GHZ)
        assertEquals("{}", speaker("Helldivers 2", true)!!.data) // a custom one of a listed name is taken
        val custom = speaker("CUSTOM", true)!!
        presets.importEQ(EQPresetParametric(name = "CUSTOM", isCustom = true, sonarPresetModel = "{\"x\":1}"), SPEAKER_24GHZ)
        assertEquals(custom.id to "{\"x\":1}", speaker("CUSTOM", true)!!.let { it.id to it.data }) // a custom one is updated in place
    }

    @Test
    fun onlyCustomPresetsAreDeletedAndOnlyTheActiveOneBringsBackFlat() {
        val headset = NovaEliteStandIn()
        val list = novaElite(headset)
        // Built-in rows refuse a right-to-left swipe, so they never show a delete button.
        assertFalse(list.row("Flat").canSwipe(SwipeGestureDirection.RIGHT_TO_LEFT))
        assertTrue(list.row("CUSTOM").canSwipe(SwipeGestureDirection.RIGHT_TO_LEFT))
        // Deleting a built-in preset through the service leaves its row in the table.
        presets.deleteEQPreset(presets.getEQPresetByName("Flat", false, SPEAKER_24GHZ)!!)
        assertNotNull(speaker("Flat", false))
        list.row("CUSTOM").deleteButton.performClick() // not the active one
        // The deleted custom preset was not active, so the list drops it without any EQ being
        // written to the headset.
        await { shown().takeIf { "CUSTOM" !in it } }
        assertNull(headset.values[0x1B]) // nothing applied
    }
}
