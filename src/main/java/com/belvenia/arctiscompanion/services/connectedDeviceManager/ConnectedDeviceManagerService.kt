package com.belvenia.arctiscompanion.services.connectedDeviceManager

import android.bluetooth.BluetoothDevice

import com.belvenia.arctiscompanion.models.device.DeviceConnectionStateChange
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothService

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Service that is responsible for dealing with the changes in connection state with all the connected Bluetooth peripherals
 * This service is also responsible for keeping track of the current active device
 */
interface ConnectedDeviceManagerService {
	/**
	 * Collectors receive each DeviceConnectionStateChange as it is emitted; a SharedFlow keeps no
	 * single current value.
	 */
	val connectionStateFlow: MutableSharedFlow<DeviceConnectionStateChange>
	/**
	 * Nullable, so callers must handle having no active device.
	 */
	val currentActiveDevice: BluetoothService?
	val connectedDevices: List<BluetoothDevice>

	fun isDeviceConnected(btDevice: BluetoothDevice): Boolean
	fun addConnectedDevice(device: BluetoothDevice)
	fun removeConnectedDevice(device: BluetoothDevice): Boolean
	/**
	 * Pass the service together with the BluetoothDevice it belongs to.
	 */
	fun setCurrentActiveDevice(service: BluetoothService, bluetoothDevice: BluetoothDevice)
}
