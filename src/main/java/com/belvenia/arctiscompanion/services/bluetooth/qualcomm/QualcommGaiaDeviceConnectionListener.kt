/*
 * Callbacks through which the GAIA client reports that a device connected, or that it disconnected
 * or failed.
 */
package com.belvenia.arctiscompanion.services.bluetooth.qualcomm

import android.bluetooth.BluetoothDevice
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus

interface QualcommGaiaDeviceConnectionListener {

    fun onDeviceConnected(device: BluetoothDevice)
    fun onDisconnectOrError(device: BluetoothDevice?, error: BluetoothStatus?)
}
