/*
 * Acts as the entry screen: onCreate reads the connected-device registry and, if it holds any
 * device, opens DeviceConnectionActivity and finishes. Otherwise onStart checks Bluetooth
 * permissions, using the connect/scan pair on Android 12+ targets or the legacy Bluetooth/admin
 * pair, and requests whichever are missing. The immediate check and onRequestPermissionsResult
 * both end in enablePairButton, which points the pair button at a connection screen or at
 * PermissionDeniedActivity. deviceList is set in onCreate and read by onStart and
 * enablePairButton, so it must be loaded before they run.
 */
package com.belvenia.arctiscompanion.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Button

import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.device_metadata.ConnectedDeviceMetadata
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService
import com.belvenia.arctiscompanion.services.database.DatabaseService

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), IMainActivity {

    @Inject
    override lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var connectedDevicesService: ConnectedDevicesService

    @Inject
    lateinit var databaseService: DatabaseService

    /**
     * Last known permission outcome, passed on to enablePairButton whenever it changes.
     */
    private var permissionsGranted: Boolean = false

    val TAG: String = "MainActivity"

    private val activity: MainActivity = this@MainActivity

    /**
     * Snapshot of the registry taken once in onCreate; later steps rely on it rather than querying
     * again.
     */
    var deviceList: List<ConnectedDeviceMetadata> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        deviceList = connectedDevicesService.getAllConnectedDevices()

        // With any registered device, the permission flow is skipped entirely and this activity is
        // closed.
        if (deviceList.isNotEmpty()) {
            val intent = Intent(this@MainActivity, DeviceConnectionActivity::class.java)
            startActivity(intent)
            finish();
        }
    }

    override fun onStart() {
        super.onStart()

        // If there are devices in the registry,
        // bypass the permission requests and go to DeviceConnectionActivity
        if(deviceList.isEmpty()) {
            checkPermissions()
        }
    }

    private fun checkPermissions() {
        val appInfo = this.applicationInfo
        // The new permissions are used only when both the running OS and the app's target SDK are
        // at S or higher; for example, an S device with an app targeting an older SDK takes the
        // legacy branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && appInfo.targetSdkVersion >= Build.VERSION_CODES.S) {
            getConnectAndScanPermissions()
        } else {
            getLegacyBTAndAdminPermissions()
        }
    }

    private fun getConnectAndScanPermissions() {
        if (
            ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            permissionsGranted = true
            enablePairButton(permissionsGranted)
        } else {
            // Request code 1 marks the connect/scan request in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
                ),
                1
            )
        }
    }

    private fun getLegacyBTAndAdminPermissions() {
        if (
            ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH)
            == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN)
            == PackageManager.PERMISSION_GRANTED
        ) {
            permissionsGranted = true
            enablePairButton(permissionsGranted)
        } else {
            // Request code 2 marks the legacy Bluetooth/admin request.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN
                ),
                2
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty permissions array, which Android delivers when a request is interrupted,
        // changes nothing and leaves the button unwired.
        if (permissions.isNotEmpty()) {
            // The decision rests on grantResults[0] alone, the first permission in the requested
            // array.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                permissionsGranted = false
                enablePairButton(permissionsGranted)
            }
            else if (requestCode == 1 || requestCode == 2) {
                permissionsGranted = true
                enablePairButton(permissionsGranted)
            }
        }
    }

    /**
     * Replaces the pair button's click listener each call, so the latest outcome wins. Granted
     * opens ConnectDeviceSelectionActivity, or DeviceConnectionActivity when deviceList is
     * non-empty; not granted opens PermissionDeniedActivity.
     */
    private fun enablePairButton(permissionsGranted: Boolean) {
        var connectActivity: Intent;

        if (permissionsGranted) {
            connectActivity = Intent(activity, ConnectDeviceSelectionActivity::class.java)

            if (deviceList.isNotEmpty()) {
                connectActivity = Intent(activity, DeviceConnectionActivity::class.java)
            }

            findViewById<Button>(R.id.pairButton).setOnClickListener {
                activity.startActivity(connectActivity)
            }
        } else {
            connectActivity = Intent(activity, PermissionDeniedActivity::class.java)
            findViewById<Button>(R.id.pairButton).setOnClickListener {
                activity.startActivity(connectActivity)
            }
        }
    }
}
