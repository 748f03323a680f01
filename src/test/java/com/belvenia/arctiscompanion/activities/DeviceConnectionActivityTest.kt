package com.belvenia.arctiscompanion.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import com.belvenia.arctiscompanion.standins.NovaEliteStandIn
import com.belvenia.arctiscompanion.standins.StandIns
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs B1–B4: DeviceConnectionActivity finds a bonded stand-in headset and opens its model's screen. */
@RunWith(RobolectricTestRunner::class)
class DeviceConnectionActivityTest {

    @Test
    fun novaEliteReachesItsScreen() {
        StandIns.host()
        StandIns.bond(NovaEliteStandIn())
        val activity = Robolectric.buildActivity(DeviceConnectionActivity::class.java).setup().get()
        val screen = await { shadowOf(activity).nextStartedActivity }
        assertEquals(NovaEliteActivity::class.java.name, screen.component?.className)
    }
}

/** Runs the main looper in 100 ms steps of virtual time until [probe] gives a value. */
fun <T> await(seconds: Int = 20, probe: () -> T?): T {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        probe()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("nothing after $seconds s")
}
