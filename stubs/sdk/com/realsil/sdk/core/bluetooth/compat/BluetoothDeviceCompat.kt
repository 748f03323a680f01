// Stand-in for the Realtek core SDK (not served by any registry): bonding helper.
package com.realsil.sdk.core.bluetooth.compat

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

object BluetoothDeviceCompat {
    /** Starts bonding; the transport is that of the link the caller will open (BR/EDR here). */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun createBond(device: BluetoothDevice, transport: Int): Boolean = device.createBond()
}
