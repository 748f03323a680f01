/*
 * Base contract for a connected headset that adds connection bookkeeping and analytics on top of
 * BluetoothService. Connecting registers a callback on isInitialized, and once that flag turns
 * true, onDeviceConnected loads the friendly name, sends a connected event and stores a settings
 * snapshot in oldState. Later, trackDeviceSettingsChanged compares a fresh snapshot with oldState
 * and sends a change event only when the two differ. Implementers supply the state fields, the
 * services and currentDeviceSettings.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.analytics.DeviceConnectedEvent
import com.belvenia.arctiscompanion.analytics.DeviceSettingChangedEvent
import com.belvenia.arctiscompanion.analytics.HeadsetData
import com.belvenia.arctiscompanion.device_metadata.DevicesService
import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import com.belvenia.arctiscompanion.device_registration.ConnectionStep
import com.belvenia.arctiscompanion.models.device.DeviceFamily
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.util.log.LoggingService
import kotlinx.coroutines.flow.StateFlow

interface DeviceBluetoothService : BluetoothService {
    val TAG: String
        get() = "DeviceBluetoothService"

    var deviceFamily: DeviceFamily

    var deviceFriendlyName: String
    var headsetState: HeadsetState
    /**
     * Last settings snapshot sent to analytics; it stays null until onDeviceConnected runs, and
     * trackDeviceSettingsChanged needs it to be set.
     */
    var oldState: HeadsetData?
    val baseDeviceInfo: HeadsetData
        get() {
            // A parsed version of "0" is reported as an empty string, so a headset version that
            // parses to "0" puts "headset" mapped to "" in the map.
            val headsetVersion = Utils.parseFirmwareVersion(headsetState.headsetVersion)
            val dongleVersion = Utils.parseFirmwareVersion(headsetState.dongleVersion)
            return HeadsetData(
                deviceFriendlyName,
                mapOf(
                    Pair("headset", if (headsetVersion == "0") "" else headsetVersion),
                    Pair("dongle", if (dongleVersion == "0") "" else dongleVersion)
                ),
                headsetState.serialNumber
            )

        }
    var mConnectionState: BluetoothConnectionState
    var readyCallback: Observable.OnPropertyChangedCallback?
    var devicesService: DevicesService
    var analyticsService: AnalyticsService
    var loggingService: LoggingService
    override var btDevice: BluetoothDevice?
    override val connectionState: StateFlow<ConnectionStep>

    fun currentDeviceSettings(): HeadsetData

    /**
     * The friendly name is fetched first and the connected event is sent next; oldState is seeded
     * last as the baseline that trackDeviceSettingsChanged compares against.
     */
    fun onDeviceConnected() {
        getDeviceFriendlyNameFromDatabase()
        trackDeviceConnected()
        oldState = currentDeviceSettings()
    }

    /**
     * Only registers the ready callback and always returns true.
     */
    override fun initializeAndConnectToDevice(device: BluetoothDevice): Boolean {

        addDeviceReadyCallback()

        return true
    }

    private fun addDeviceReadyCallback() {
        // Removing the previous callback first keeps repeated connect attempts from stacking
        // callbacks, which would fire onDeviceConnected several times for one ready change.
        readyCallback?.let { isInitialized.removeOnPropertyChangedCallback(it) }
        readyCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Assumes isInitialized is an ObservableBoolean; the callback acts only when the
                // new value is true, so a change to false does nothing.
                val observableBoolean = sender as ObservableBoolean
                if (observableBoolean.get()) {
                    // This section will be called once the device is ready for communication

                    onDeviceConnected()
                }
            }
        }

        isInitialized.addOnPropertyChangedCallback(readyCallback as Observable.OnPropertyChangedCallback)
    }

    private fun disconnectFromDevice() {
    }

    /**
     * Needs a remembered btDevice and a state other than CONNECTED, and sets CONNECTING before
     * initializing again.
     */
    override fun reconnectToDevice(): Boolean {
        loggingService.debug(TAG, "Request received to reconnect to a BluetoothDevice")
        if (btDevice == null) {
            loggingService.warning(TAG, "request reconnect to BluetoothDevice failed: device is null.")
            return false
        }
        if (isConnected()) {
            loggingService.warning(TAG, "request reconnect to BluetoothDevice failed: a device is already connected.")
            return false
        }

        setState(BluetoothConnectionState.CONNECTING)
        loggingService.debug(TAG, "request reconnect to BluetoothDevice ${btDevice!!.address} starts.")
        this.initializeAndConnectToDevice(btDevice!!)
        return true
    }

    fun getDeviceFriendlyNameFromDatabase();


    override fun disconnectDevice() {
        if (!isDisconnected()) {
            disconnectFromDevice()
        }
        // Detaches the ready callback so that a later change of isInitialized no longer triggers
        // onDeviceConnected.
        if (readyCallback != null) {
            isInitialized.removeOnPropertyChangedCallback(readyCallback!!)
        }
    }

    private fun isConnected(): Boolean {
        return mConnectionState == BluetoothConnectionState.CONNECTED
    }

    private fun isDisconnected(): Boolean {
        return mConnectionState == BluetoothConnectionState.DISCONNECTED;
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
    }


    fun trackDeviceConnected() {
        analyticsService.track(DeviceConnectedEvent(currentDeviceSettings()))
    }

    fun trackDeviceSettingsChanged() {
        currentDeviceSettings().let {
            // Uses HeadsetData equality, so an unchanged snapshot sends nothing, while a changed
            // one sends the old and new snapshots and becomes the new baseline; oldState must
            // already be non-null, because a null one always differs and then hits the non-null
            // assertion.
            if (oldState != it) {
                analyticsService.track(DeviceSettingChangedEvent(oldState!!, it))
                oldState = it
            }
        }
    }

}
