/*
 * Contract for one supported device model: its selection and pairing screen content, the Bluetooth
 * names it accepts, a connection service factory and its config screen Intent.
 */
package com.belvenia.arctiscompanion.device_registration

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent

interface SupportedDevice {
    val selectDeviceSelectionScreenData: SelectDeviceSelectionScreenData
    val pairingTutorialScreenData: PairingTutorialScreenData
    /**
     * SupportedDevicesProvider matches against these by exact, case-sensitive equality.
     */
    val bluetoothDeviceNamesThatCanBeConnectedTo: List<String>
    fun getBluetoothService(btDevice: BluetoothDevice): BluetoothDeviceConnectionService
    fun getDeviceConfigScreenIntent(context: Context): Intent
}
