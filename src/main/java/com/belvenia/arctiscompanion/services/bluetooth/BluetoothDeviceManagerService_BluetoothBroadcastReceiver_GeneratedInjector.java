/*
 * Declares the method that fills in an existing BluetoothBroadcastReceiver's injected fields.
 */
package com.belvenia.arctiscompanion.services.bluetooth;

public interface BluetoothDeviceManagerService_BluetoothBroadcastReceiver_GeneratedInjector {
  void injectBluetoothDeviceManagerService_BluetoothBroadcastReceiver(
      BluetoothDeviceManagerService.BluetoothBroadcastReceiver broadcastReceiver);
}
