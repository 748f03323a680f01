/*
 * Name lookups over the supported device list; implementers supply only getSupportedDevices, and
 * each default method calls it again on every use.
 */
package com.belvenia.arctiscompanion.device_registration

interface SupportedDevicesProvider {

    fun getSupportedDevices(): List<SupportedDevice>

    fun getAllBluetoothDeviceNamesThatCanBeConnectedTo(): List<String>
        = getSupportedDevices().flatMap { it.bluetoothDeviceNamesThatCanBeConnectedTo }

    fun isDeviceSupported(deviceName: String): Boolean
        = deviceName in getAllBluetoothDeviceNamesThatCanBeConnectedTo()

    /**
     * When devices share a name, the first one in list order wins; returns null if none match.
     */
    fun getSupportedDeviceForBluetoothDeviceName(deviceName: String): SupportedDevice? {
        return getSupportedDevices().firstOrNull { deviceName in it.bluetoothDeviceNamesThatCanBeConnectedTo }
    }
}
