package com.belvenia.arctiscompanion.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.standins.Nova7StandIn
import com.belvenia.arctiscompanion.standins.NovaEliteStandIn
import com.belvenia.arctiscompanion.standins.StandInHeadset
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

    private fun connect(headset: StandInHeadset): DeviceConnectionActivity {
        StandIns.host()
        StandIns.bond(headset)
        return Robolectric.buildActivity(DeviceConnectionActivity::class.java).setup().get()
    }

    private fun reaches(headset: StandInHeadset, screen: Class<*>) {
        val activity = connect(headset)
        assertEquals(screen.name, await { shadowOf(activity).nextStartedActivity }.component?.className)
    }

    @Test
    fun novaEliteReachesItsScreen() = reaches(NovaEliteStandIn(), NovaEliteActivity::class.java)

    @Test
    fun nova7ReachesItsScreen() = reaches(Nova7StandIn(), Nova7Activity::class.java)

    @Test
    fun firstGenerationNova7WithOldFirmwareGetsTheFirmwareGate() {
        val activity = connect(Nova7StandIn(oldFirmware = true))
        await { activity.binding.connectionUpdateFirmwareButton.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(activity.getString(R.string.general_firmwareOutOfDate), activity.binding.tvConnectionTitle.text)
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
