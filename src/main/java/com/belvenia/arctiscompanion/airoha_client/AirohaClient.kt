package com.belvenia.arctiscompanion.airoha_client

import android.bluetooth.BluetoothDevice
import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import kotlin.time.Duration
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for Airoha communicator
 */
interface AirohaClient {
    /**
     * StateFlow always holds a current value, so a new collector gets the latest connection state
     * at once and then each later change. A value equal to the current one is not emitted again.
     */
    val observeStatus: StateFlow<BluetoothConnectionState>

    /**
     * Connect to the device
     */
    fun connectToDevice(
        device: BluetoothDevice,
        commandHelper: AirohaDevicePayloadHelper,
        connectionListener: ConnectionListener
    )

    /**
     * Disconnect from the device
     */
    fun disconnectDevice()

    /**
     * Sends the requested command to the device and returns the response (or failure)
     * @param commandId CommandId set by the app
     * @param data Data associated with the command
     * @param timeBetweenRetry Time to wait between attempts to send the command
     * @return Command response or error
     */
    suspend fun sendCommandToDevice(
        commandId: Byte,
        data: ByteArray,
        timeBetweenRetry: Duration?
    ): Result<ByteArray>

    /**
     * Set the given listener to the implementation to receive the "Sync" data messages
     */
    fun setSyncMessageListener(listener: SyncMessageListener?)

    /**
     * Interface for notifying the client that a sync message has been received
     */
    interface SyncMessageListener {
        /**
         * Notifies the sync message listener that a sync message with the given data has been received
         */
        fun onSyncMessageReceived(commandId: Byte, data: ByteArray)
    }

    /**
     * Interface for notifying the client that a device has become connected/disconnected
     */
    interface ConnectionListener {
        /**
         * Notifies the connection listener that the device has become connected
         */
        fun onDeviceConnected(device: BluetoothDevice)

        /**
         * Notifies the connection listener that the device has become disconnected
         */
        fun onDeviceDisconnected(device: BluetoothDevice)
    }
}
