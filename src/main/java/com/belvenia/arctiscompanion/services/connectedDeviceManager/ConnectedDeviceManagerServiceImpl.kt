package com.belvenia.arctiscompanion.services.connectedDeviceManager

import android.bluetooth.BluetoothDevice

import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import com.belvenia.arctiscompanion.device_registration.BluetoothDeviceConnectionService
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.device_registration.DeviceConnectionChange
import com.belvenia.arctiscompanion.device_registration.DeviceConnectionStateChange
import com.belvenia.arctiscompanion.util.CoroutineDispatcherProvider
import com.belvenia.arctiscompanion.util.CoroutineScopeProvider
import com.belvenia.arctiscompanion.util.launchBackground

import java.util.concurrent.CopyOnWriteArrayList

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ConnectedDeviceManagerServiceImpl @Inject constructor(
    coroutineScopeProvider: CoroutineScopeProvider,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) : ConnectedDeviceManagerService {

    /**
     * Guards activeDeviceService and its observer job. JVM monitors are reentrant, so methods
     * already holding it can call resetCurrentActiveDevice.
     */
    private val activeDeviceServiceLock = Object()

    private var activeDeviceService: BluetoothDeviceConnectionService? = null
    private var observingServiceConnectionStateJob: Job? = null

    // our internal map, this doesn't need to be thread safe
    //  because WE are the only ones modifying or accessing it
    //  Most observers of this only iterate over it, and we
    //  only add or remove. However since multiple threads can add
    //  and remove, it should be at least List thread safe
    private val connectedDeviceList = CopyOnWriteArrayList<BluetoothDevice>()

    // thread safe, some watchers can consume from multiple threads, so
    //  lets put this into a mutable shared flow
    private val _connectionStateChangeFlow: MutableSharedFlow<DeviceConnectionChange> =
        MutableSharedFlow(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    // use a non mutable version of our mutable shared flow
    //   consumers shouldn't mutate the changes, only we should ( producers )
    private val connectionStateChangeFlow: SharedFlow<DeviceConnectionChange> =
        _connectionStateChangeFlow.asSharedFlow()

    private val scope = coroutineScopeProvider.getDefaultCoroutineScope()

    override fun setCurrentActiveDevice(service: BluetoothDeviceConnectionService, bluetoothDevice: BluetoothDevice) {
        synchronized(activeDeviceServiceLock) {
            // Cancels the old observer and destroys the old service before the new one connects.
            resetCurrentActiveDevice() // clean current one if we have one

            // setup and establish connection via initialization
            service.initializeAndConnectToDevice(bluetoothDevice)
            // Set only after initialization returns, so if it throws, no active service is left
            // set.
            activeDeviceService = service

            // Start listening to the new active device's service
            //  for its connection state changes, we will need to remove it
            //  from our list of active devices
            observingServiceConnectionStateJob?.cancel()
            // Runs asynchronously. A DISCONNECTED state removes the device, which also resets the
            // active service and cancels this job.
            observingServiceConnectionStateJob = scope.launchBackground(dispatcherProvider) {
                service.connectionStateFlow.collect { connectionState ->
                    if (connectionState == BluetoothConnectionState.DISCONNECTED) {
                        // if disconnected, remove it from our list at that time too
                        removeConnectedDevice(bluetoothDevice)
                    }
                }
            }
        }
    }

    override val currentActiveDevice: BluetoothDeviceConnectionService? get() {
        var localVal: BluetoothDeviceConnectionService?
        synchronized(activeDeviceServiceLock) {
            localVal = activeDeviceService
        }
        return localVal
    }

    /**
    @brief adds a connected device to our list of internal connected device
     */
    override fun addConnectedDevice(device: BluetoothDevice) {
        // addIfAbsent keeps the list free of duplicates, but DEVICE_CONNECTED is still emitted
        // when the device was already listed.
        connectedDeviceList.addIfAbsent(device)
        // notify observers of our change
        _connectionStateChangeFlow.tryEmit(
            DeviceConnectionChange(
                device,
                DeviceConnectionStateChange.DEVICE_CONNECTED
            )
        )
    }

    /**
    @brief removes a connected device and has internal handling for if the device is also currently connected
    @return true if successfully removed, returns false if device wasn't in list.
     */
    override fun removeConnectedDevice(device: BluetoothDevice): Boolean {
        // Held so the reset and the list removal can't interleave with setCurrentActiveDevice. The
        // active service is matched by address, so it is reset even when the device isn't listed.
        synchronized(activeDeviceServiceLock) {
            // if this device is present in our currently connected device
            //  we will have to clean it up and remove it
            if (activeDeviceService?.btDevice?.address == device.address) {
                resetCurrentActiveDevice()
            }

            // notify any observers of our change
            val removedDevice = connectedDeviceList.remove(device)
            // Only an actual removal emits, so removing the same device twice yields one
            // DEVICE_DISCONNECTED.
            if (removedDevice) {
                // tryEmit never suspends here. With replay 1, extra buffer 1 and DROP_OLDEST, a
                // slow collector loses older changes instead of blocking.
                _connectionStateChangeFlow.tryEmit(
                    DeviceConnectionChange(
                        device,
                        DeviceConnectionStateChange.DEVICE_DISCONNECTED
                    )
                )
            }
            return removedDevice
        }
    }

    /**
    @brief gets a list of all connected devices
     */
    override val connectedDevices: List<BluetoothDevice>
        // Returns a copy, so changes made by the caller don't touch the internal list.
        get() = connectedDeviceList.toMutableList()

    /**
    @brief checks if the specified device is already in our list.
    @return true if found.
     */
    override fun isDeviceConnected(btDevice: BluetoothDevice): Boolean {
        // devices are matched by their address rather than by identity
        val findResult = connectedDeviceList.find { connectedDevice ->
            connectedDevice.address == btDevice.address
        }
        return findResult != null
    }

    /**
    @brief subscribe to get notified every time a device is added or removed.
     */
    override val connectionStateFlow: SharedFlow<DeviceConnectionChange> get() {
        // Read-only view. With replay 1, a new subscriber immediately gets the most recent change.
        return connectionStateChangeFlow
    }

    internal fun resetCurrentActiveDevice() {
        synchronized(activeDeviceServiceLock) {
            // The observer is cancelled before destroy so it stops watching the service being torn
            // down.
            observingServiceConnectionStateJob?.cancel()
            activeDeviceService?.destroy()
            activeDeviceService = null
        }
    }
}
