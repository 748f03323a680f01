/*
 * Declares one method through which a BluetoothActivity receives its injected dependencies.
 */
package com.belvenia.arctiscompanion.activities;

public interface BluetoothActivity_GeneratedInjector {
    void injectBluetoothActivity(BluetoothActivity bluetoothActivity);
}
