package com.belvenia.arctiscompanion.activities

import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.widget.Button
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.bluetoothPermissions
import com.belvenia.arctiscompanion.launch
import com.belvenia.arctiscompanion.nextStartedClass
import com.belvenia.arctiscompanion.setBluetoothPermissions
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** Launches the landing screen, answers its permission request with [answer] and taps Pair. */
    private fun pairAfterAnswer(vararg answer: Int): String? {
        val main = launch<MainActivity>()
        val request = shadowOf(main).lastRequestedPermission
        assertArrayEquals(bluetoothPermissions, request.requestedPermissions)
        val permissions = if (answer.isEmpty()) emptyArray() else request.requestedPermissions
        main.onRequestPermissionsResult(request.requestCode, permissions, answer)
        main.findViewById<Button>(R.id.pairButton).performClick()
        return main.nextStartedClass()
    }

    // The first launch asks for the Bluetooth permissions; granted, Pair opens the model list.
    @Test
    fun grantedPermissionsLetPairOpenTheDeviceSelection() {
        assertEquals(ConnectDeviceSelectionActivity::class.java.name, pairAfterAnswer(PERMISSION_GRANTED, PERMISSION_GRANTED))
    }

    // Denied, Pair opens the permission-denied screen.
    @Test
    fun deniedPermissionsSendPairToThePermissionDeniedScreen() {
        assertEquals(PermissionDeniedActivity::class.java.name, pairAfterAnswer(PERMISSION_DENIED, PERMISSION_DENIED))
    }

    // An interrupted request (empty arrays) leaves the button as it was: not yet live.
    @Test
    fun interruptedRequestLeavesThePairButtonAsItWas() {
        assertNull(pairAfterAnswer())
    }

    // Permissions granted before the launch: no request, Pair is live at once.
    @Test
    fun alreadyGrantedPermissionsAreNotAskedAgain() {
        setBluetoothPermissions(true)
        val main = launch<MainActivity>()
        assertNull(shadowOf(main).lastRequestedPermission)
        main.findViewById<Button>(R.id.pairButton).performClick()
        assertEquals(ConnectDeviceSelectionActivity::class.java.name, main.nextStartedClass())
    }

    // A registered headset: straight to the connection screen, the landing screen finishes.
    @Test
    fun registeredDeviceOpensTheConnectionScreenAndFinishes() {
        launch<MainActivity>().connectedDevicesService.upsertConnectedDevice("2be171de-d859-4f21-b54c-74ecbf3199bb", "AA:BB:CC:DD:EE:FF")
        val main = launch<MainActivity>()
        assertEquals(DeviceConnectionActivity::class.java.name, main.nextStartedClass())
        assertTrue(main.isFinishing)
        assertNull(shadowOf(main).lastRequestedPermission)
    }
}
