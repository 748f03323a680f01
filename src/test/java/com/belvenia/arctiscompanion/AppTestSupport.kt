package com.belvenia.arctiscompanion

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shared by the app-start tests: the manifest's application, its Bluetooth permissions and adapter. */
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
