package com.belvenia.arctiscompanion

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belvenia.arctiscompanion.activities.ConnectDeviceSelectionActivity
import com.belvenia.arctiscompanion.activities.MainActivity
import com.belvenia.arctiscompanion.util.log.LoggingService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The manifest's application, as Robolectric starts it for each test. */
fun app(): SentryApplication = ApplicationProvider.getApplicationContext()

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
    app().getDir("segment-disk-queue", Context.MODE_PRIVATE).listFiles().orEmpty()
        .filter { it.name.startsWith(writeKey) }.joinToString("\n") { it.readText() }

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
