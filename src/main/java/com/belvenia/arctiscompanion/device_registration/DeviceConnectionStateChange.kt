/*
 * The two event kinds carried by DeviceConnectionChange: connected or disconnected.
 */
package com.belvenia.arctiscompanion.device_registration

enum class DeviceConnectionStateChange { DEVICE_CONNECTED, DEVICE_DISCONNECTED }
