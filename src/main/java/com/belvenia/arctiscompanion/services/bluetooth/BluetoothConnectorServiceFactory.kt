/*
 * Dagger generates this factory so callers can build a BluetoothConnectorService for an adapter
 * they pass in.
 */
package com.belvenia.arctiscompanion.services.bluetooth

import android.bluetooth.BluetoothAdapter
import dagger.assisted.AssistedFactory

@AssistedFactory
interface BluetoothConnectorServiceFactory {
    fun create (bluetoothAdapter : BluetoothAdapter): BluetoothConnectorService
}
