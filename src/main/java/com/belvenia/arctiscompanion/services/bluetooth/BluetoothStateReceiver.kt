/*
 * onReceive ignores every other action and maps the new-state extra to one of the two listener
 * callbacks.
 */
package com.belvenia.arctiscompanion.services.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered at runtime for BluetoothAdapter.ACTION_STATE_CHANGED; tells its listener when the
 * adapter has finished turning on or off.
 */
class BluetoothStateReceiver(private val listener: BroadcastReceiverListener) : BroadcastReceiver() {

    interface BroadcastReceiverListener {
        fun onBluetoothEnabled()
        fun onBluetoothDisabled()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
        // Intermediate states such as STATE_TURNING_ON, and the ERROR default used when the extra
        // is missing, match no branch and are ignored.
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> listener.onBluetoothEnabled()
            BluetoothAdapter.STATE_OFF -> listener.onBluetoothDisabled()
        }
    }
}
