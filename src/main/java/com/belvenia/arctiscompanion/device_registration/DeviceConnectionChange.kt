/*
 * Pairs a Bluetooth device with whether it just connected or disconnected.
 */
package com.belvenia.arctiscompanion.device_registration

import android.bluetooth.BluetoothDevice

data class DeviceConnectionChange(val device: BluetoothDevice, val state: DeviceConnectionStateChange)
