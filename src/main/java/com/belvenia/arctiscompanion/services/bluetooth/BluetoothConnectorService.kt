package com.belvenia.arctiscompanion.services.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.device_registration.SupportedDevicesProvider
import com.belvenia.arctiscompanion.util.log.LoggingService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Service to connect to Bluetooth devices
 */
class BluetoothConnectorService @AssistedInject constructor(
    private val loggingService:LoggingService,
    private val supportedDevicesProvider : SupportedDevicesProvider,
    private val connectedDeviceManagerService: ConnectedDeviceManagerService,
    @Assisted private val bluetoothAdapter : BluetoothAdapter) {

    private val TAG = "BluetoothConnectorService"

    // A map holding the connection thread for each Bluetooth device
    private val mDeviceThreads = ConcurrentHashMap<BluetoothDevice, BluetoothConnectionThread>()

    private val _isPerformingDiscovery = MutableStateFlow(false)
    val isPerformingDiscovery: StateFlow<Boolean>
        get() = _isPerformingDiscovery


    /**
     * A cancelled Timer cannot schedule again, so each retry replaces it with a new one.
     */
    private var connectionTimeout: Timer = Timer()

    // Index of the bonded candidate to probe first on the next attempt
    private var nextProbeIndex = 0

    @SuppressLint("MissingPermission")
    fun tryConnectingToDevices() {
        try {
            // discover bluetooth devices
            _isPerformingDiscovery.value = true;
            // Bonded devices are matched by exact name against the names listed for every
            // supported device.
            val deviceNamesThatCanBeConnectedTo = supportedDevicesProvider.getSupportedDevices().flatMap { device -> device.bluetoothDeviceNamesThatCanBeConnectedTo }

            val devicesThatArentCurrentlyConnectedTo = bluetoothAdapter.bondedDevices.toList()
                .filter { device ->
                    deviceNamesThatCanBeConnectedTo.any { name ->
                        device.name == name
                    }
                }
                .filter { device -> !connectedDeviceManagerService.isDeviceConnected(device) }

            val deviceConnectedToViaOS =
                findConnectedDevicesByAskingOS(devicesThatArentCurrentlyConnectedTo)
            // A connection reported by the OS takes precedence: it is registered directly, and no
            // socket probe or retry timer is started.
            if (deviceConnectedToViaOS != null) {
                loggingService.debug(TAG, "Found device via OS: ${deviceConnectedToViaOS.name}")
                connectedDeviceManagerService.addConnectedDevice(deviceConnectedToViaOS)
                return
            }
            // If the OS reports no connected device, probe by opening sockets and search again later
            findConnectedDevicesByOpeningBluetoothSockets(devicesThatArentCurrentlyConnectedTo)

            // Cancelling first keeps at most one pending retry.
            connectionTimeout.cancel()
            connectionTimeout = Timer()

            // After 5000 ms this retries while connectedDevices is still empty. Each retry
            // schedules the next one, until a device connects or stopDeviceDiscovery cancels the
            // timer.
            connectionTimeout.schedule(object : TimerTask() {

                override fun run() {
                    // check if there any connected devices
                    synchronized(this@BluetoothConnectorService) {
                        if (_isPerformingDiscovery.value && connectedDeviceManagerService.connectedDevices.size < 1) {
                            loggingService.debug(TAG, "No devices connected. Searching again...")
                            tryConnectingToDevices()

                        }
                    }
                }


            }, 5000);
        } catch (e: SecurityException) {
            loggingService.error(
                TAG, "Missing bluetooth permissions in BluetoothConnectorService.tryConnectingToDevices"
            )
            loggingService.error(TAG,e.stackTraceToString())
        }
    }

    /**
     * Returns the first device the OS reports as connected. Any exception is logged and yields
     * null without checking the remaining devices.
     */
    private fun findConnectedDevicesByAskingOS (devicesToCheckIfConnectedTo: List<BluetoothDevice>) : BluetoothDevice?{
        try {
            for (device in devicesToCheckIfConnectedTo) {
                if (Utils.isBluetoothDeviceConnected(device)) {
                    return device
                }
            }
        }
        catch (e : Exception)
        {
            loggingService.error(TAG, e.toString())
        }
        return null

    }

    /***
     * Find the device that is connected to by creating a thread that tries to open a socket to one
     * paired device in turn, as long as no connection threads are running. BluetoothDevice.createRfcommSocketToServiceRecord
     * will fail to connect/will throw an exception for a device that isn't the one that is connected.
     */
    private fun findConnectedDevicesByOpeningBluetoothSockets (devicesToCheckIfConnectedTo: List<BluetoothDevice>) {
        // Only one probe thread runs at a time. None starts while an earlier thread is still in
        // the map, and the loop breaks after the first device, so with 3 candidates only one
        // is probed per attempt, starting from the next candidate each time.
        if (mDeviceThreads.isEmpty()) {
            val count = devicesToCheckIfConnectedTo.size
            val start = if (count > 0) nextProbeIndex % count else 0
            nextProbeIndex = start + 1
            for (device in devicesToCheckIfConnectedTo.drop(start) + devicesToCheckIfConnectedTo.take(start)) {
                // create a thread that will attempt to connect to the next paired device
                loggingService.debug(TAG, "Bonded device: ${device.name}")
                val connectThread = BluetoothConnectionThread(
                    loggingService,
                    device, connectedDeviceManagerService, mDeviceThreads
                )
                mDeviceThreads[device] = connectThread
                loggingService.debug(TAG, "Starting connection thread...")
                connectThread.start()
                break
            }
        }
    }



    /**
     * Cancelling the timer stops future retries. Calling cancel on each thread only closes its
     * socket and removes it from the map.
     */
    @Synchronized
    fun stopDeviceDiscovery() {
        _isPerformingDiscovery.value = false
        connectionTimeout.cancel()
        // kill off all threads
        for (entry in mDeviceThreads.entries) {
            entry.value.cancel()
        }
    }
}
