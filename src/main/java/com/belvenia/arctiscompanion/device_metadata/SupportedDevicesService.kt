/*
 * Supplies the Bluetooth ids of connectable devices. Listing may throw InterruptedException.
 */
package com.belvenia.arctiscompanion.device_metadata

interface SupportedDevicesService {
    @Throws(InterruptedException::class)
    fun getAllBTDevicesThatCanBeConnectedTo(): List<String>
}
