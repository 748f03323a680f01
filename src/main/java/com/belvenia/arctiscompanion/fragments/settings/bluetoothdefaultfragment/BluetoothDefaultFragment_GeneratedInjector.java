/*
 * Declares a single method that takes a BluetoothDefaultFragment to receive its injected members.
 */
package com.belvenia.arctiscompanion.fragments.settings.bluetoothdefaultfragment;

public interface BluetoothDefaultFragment_GeneratedInjector {
  void injectBluetoothDefaultFragment(BluetoothDefaultFragment bluetoothDefaultFragment);
}
