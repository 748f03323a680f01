package com.belvenia.arctiscompanion

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belvenia.arctiscompanion.activities.ConnectDeviceSelectionActivity
import com.belvenia.arctiscompanion.activities.DeviceConnectionActivity
import com.belvenia.arctiscompanion.activities.MainActivity
import com.belvenia.arctiscompanion.services.analytics.AnalyticsServiceImpl
import com.belvenia.arctiscompanion.standins.StandInHeadset
import com.belvenia.arctiscompanion.standins.StandIns
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.checkSettings
import com.segment.analytics.kotlin.core.platform.plugins.StartupQueue
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Shared by the tests: the manifest's application, as Robolectric starts it for each test. */
val app: SentryApplication get() = ApplicationProvider.getApplicationContext()

/** The runtime permissions the screens ask for (targetSdk 34 on API 35). */
val bluetoothPermissions = arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)

fun setBluetoothPermissions(granted: Boolean) = shadowOf(app).run {
    if (granted) grantPermissions(*bluetoothPermissions) else denyPermissions(*bluetoothPermissions)
}

fun setBluetoothOn(on: Boolean) = shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(on)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Builds the real activity from its intent and runs it to resumed. */
inline fun <reified T : Activity> launch(intent: Intent = Intent(app, T::class.java)): T =
    Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }

/** The class name of the next activity this one started, if any. */
fun Activity.nextStartedClass(): String? = shadowOf(this).nextStartedActivity?.component?.className

/** The app's connection screen, set up with [headset] bonded to the stand-in host. */
fun connect(headset: StandInHeadset): ActivityController<DeviceConnectionActivity> {
    StandIns.host()
    StandIns.bond(headset)
    return Robolectric.buildActivity(DeviceConnectionActivity::class.java).setup()
}

/** The intent of the device screen that the connection screen opens for [headset]. */
fun screenIntent(headset: StandInHeadset): Intent =
    connect(headset).get().let { connection -> await { shadowOf(connection).nextStartedActivity } }

/** Presses the positive button of the alert dialog shown last, once there is one. */
fun confirmLatestDialog() =
    await { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

/** The launcher activity, for the services its Hilt injector hands it. */
fun launcher(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Runs main-looper work until [done] holds, giving background (IO, Segment) threads time. */
fun waitFor(seconds: Int = 60, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not met in ${seconds}s" }
        Thread.sleep(20)
    }
}

/** The first non-null value [get] gives while [waitFor] runs. */
fun <T : Any> awaited(get: () -> T?): T {
    var value: T? = null
    waitFor { get().also { value = it } != null }
    return value!!
}

/** What a Segment client has queued for upload under its write key (its disk queue). */
fun segmentQueue(writeKey: String): String =
    app.getDir("segment-disk-queue", Context.MODE_PRIVATE).listFiles().orEmpty()
        .filter { it.name.startsWith(writeKey) }.joinToString("\n") { runCatching { it.readText() }.getOrDefault("") } // Segment renames a file it finishes

/**
 * Waits until both Segment clients pass events straight on. An event tracked just as a client replays
 * its start-up queue can stay there, and Segment's threads can hand that queue the client's running
 * states out of order, which leaves it closed while the client runs: a settings check, as the app's
 * return to the foreground makes, opens it again.
 */
fun awaitSegmentStarted() {
    fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
    val clients = listOf("anonymousAnalytics", "personalizedAnalytics")
        .map { (app.analyticsService as AnalyticsServiceImpl).field(it).field("analytics") as Analytics }
    var checked = System.currentTimeMillis()
    waitFor {
        val closed = clients.filterNot { (it.find(StartupQueue::class)!!.field("started") as AtomicBoolean).get() }
        if (System.currentTimeMillis() - checked > 3000) {
            checked = System.currentTimeMillis()
            closed.forEach { it.analyticsScope.launch(it.analyticsDispatcher) { it.checkSettings() } }
        }
        closed.isEmpty()
    }
}

/** The properties of the event the anonymous Segment client queued under [name]; Segment's own threads may take a while. */
fun queuedEvent(name: String) = await(60) { segmentEvent(app.appConfigService.anonymousAnalyticsWriteKey, name) }

/** The properties of the first event named [name] in a Segment client's queue, or null if none is queued. */
fun segmentEvent(writeKey: String, name: String): String? {
    val queue = segmentQueue(writeKey)
    val at = queue.indexOf("\"event\":\"$name\"").takeIf { it >= 0 } ?: return null
    return queue.substring(queue.lastIndexOf("{\"properties\":", at), at)
}

/** One value of a table's key/value row, read with a bound parameter. */
fun storedValue(table: String, key: String): String? =
    launcher().databaseService.getSqlDatabase()!!.query("SELECT value FROM $table WHERE `key` = ?", arrayOf(key))
        .use { if (it.moveToFirst()) it.getString(0) else null }

/** Lets posted and background work (a fragment's IO read, say) run for a moment. */
fun settle() = repeat(20) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }

/** The app's LoggingService, as injected into the device-selection screen. */
fun loggingService(): LoggingService =
    Robolectric.buildActivity(ConnectDeviceSelectionActivity::class.java).setup().get().loggingService

/** Runs the main looper in 100 ms steps of virtual time until [probe] gives a value. */
fun <T> await(seconds: Int = 20, step: Duration = Duration.ofMillis(100), probe: () -> T?): T {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        probe()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("nothing after $seconds s")
}

/** The view of the dialog fragment (a bottom sheet) this screen shows under [tag], once it has one. */
fun FragmentActivity.sheet(tag: String): View =
    await { (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view }

/** The item view at [position] of the list [id] inside [list], once it is bound. */
fun row(list: View, id: Int, position: Int): View =
    await { list.findViewById<RecyclerView>(id).findViewHolderForAdapterPosition(position)?.itemView }
