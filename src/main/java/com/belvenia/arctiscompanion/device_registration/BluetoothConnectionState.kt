/*
 * Bluetooth link states, with two transitional states between disconnected and connected.
 */
package com.belvenia.arctiscompanion.device_registration

enum class BluetoothConnectionState { DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING }
