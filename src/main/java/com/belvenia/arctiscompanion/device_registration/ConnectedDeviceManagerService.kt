/*
 * Tracks which Bluetooth devices are connected and which connection service is currently active.
 * Connect and disconnect events are published as a SharedFlow of nullable DeviceConnectionChange
 * values.
 */
package com.belvenia.arctiscompanion.device_registration

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.flow.SharedFlow

interface ConnectedDeviceManagerService {
    val currentActiveDevice: BluetoothDeviceConnectionService?
    fun addConnectedDevice(device: BluetoothDevice)
    fun removeConnectedDevice(device: BluetoothDevice): Boolean
    val connectedDevices: List<BluetoothDevice>
    fun isDeviceConnected(btDevice: BluetoothDevice): Boolean
    fun setCurrentActiveDevice(service: BluetoothDeviceConnectionService, bluetoothDevice: BluetoothDevice)
    val connectionStateFlow: SharedFlow<DeviceConnectionChange?>
}
