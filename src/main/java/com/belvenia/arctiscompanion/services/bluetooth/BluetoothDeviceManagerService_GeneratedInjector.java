/*
 * Declares the method through which BluetoothDeviceManagerService receives its injected members.
 */
package com.belvenia.arctiscompanion.services.bluetooth;

public interface BluetoothDeviceManagerService_GeneratedInjector {
  void injectBluetoothDeviceManagerService(BluetoothDeviceManagerService bluetoothDeviceManagerService);
}
