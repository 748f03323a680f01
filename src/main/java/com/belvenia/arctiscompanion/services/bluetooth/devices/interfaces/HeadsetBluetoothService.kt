/*
 * Joins the device connection and firmware contracts for a headset, adding inactivity timer and
 * factory reset hooks.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

import com.belvenia.arctiscompanion.models.device.HeadsetState

interface HeadsetBluetoothService : DeviceBluetoothService, FirmwareService {
    override var headsetState: HeadsetState
    var inactivityTimerDescription: String
    fun saveProfile() {
        // Skips tracking until onDeviceConnected has set oldState.
        if (oldState != null)
            trackDeviceSettingsChanged()
    }
    suspend fun setInactivityTimerFromDropdown(position: Int)
    fun factoryReset()
}
