package com.belvenia.arctiscompanion.device_registration

import android.bluetooth.BluetoothDevice
import androidx.databinding.ObservableBoolean
import kotlinx.coroutines.flow.StateFlow

/**
 * There are two separate state streams. connectionStateFlow carries the link state.
 * connectionState carries ConnectionStep values and may hold null. btDevice is null until a
 * device is set.
 */
interface BluetoothDeviceConnectionService {

    /** Initialize a connection to the [device] and returning the operation status as a [Boolean] */
    fun initializeAndConnectToDevice(device: BluetoothDevice): Boolean

    /** Destroy any active connection and connection states */
    fun destroy()

    /** Return an [ObservableBoolean] indicating if the service has been initialized */
    val isInitialized: ObservableBoolean

    /** Return the current connection state in a [StateFlow] of type [BluetoothConnectionState] */
    val connectionStateFlow: StateFlow<BluetoothConnectionState>

    /**
     * Returns the current connection state of the device in a [StateFlow] of type [ConnectionStep]
     */
    val connectionState: StateFlow<ConnectionStep?>

    /**
     * The current bluetooth device connection that is used by the service
     */
    var btDevice: BluetoothDevice?
}
