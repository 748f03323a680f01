/*
 * Lets the reset screen factory-reset the active headset. The device is looked up once at
 * construction and kept only if it implements HeadsetBluetoothService. Otherwise an error is
 * logged and the confirm action does nothing.
 */
package com.belvenia.arctiscompanion.viewmodels

import androidx.lifecycle.ViewModel
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.util.log.TAG
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ResetFragmentViewModel @Inject constructor(
    private val loggingService: LoggingService, private val connectedDeviceManagerService: ConnectedDeviceManagerService
) : ViewModel() {
    companion object {
        const val TAG = "ResetFragmentViewModel"
    }

    private lateinit var headsetBluetoothService: HeadsetBluetoothService

    init {
        setupObservingDeviceStatus()
    }

    /**
     * Runs only once, from init, so a device that becomes active later is not picked up by this
     * ViewModel.
     */
    private fun setupObservingDeviceStatus() {
        val connectedDevice = connectedDeviceManagerService.currentActiveDevice
        if (connectedDevice !is HeadsetBluetoothService) {
            loggingService.error(this.TAG, "Cannot get HeadsetBluetoothService for currently connected device")
            return
        }
        headsetBluetoothService = connectedDevice
    }

    fun onFactoryResetDialogConfirm() {
        // Without a resolved service the confirmation is ignored, which avoids reading an unset
        // lateinit property that would throw.
        if (!::headsetBluetoothService.isInitialized) return
        headsetBluetoothService.factoryReset()
    }
}
