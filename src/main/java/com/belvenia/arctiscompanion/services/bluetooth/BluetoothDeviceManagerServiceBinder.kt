/*
 * Binder returned by BluetoothDeviceManagerService.onBind, giving bound callers that service
 * instance directly.
 */
package com.belvenia.arctiscompanion.services.bluetooth

import android.os.Binder

class BluetoothDeviceManagerServiceBinder(service: BluetoothDeviceManagerService) : Binder() {
    private var mService: BluetoothDeviceManagerService = service

    fun getService(): BluetoothDeviceManagerService {
        return mService
    }
}
