/*
 * Binder for bound clients that hands back the DeviceBluetoothService it was built with. This
 * gives callers in the same process direct access to that service.
 */
package com.belvenia.arctiscompanion.services.bluetooth

import android.os.Binder

import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.DeviceBluetoothService

class ServiceBinder(service: DeviceBluetoothService) : Binder() {
    var mService : DeviceBluetoothService

    init {
        mService = service
    }

    fun getService(): DeviceBluetoothService {
        return mService
    }
}
