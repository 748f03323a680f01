/*
 * Declares one method through which a BluetoothDisabledActivity receives its injected
 * dependencies.
 */
package com.belvenia.arctiscompanion.activities;

public interface BluetoothDisabledActivity_GeneratedInjector {
    void injectBluetoothDisabledActivity(BluetoothDisabledActivity bluetoothDisabledActivity);
}
