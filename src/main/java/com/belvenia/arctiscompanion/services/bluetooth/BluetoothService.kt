/*
 * Defines the contract for a headset Bluetooth service. It extends the shared device-connection
 * interface with a LiveData of HeadsetState, a connection-state flow, reconnect and disconnect
 * calls, and a GATT connection-state callback. getCurrentlySetEQ is the one method with a body. It
 * turns the LiveData into a Flow and maps each HeadsetState to the preset for the given
 * peripheral, so collectors get the preset again whenever the state changes.
 */
package com.belvenia.arctiscompanion.services.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow

import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import com.belvenia.arctiscompanion.device_registration.BluetoothDeviceConnectionService
import com.belvenia.arctiscompanion.eq_presets.EQPreset
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.getCurrentPreset

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

interface BluetoothService : BluetoothDeviceConnectionService {

    /**
     * getCurrentlySetEQ reads from this, so implementations must post state updates here for the
     * EQ flow to change.
     */
    val liveData: MutableLiveData<HeadsetState>
    override val connectionStateFlow: StateFlow<BluetoothConnectionState>

    override var btDevice: BluetoothDevice?

    override var isInitialized: ObservableBoolean

    override fun initializeAndConnectToDevice(device: BluetoothDevice): Boolean
    fun reconnectToDevice(): Boolean

    fun disconnectDevice()
    fun setState(newState: BluetoothConnectionState)
    fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int)

    fun getCurrentlySetEQ(eqPresetPeripheral: EQPresetPeripheral): Flow<EQPreset?> {
        return liveData.asFlow().map { headsetState ->
            headsetState.getCurrentPreset(eqPresetPeripheral)
        }
    }

    override fun destroy()

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Messages {
        companion object {
            /**
             * Message code for a connection-state change, with value 0.
             */
            var CONNECTION_STATE_HAS_CHANGED : Int = 0x00
        }
    }
}
