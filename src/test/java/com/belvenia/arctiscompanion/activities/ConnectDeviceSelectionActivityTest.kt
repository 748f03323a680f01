/*
 * Drives the model-selection screen under Robolectric with permissions granted and the adapter on.
 * It checks the rows, the help link, and the hand-off to the pairing tutorial and on to the
 * connection screen. Robolectric records launched activities but does not start them, so the tests
 * read the recorded intent and launch the next screen from it themselves.
 */
package com.belvenia.arctiscompanion.activities

import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.launch
import com.belvenia.arctiscompanion.nextStartedClass
import com.belvenia.arctiscompanion.setBluetoothOn
import com.belvenia.arctiscompanion.setBluetoothPermissions
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectDeviceSelectionActivityTest {

    @Before
    fun ready() {
        setBluetoothPermissions(true)
        setBluetoothOn(true)
    }

    /**
     * Set only by rows(), so every test calls rows() before reading screen.
     */
    private lateinit var screen: ConnectDeviceSelectionActivity

    /** Opens the model list and lays out all of its rows. */
    private fun rows(): List<View> {
        screen = launch()
        val list = screen.findViewById<RecyclerView>(R.id.connect_device_selection_devices_list)
        // A RecyclerView binds only the rows that fit; an exact 1080 by 20000 size makes room for
        // all of them, so the children are every row in display order.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * isShown is false for a hidden view or one under a hidden parent; returning null then lets
     * tests assert a hidden text as null.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()

    // The supported models in display order, with name, platforms, picture and the Nova 7 warning.
    @Test
    fun listsTheSupportedModelsInDisplayOrder() {
        val rows = rows()
        assertEquals(
            listOf("Arctis Nova Elite", "Arctis Nova 7", "Arctis GameBuds", "Arctis Nova 3", "Arctis Nova 5"),
            rows.map { it.text(R.id.device_selection_choice_device_name) })
        assertEquals(List(5) { "PC, Xbox, Playstation" }, rows.map { it.text(R.id.device_selection_choice_device_platform) })
        assertEquals(
            listOf(R.drawable.nova_elite_pairing, R.drawable.nova_7_pairing, R.drawable.gamebuds_device_black_pc,
                R.drawable.nova_3_device_black_pc, R.drawable.nova_5_device_black_pc),
            rows.map { shadowOf(it.findViewById<ImageView>(R.id.device_selection_choice_device_image).drawable).createdFromResId })
        assertEquals(listOf(null, "May require a firmware update", null, null, null),
            rows.map { it.text(R.id.device_selection_choice_additional_text) })
    }

    // The help link opens the supported-devices URL from app_config.properties.
    @Test
    fun helpLinkOpensTheConfiguredUrl() {
        rows()
        screen.findViewById<View>(R.id.getHelpLink).performClick()
        // nextStartedActivity removes the intent it returns, so a second read would give the next
        // intent or null.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://help.vendor.example/articles/supported-devices", opened.dataString)
    }

    // A row opens that model's pairing tutorial, whose start button opens the connection screen.
    @Test
    fun aRowOpensItsPairingTutorialWhoseStartButtonOpensTheConnectionScreen() {
        // Row 1 is the model that carries a warning, so its tutorial must show both the extra text
        // and the firmware link.
        rows()[1].findViewById<View>(R.id.device_selection_choice_wrapper).performClick()
        // Launching from the recorded intent gives the tutorial the same extras the row put there.
        val tutorial = launch<PairingTutorialActivity>(shadowOf(screen).nextStartedActivity)
        val page = tutorial.findViewById<View>(android.R.id.content)
        assertEquals(R.drawable.nova_7_pairing, shadowOf(page.findViewById<ImageView>(R.id.deviceImage).drawable).createdFromResId)
        assertEquals("Requires headset firmware 2.29.0 or newer.", page.text(R.id.tvAdditionalText))
        assertEquals("How to update firmware", page.text(R.id.tvAdditionalLink))
        page.findViewById<View>(R.id.tvAdditionalLink).performClick()
        // The link's view intent must come from the tutorial itself, not from the list screen.
        assertEquals("https://steelseri.es/firmware", shadowOf(tutorial).nextStartedActivity.dataString)
        tutorial.findViewById<View>(R.id.startPairingButton).performClick()
        assertEquals(DeviceConnectionActivity::class.java.name, tutorial.nextStartedClass())
    }

    // A model without a warning shows neither the warning nor the firmware link.
    @Test
    fun aTutorialWithoutWarningHidesItAndTheLink() {
        // Row 0 has no warning, so text() must report null for both views.
        rows()[0].findViewById<View>(R.id.device_selection_choice_wrapper).performClick()
        val tutorial = launch<PairingTutorialActivity>(shadowOf(screen).nextStartedActivity)
        val page = tutorial.findViewById<View>(android.R.id.content)
        assertEquals(listOf(null, null), listOf(page.text(R.id.tvAdditionalText), page.text(R.id.tvAdditionalLink)))
    }
}
