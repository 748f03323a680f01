package com.belvenia.arctiscompanion.activities

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothStateReceiver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class BluetoothActivity : Hilt_BluetoothActivity(), BluetoothStateReceiver.BroadcastReceiverListener {

    private lateinit var mBluetoothStateReceiver: BroadcastReceiver
    private var mBtAdapter: BluetoothAdapter? = null

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * result API requires. A refused request is remembered so resuming does not ask again.
     */
    private val startBTIntentResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            this.onBluetoothEnabled()
        } else {
            mBtEnableRefused = true
        }
    }

    private var mBtEnableRefused = false

    /**
     * LifeCycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()

        // When the Bluetooth state changes during pause, let this activity continue in
        // BluetoothActivity.onBluetooth*
        val btFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Registered here and unregistered in onPause so the two always pair. The receiver is
        // built in init() from onCreate, so it is set before the first resume.
        registerReceiver(mBluetoothStateReceiver, btFilter)

        // If Bluetooth is off, ask the user to turn it on
        checkEnableBt()
    }

    override fun onPause() {
        super.onPause()

        // Stop listening for BT changes on pause.
        unregisterReceiver(mBluetoothStateReceiver)
    }

    /**
     * Bluetooth Settings
     */
    private val isBluetoothDisabled : Boolean
        get() = mBtAdapter == null || !mBtAdapter!!.isEnabled()

    override fun onBluetoothDisabled() {
        mBtEnableRefused = false
        checkEnableBt()
    }


    /**
     * Init
     */
    protected fun init() {
        val btManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        mBtAdapter = btManager.getAdapter()
        mBluetoothStateReceiver = BluetoothStateReceiver(this)
    }

    private fun checkEnableBt() {
        // A null adapter means the device has no Bluetooth, and it counts as disabled, so the
        // enable request is launched in that case too, but not again after the user refused it.
        if (isBluetoothDisabled) {
            if (mBtEnableRefused) return
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            this.startBTIntentResult.launch(enableBtIntent)
            // Runs as soon as the request opens, before the user answers.
            onBluetoothIntentLaunch()
        } else {
            mBtEnableRefused = false
            onBluetoothEnabled()
        }
    }

    open fun onBluetoothIntentLaunch() {
        // meant to be overridden
    }

    /**
     * Can run repeatedly: on every resume while Bluetooth is on, and again from the enable-request
     * result.
     */
    override fun onBluetoothEnabled() {
        // meant to be overridden
    }
}
