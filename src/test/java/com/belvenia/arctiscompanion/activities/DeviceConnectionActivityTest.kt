/*
 * Runs the connection screen against headsets bonded through StandIns. It covers model routing,
 * one-time opening, late bonding, unsupported names, ACL broadcasts, lost links, silent headsets
 * and old firmware. Most tests poll with await, which advances the main looper in virtual-time
 * steps until an intent or view state appears. await throws if nothing comes within its limit, so
 * a bare await call is itself an assertion. The silent-headset test builds the view model by hand
 * on one test dispatcher.
 */
package com.belvenia.arctiscompanion.activities

import android.bluetooth.BluetoothDevice
import android.os.Looper
import android.view.View
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.await
import com.belvenia.arctiscompanion.connect
import com.belvenia.arctiscompanion.settle
import com.belvenia.arctiscompanion.standins.Nova7StandIn
import com.belvenia.arctiscompanion.standins.NovaEliteStandIn
import com.belvenia.arctiscompanion.standins.RealtekStandIn
import com.belvenia.arctiscompanion.standins.StandInHeadset
import com.belvenia.arctiscompanion.standins.StandIns
import com.belvenia.arctiscompanion.util.CoroutineDispatcherProvider
import com.belvenia.arctiscompanion.viewmodels.DeviceConnectionActivityViewModel
import java.io.DataInputStream
import java.time.Duration
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** DeviceConnectionActivity finds a bonded stand-in headset and opens its model's screen. */
@RunWith(RobolectricTestRunner::class)
class DeviceConnectionActivityTest {

    /**
     * connect bonds the headset and sets up the screen; the first recorded intent's target class
     * must be the expected model screen.
     */
    private fun reaches(headset: StandInHeadset, screen: Class<*>) {
        val activity = connect(headset).get()
        assertEquals(screen.name, await { shadowOf(activity).nextStartedActivity }.component?.className)
    }

    @Test
    fun novaEliteReachesItsScreen() = reaches(NovaEliteStandIn(), NovaEliteActivity::class.java)

    @Test
    fun nova7ReachesItsScreen() = reaches(Nova7StandIn(), Nova7Activity::class.java)

    /**
     * RealtekStandIn covers three models through its Model argument, and each must route to its
     * own screen.
     */
    @Test
    fun nova3ReachesItsScreen() = reaches(RealtekStandIn(RealtekStandIn.Model.NOVA3), Nova3Activity::class.java)

    @Test
    fun nova5ReachesItsScreen() = reaches(RealtekStandIn(RealtekStandIn.Model.NOVA5), Nova5Activity::class.java)

    @Test
    fun gameBudsReachesItsScreen() = reaches(RealtekStandIn(RealtekStandIn.Model.GAMEBUDS), GameBudsActivity::class.java)

    @Test
    fun aHeadsetInitializedAgainDoesNotOpenItsScreenTwice() {
        val activity = connect(NovaEliteStandIn()).get()
        await { shadowOf(activity).nextStartedActivity }
        settle()
        // Fires isInitialized again after the first intent was consumed and pending work settled;
        // any second intent would make the check below non-null.
        activity.connectedDeviceManagerService.currentActiveDevice!!.isInitialized.notifyChange()
        settle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun headsetTheOsReportsConnectedOpensWithoutTheProbesWait() {
        StandIns.host()
        StandIns.bond(NovaEliteStandIn(), connected = true)
        val activity = Robolectric.buildActivity(DeviceConnectionActivity::class.java).setup().get()
        // a probed headset is registered 5 s after its socket closed; the clock stands still here
        val screen = await(step = Duration.ZERO) { shadowOf(activity).nextStartedActivity }
        assertEquals(NovaEliteActivity::class.java.name, screen.component?.className)
    }

    @Test
    fun headsetBondedAfterTheFirstSearchIsFoundOnTheRetry() {
        StandIns.host()
        val activity = Robolectric.buildActivity(DeviceConnectionActivity::class.java).setup().get()
        // Bonded only after setup, so the first search saw nothing; reaching the screen shows that
        // a later retry picks the headset up.
        StandIns.bond(Nova7StandIn())
        assertEquals(Nova7Activity::class.java.name, await { shadowOf(activity).nextStartedActivity }.component?.className)
    }

    @Test
    fun withoutASupportedHeadsetItSearchesUntilCancelledThenShowsNoDeviceFound() {
        StandIns.host()
        // Only the name differs from a supported NovaEliteStandIn, so the headset must be turned
        // away on its name alone.
        StandIns.bond(NovaEliteStandIn(name = "Living Room Speaker"))
        val activity = Robolectric.buildActivity(DeviceConnectionActivity::class.java).setup().get()
        val binding = activity.binding
        // The cancel link becoming visible marks the search as running.
        await { binding.connectionCancelText.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(activity.getString(R.string.connection_searchingForYourDevice), binding.tvConnectionTitle.text)

        binding.connectionCancelText.performClick()
        // Idling runs any work the cancel click queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.connection_noDeviceFound), binding.tvConnectionTitle.text)
        assertEquals(activity.getString(R.string.connection_searchAgain), binding.connectionScanButton.text)
        listOf(binding.connectionScanButton, binding.connectionPairingGuidesButton, binding.connectionHelpLink)
            .forEach { assertEquals(View.VISIBLE, it.visibility) }
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aclBroadcastsAddAndRemoveSupportedHeadsets() {
        StandIns.host()
        // create() alone is enough to obtain the injected connectedDeviceManagerService, which the
        // test then drives with the broadcasts below.
        val devices = Robolectric.buildActivity(DeviceConnectionActivity::class.java).create().get().connectedDeviceManagerService
        val headset = NovaEliteStandIn()
        // A separate address makes this a second device; its unsupported name must keep it out of
        // connectedDevices.
        val other = NovaEliteStandIn(name = "Living Room Speaker", address = "00:11:22:33:44:99")
        StandIns.bond(headset, connected = true)
        StandIns.bond(other, connected = true)
        StandIns.broadcast(BluetoothDevice.ACTION_ACL_CONNECTED, headset)
        StandIns.broadcast(BluetoothDevice.ACTION_ACL_CONNECTED, other)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(headset.address), devices.connectedDevices.map { it.address })

        // Powering off must drop the headset from the list, leaving it empty.
        headset.powerOff()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<BluetoothDevice>(), devices.connectedDevices)
    }

    @Test
    fun headsetGoingAwayEndsItsSession() {
        val headset = NovaEliteStandIn()
        val activity = connect(headset).get()
        await { shadowOf(activity).nextStartedActivity }
        val devices = activity.connectedDeviceManagerService
        headset.powerOff()
        await { devices.takeIf { it.connectedDevices.isEmpty() && it.currentActiveDevice == null } }
    }

    @Test
    fun serialLinkDroppingWhileTheAudioStaysLinkedEndsItsSession() {
        val headset = NovaEliteStandIn()
        val activity = connect(headset).get()
        await { shadowOf(activity).nextStartedActivity }
        // With the OS still reporting the device connected, only the serial link dropping can end
        // the session.
        shadowOf(headset.device).setConnected(true)
        val devices = activity.connectedDeviceManagerService
        headset.dropLink()
        await { devices.takeIf { it.currentActiveDevice == null } }
    }

    @Test
    fun headsetThatNeverAnswersEndsInTheErrorStateAfterTheLastAttempt() {
        StandIns.host()
        // answer reads one byte and never replies, so every probe attempt waits out its timeout.
        StandIns.bond(object : StandInHeadset("Arctis Nova Elite", "00:11:22:33:44:66") {
            override fun answer(input: DataInputStream) { input.read() }
        }, connected = true)
        val host = Robolectric.buildActivity(DeviceConnectionActivity::class.java).create().get()
        // The selection screen is created only to borrow its injected supportedDevicesProvider.
        val provider = Robolectric.buildActivity(ConnectDeviceSelectionActivity::class.java).create().get().supportedDevicesProvider
        val clock = StandardTestDispatcher() // the four 15 s attempts pass in virtual time
        // Built by hand so that both the main and default dispatchers are the test clock, which
        // lets advanceUntilIdle run through every timeout.
        val viewModel = DeviceConnectionActivityViewModel(
            host.loggingService, host.connectedDeviceManagerService, host.appConfigService, host, provider,
            object : CoroutineDispatcherProvider { override val main = clock; override val default = clock },
        )
        viewModel.onResume(bluetoothEnabled = true, permissionsFailure = false)
        // Runs all scheduled work, skipping virtual time across each attempt's wait, until nothing
        // is left; uiState then holds the final error.
        clock.scheduler.advanceUntilIdle()
        val state = viewModel.uiState.value
        assertEquals(host.getString(R.string.connection_errorTitle), state.connectionTitleText)
        assertTrue(state.shouldShowContactUsButton && state.shouldShowScanButton)
    }

    @Test
    fun firstGenerationNova7WithOldFirmwareGetsTheFirmwareGate() {
        // oldFirmware makes Nova7StandIn report firmware the screen does not accept, so it must
        // show the update button and the out-of-date title.
        val activity = connect(Nova7StandIn(oldFirmware = true)).get()
        await { activity.binding.connectionUpdateFirmwareButton.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(activity.getString(R.string.general_firmwareOutOfDate), activity.binding.tvConnectionTitle.text)
    }
}

