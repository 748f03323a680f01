/*
 * Contract for a GAIA headset connection. It covers initialisation, connecting and disconnecting a
 * device, watching the connection state as a StateFlow, subscribing to sync events by event byte,
 * and sending commands that resolve to a response payload or a failure.
 */
package com.belvenia.arctiscompanion.services.bluetooth.qualcomm

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.qualcomm.qti.gaiaclient.core.GaiaClientService
import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import kotlin.time.Duration
import kotlinx.coroutines.flow.StateFlow

interface QualcommGaiaClient {
    fun init()
    val observeStatus: StateFlow<BluetoothConnectionState>
    fun disconnectDevice()
    fun connectToDevice(
        device: BluetoothDevice,
        connectionStatusListener: QualcommGaiaDeviceConnectionListener,
    )

    suspend fun listenToSyncEvent(
        event: Byte,
        listener: (ByteArray) -> Unit,
    )

    suspend fun sendCommandToDevice(
        cmdId: Int,
        payload: ByteArray,
        timeout: Duration?,
    ): Result<ByteArray>

    companion object {
        // Prepares GaiaClientService for the whole process with the given context. This is
        // separate from the per-instance init.
        fun init(appContext: Context) {
            GaiaClientService.prepare(appContext)
        }
    }
}
