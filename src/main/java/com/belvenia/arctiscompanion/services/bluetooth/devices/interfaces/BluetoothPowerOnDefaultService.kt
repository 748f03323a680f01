/*
 * Contract for changing the Bluetooth power-on default; the setter suspends, so it must be called
 * from a coroutine, and the contract also exposes HeadsetState, its LiveData and saveProfile.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

import androidx.lifecycle.MutableLiveData
import com.belvenia.arctiscompanion.models.device.BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.models.device.HeadsetState

interface BluetoothPowerOnDefaultService {
    val liveData: MutableLiveData<HeadsetState>
    var headsetState: HeadsetState
    suspend fun setBluetoothPowerOnDefault(enabled: BluetoothPowerOnDefault)
    fun saveProfile()
}
