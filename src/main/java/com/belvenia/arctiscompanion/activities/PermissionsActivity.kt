package com.belvenia.arctiscompanion.activities

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.util.log.LoggingService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Base of the app's Bluetooth screens. On every resume it makes sure the Bluetooth runtime
 * permissions are granted, then that Bluetooth is on, and reports each outcome to the subclass
 * through the onBluetooth* callbacks.
 */
@AndroidEntryPoint
abstract class PermissionsActivity : Hilt_PermissionsActivity() {

    @Inject
    open lateinit var loggingService: LoggingService

    abstract val analyticsService: AnalyticsService

    open val TAG: String = "PermissionsActivity"

    /** True once the user refused the Bluetooth permissions; cleared when they are granted. */
    var permissionsFailure: Boolean = false
        private set

    val bluetoothEnabled: Boolean
        get() = (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter?.isEnabled == true

    // A refused enable request is not repeated by this screen; the disabled screen takes over.
    private var bluetoothRequestPending = false
    private var bluetoothRequestRefused = false

    private val bluetoothPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        } else {
            arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }

    private val permissionsRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        permissionsFailure = results.isEmpty() || results.containsValue(false)
        if (permissionsFailure) loggingService.info(TAG, "Bluetooth permissions denied")
    }

    private val bluetoothEnableRequest = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        bluetoothRequestPending = false
        if (result.resultCode == RESULT_OK) {
            onBluetoothRequestSuccess()
        } else {
            bluetoothRequestRefused = true
            onBluetoothRequestFailure()
        }
    }

    override fun onResume() {
        super.onResume()
        val granted = bluetoothPermissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!granted) {
            if (!permissionsFailure) permissionsRequest.launch(bluetoothPermissions)
            return
        }
        permissionsFailure = false
        if (bluetoothEnabled) {
            bluetoothRequestRefused = false
            onBluetoothInitialized()
        } else if (!bluetoothRequestPending && !bluetoothRequestRefused) {
            bluetoothRequestPending = true
            bluetoothEnableRequest.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    /** Permissions are granted and Bluetooth is on. */
    protected open fun onBluetoothInitialized() {
        loggingService.debug(TAG, "Bluetooth permissions granted and Bluetooth on")
    }

    /** The user turned Bluetooth on from the system request. */
    protected open fun onBluetoothRequestSuccess() {
        loggingService.debug(TAG, "Bluetooth turned on by the user")
    }

    /** The user refused to turn Bluetooth on. */
    protected open fun onBluetoothRequestFailure() {
        openBluetoothDisabledActivity()
    }

    protected open fun openBluetoothDisabledActivity() {
        startActivity(Intent(this, BluetoothDisabledActivity::class.java))
    }

    fun openDeniedActivity() {
        startActivity(Intent(this, PermissionDeniedActivity::class.java))
    }
}
