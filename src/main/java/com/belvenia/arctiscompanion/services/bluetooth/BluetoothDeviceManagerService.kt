/*
 * Keeps a registry of supported headsets in step with the system's Bluetooth link events. When the
 * service is created, it registers a receiver for ACL connect and disconnect broadcasts. It
 * unregisters that receiver on destroy, so tracking lasts only while the service lives. On
 * connect, the receiver takes the device from the broadcast and adds it to
 * ConnectedDeviceManagerService if its name is non-null and SupportedDevicesProvider accepts that
 * name. On disconnect, it removes the device unless Utils still reports it connected. Bound
 * clients reach the service through BluetoothDeviceManagerServiceBinder.
 */
package com.belvenia.arctiscompanion.services.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.device_registration.SupportedDevicesProvider
import com.belvenia.arctiscompanion.util.log.LoggingService

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class BluetoothDeviceManagerService : Hilt_BluetoothDeviceManagerService() {

    /**
     * Assigned in onCreate. onDestroy unregisters this same instance, so it must be the object
     * that was registered.
     */
    private lateinit var mBluetoothBroadcastReceiver: BluetoothBroadcastReceiver
    /**
     * Created once per service, so every bind returns the same binder, which points at this
     * instance.
     */
    private val mBinder = BluetoothDeviceManagerServiceBinder(this)

    override fun onCreate() {
        super.onCreate()

        val intentFilter = IntentFilter().also {
            it.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            it.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }
        mBluetoothBroadcastReceiver = BluetoothBroadcastReceiver()

        // From Android 13 the registration call takes an export flag. Older versions only have the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                mBluetoothBroadcastReceiver,
                intentFilter,
                RECEIVER_EXPORTED // Because we are registering a system receiver
            )
        }
        else {
            registerReceiver(mBluetoothBroadcastReceiver, intentFilter)
        }

    }

    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    override fun onDestroy() {
        super.onDestroy()

        // Without this the receiver would stay registered after the service is gone.
        unregisterReceiver(mBluetoothBroadcastReceiver)
    }


    /**
     * Bluetooth Broadcast receiver
     *
     */
    @AndroidEntryPoint
    class BluetoothBroadcastReceiver : Hilt_BluetoothDeviceManagerService_BluetoothBroadcastReceiver() {

        @Inject
        lateinit var supportedDevicesProvider: SupportedDevicesProvider

        @Inject
        lateinit var connectedDeviceManagerService: ConnectedDeviceManagerService

        @Inject
        lateinit var loggingService: LoggingService

        private val TAG = "BluetoothBroadcastReceiver"

        override fun onReceive(context: Context?, intent: Intent?) {
            // Hilt injects the @Inject fields during this call, so they must not be used before
            // it. Touching an uninitialized lateinit field throws.
            super.onReceive(context, intent)
            try {
                when (intent?.action) {
                    BluetoothDevice.ACTION_ACL_CONNECTED -> {
                        val device = getBTDevice(intent)
                        device?.let { btDevice ->
                            var deviceName: String? = null
                            try {
                                deviceName = btDevice.name
                            }
                            catch (e: NullPointerException) {
                                loggingService.warning(
                                    TAG,
                                    "Device name is null for device: ${btDevice.address}"
                                )
                            }
                            // Both checks must pass. A device whose name could not be read keeps
                            // deviceName null and is never added.
                            if ((deviceName != null) && supportedDevicesProvider.isDeviceSupported(
                                    deviceName
                                )
                            ) {
                                connectedDeviceManagerService.addConnectedDevice(btDevice)
                            }
                        }
                    }
                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                        val device = getBTDevice(intent)
                        device?.let { btDevice ->
                            try {
                                // An ACL disconnect can arrive while the device is still linked.
                                // Removal happens only once the check reports it gone.
                                if (!Utils.isBluetoothDeviceConnected(btDevice)) {
                                    connectedDeviceManagerService.removeConnectedDevice(btDevice)
                                }
                                else loggingService.warning(
                                    TAG,
                                    "Received ACL Disconnected but device is still connected"
                                )
                            }
                            catch (e: Exception) {
                                // If the connection check itself throws, the device is treated as
                                // disconnected and removed anyway.
                                loggingService.error(TAG, e.stackTraceToString())
                                connectedDeviceManagerService.removeConnectedDevice(btDevice)
                            }
                        }
                    }
                    else -> {
                        // Any other action is ignored. The filter only asks for the two ACL
                        // actions.
                        return
                    }
                }
            } catch (e: SecurityException) {
                // Reading device details can throw SecurityException when Bluetooth permissions
                // are missing. The broadcast is then dropped after logging.
                loggingService.error(TAG, "Missing bluetooth permissions in BluetoothBroadcastReceiver.onReceive")
                loggingService.error(TAG, e.stackTraceToString())
            }
            catch (e: Exception) {
                loggingService.error(TAG, "Error in BluetoothBroadcastReceiver.onReceive")
                loggingService.error(TAG, e.stackTraceToString())
            }
        }

        /**
         * Returns null when the intent is null or carries no device extra. API 33 and later use
         * the typed overload; older versions use the untyped one.
         */
        private fun getBTDevice(intent: Intent?): BluetoothDevice? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(
                    BluetoothDevice.EXTRA_DEVICE,
                    BluetoothDevice::class.java
                )
            } else {
                intent?.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            }
        }
    }
}
