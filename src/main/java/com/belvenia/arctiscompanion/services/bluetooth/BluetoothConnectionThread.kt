/*
 * Probes one bonded device on its own thread by opening an RFCOMM socket to it. If connect
 * succeeds, the socket is closed at once, and five seconds later the device is registered on the
 * main thread. The caller puts this thread into the shared deviceThreads map before starting it.
 * Both run and cancel remove that entry, and BluetoothConnectorService waits for the map to be
 * empty before starting its next probe.
 */
package com.belvenia.arctiscompanion.services.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.os.Looper
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.util.log.LoggingService
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Thread to handle the Bluetooth connection
 *
 * Tries to open an RFCOMM socket to a single bonded device; if that succeeds, the socket is closed
 * again and the device is registered as connected.
 */
@SuppressLint("MissingPermission")
@Suppress("UNUSED_VARIABLE")
internal class BluetoothConnectionThread(
    private var loggingService: LoggingService,
    private val bluetoothDevice: BluetoothDevice,
    private val connectedDeviceManagerService: ConnectedDeviceManagerService,
    private val deviceThreads: ConcurrentHashMap<BluetoothDevice, BluetoothConnectionThread>
) : Thread() {
    private val TAG = "BluetoothConnectionThread"


    private var mBluetoothSocket: BluetoothSocket? = null

    override fun run() {
        try {
            loggingService.debug(TAG, "Connection thread started for ${bluetoothDevice.name}")
            // This call only builds the socket; connect below blocks until a link is made or
            // throws IOException, which is handled by the catch.
            mBluetoothSocket =
                bluetoothDevice.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"))
            loggingService.debug(TAG, "Attempting socket connection...")

            mBluetoothSocket?.connect()

            // Returning here skips registration, but finally still runs and removes the map entry.
            if (mBluetoothSocket != null && mBluetoothSocket!!.isConnected) {
                loggingService.debug(TAG, "Connection successful! Closing socket...")
                mBluetoothSocket?.close()
                // Busy-waits until isConnected reports false before moving on.
                while (mBluetoothSocket != null && mBluetoothSocket!!.isConnected) {
                    // spin lock until socket is closed
                }
                loggingService.debug(TAG, "Socket closed!")
            } else {
                return
            }
            // Registration runs five seconds later on the main looper; by then finally has already
            // removed this thread from the map.
            Handler(Looper.getMainLooper()).postDelayed({
                connectedDeviceManagerService.addConnectedDevice(bluetoothDevice)
            }, 5000)
        } catch (e: IOException) {
            // This accounts if the socket connection failed.
            mBluetoothSocket?.close()
            while (mBluetoothSocket != null && mBluetoothSocket!!.isConnected) {
                // spin lock until socket is closed
            }
        } catch (e: SecurityException) {
            loggingService.error(
                TAG, "Missing bluetooth permissions in BluetoothConnectionThread.run"
            )
        } finally {
            // Runs on success, on early return and after either exception, so a finished probe
            // always frees the connector to start the next one.
            deviceThreads.remove(bluetoothDevice)
        }
    }

    /**
     * Closes the socket only when it reports connected, then removes the map entry whether or not
     * anything was closed.
     */
    fun cancel() {
        val isConnected = mBluetoothSocket != null && mBluetoothSocket!!.isConnected
        if (isConnected) {
            try {
                mBluetoothSocket?.close()
            } catch (e: Exception) {
            }
        }
        deviceThreads.remove(bluetoothDevice)
    }
}
