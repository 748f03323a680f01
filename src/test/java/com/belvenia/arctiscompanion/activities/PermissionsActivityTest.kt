/*
 * Drives the onboarding screens under Robolectric and checks what their resume-time checks start:
 * the Bluetooth enable request, the Bluetooth-disabled screen, the runtime permission request and
 * the app-settings page. Each test first sets the permission and Bluetooth state through shared
 * helpers. It then launches or resumes a screen and reads from the screen's shadow what it
 * started. Answers are fed back with receiveResult or onRequestPermissionsResult, and a pause
 * followed by resume runs the checks again. The order matters: set state, launch, answer, then
 * resume.
 */
package com.belvenia.arctiscompanion.activities

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.provider.Settings
import android.view.View
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.app
import com.belvenia.arctiscompanion.bluetoothPermissions
import com.belvenia.arctiscompanion.launch
import com.belvenia.arctiscompanion.nextStartedClass
import com.belvenia.arctiscompanion.setBluetoothOn
import com.belvenia.arctiscompanion.setBluetoothPermissions
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The permission and Bluetooth checks every onboarding screen runs on resume (PermissionsActivity). */
@RunWith(RobolectricTestRunner::class)
class PermissionsActivityTest {

    // Bluetooth off, the screen asks to turn it on; refused, it opens the Bluetooth-disabled screen.
    @Test
    fun bluetoothOffIsAskedToBeTurnedOnAndARefusalOpensTheDisabledScreen() {
        setBluetoothPermissions(true)
        setBluetoothOn(false)
        // launch takes the screen through resume, so the Bluetooth check has already run and
        // queued its request when the next line reads it.
        val screen = launch<ConnectDeviceSelectionActivity>()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)
        // Cancelling the enable request stands for the user refusing it. The screen reacts to that
        // result by starting BluetoothDisabledActivity.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(BluetoothDisabledActivity::class.java.name, screen.nextStartedClass())
    }

    // Bluetooth on: nothing is asked.
    @Test
    fun bluetoothOnAsksNothing() {
        setBluetoothPermissions(true)
        setBluetoothOn(true)
        // A null next request for a result means the resume check started nothing, because
        // permissions are granted and Bluetooth is on.
        assertNull(shadowOf(launch<ConnectDeviceSelectionActivity>()).nextStartedActivityForResult)
    }

    // The disabled screen's button asks again; once Bluetooth is on, the screen closes.
    @Test
    fun disabledScreenAsksAgainAndClosesOnceBluetoothIsOn() {
        setBluetoothPermissions(true)
        setBluetoothOn(false)
        val screen = launch<BluetoothDisabledActivity>()
        screen.findViewById<View>(R.id.enableBluetoothButton).performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)
        // Bluetooth is switched on before the result arrives, so the screen finds it on when
        // handling RESULT_OK and finishes. In the other order the check would still see it off.
        setBluetoothOn(true)
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(screen.isFinishing)
    }

    // Missing permissions are asked for; once refused they are not asked again on the next resume.
    @Test
    fun refusedPermissionsAreNotAskedAgain() {
        setBluetoothPermissions(false)
        // setup runs create, start and resume, so the permission request is already made when it
        // is read below.
        val controller = Robolectric.buildActivity(ConnectDeviceSelectionActivity::class.java).setup()
        val screen = controller.get()
        val request = shadowOf(screen).lastRequestedPermission
        assertArrayEquals(bluetoothPermissions, request.requestedPermissions)
        // -1 is PackageManager.PERMISSION_DENIED, given once for each of the two requested
        // permissions.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1, -1))
        assertTrue(screen.permissionsFailure)
        // Pausing and resuming runs the resume checks again, now with permissionsFailure set.
        controller.pause().resume()
        // assertSame passes only if no newer permission request replaced the one made at launch.
        assertSame(request, shadowOf(screen).lastRequestedPermission)
    }

    // The permission-denied screen sends the user to the app's settings and closes once granted.
    @Test
    fun permissionDeniedScreenOpensTheAppSettingsAndClosesOnceGranted() {
        setBluetoothPermissions(false)
        setBluetoothOn(true)
        val controller = Robolectric.buildActivity(PermissionDeniedActivity::class.java).setup()
        val screen = controller.get()
        screen.findViewById<View>(R.id.goSettingsButton).performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent targets this app through a URI with the package scheme and the app's
        // package name.
        assertEquals("package:${app.packageName}", settings.dataString)
        // The screen stays open while permissions are still missing.
        assertFalse(screen.isFinishing)
        // Permissions are granted behind the screen's back, and only the resume that follows sees
        // them and closes it.
        setBluetoothPermissions(true)
        controller.pause().resume()
        assertTrue(screen.isFinishing)
    }
}
