/*
 * Wraps a fixed Set and returns it as a List in the Set's iteration order, which decides
 * first-match lookups.
 */
package com.belvenia.arctiscompanion.device_registration

class SupportedDevicesProviderImpl(private val supportedDevices: Set<SupportedDevice>) : SupportedDevicesProvider {

    override fun getSupportedDevices(): List<SupportedDevice> {
        return supportedDevices.toList()
    }
}
