/*
 * Two values telling whether a device connected or disconnected.
 */
package com.belvenia.arctiscompanion.models.device

enum class DeviceConnectionStateChange {
    DEVICE_CONNECTED,
    DEVICE_DISCONNECTED
}
