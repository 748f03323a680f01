package com.belvenia.arctiscompanion.device_registration

import android.bluetooth.BluetoothDevice
import androidx.databinding.ObservableBoolean
import kotlinx.coroutines.flow.StateFlow

/**
 * There are two separate state streams. getConnectionStateFlow carries the link state.
 * getConnectionState carries ConnectionStep values and may hold null. getBtDevice has a non-null
 * return type, so callers get a device without a null check.
 */
interface BluetoothDeviceConnectionService {

    /** Initialize a connection to the [device] and returning the operation status as a [Boolean] */
    fun initializeAndConnectToDevice(device: BluetoothDevice): Boolean

    /** Destroy any active connection and connection states */
    fun destroy()

    /** Return an [ObservableBoolean] indicating if the service has been initialized */
    fun isInitialized(): ObservableBoolean

    /** Return the current connection state in a [StateFlow] of type [BluetoothConnectionState] */
    fun getConnectionStateFlow(): StateFlow<BluetoothConnectionState>

    /**
     * Returns the current connection state of the device in a [StateFlow] of type [ConnectionStep]
     */
    fun getConnectionState(): StateFlow<ConnectionStep?>

    /**
     * Setter for the current bluetooth device connection that is used by the service
     *
     * @param value the [BluetoothDevice] that is set as current device
     */
    fun setBtDevice(value: BluetoothDevice)

    /**
     * Getter for the current bluetooth device connection that is used by the service
     *
     * @return the current [BluetoothDevice] set as current device
     */
    fun getBtDevice(): BluetoothDevice
}
