package com.belvenia.arctiscompanion.device_metadata

import javax.inject.Inject

/** A service that caches the Bluetooth ids of the devices that the app should be able to connect to */
class SupportedDevicesServiceImpl @Inject constructor(private val devicesService: DevicesService) :
    SupportedDevicesService {
    private val cache = mutableSetOf<String>()
    @Throws(InterruptedException::class)
    override fun getAllBTDevicesThatCanBeConnectedTo(): List<String> {

        // Refetches only while the cache is empty, so an empty device list triggers a new fetch
        // every call. The set drops repeated btIds.
        if (cache.isEmpty()) {
            cache.addAll(devicesService.getAllDevices().map { it.btId })
        }

        // Copies into a new list so callers cannot change the cache.
        return cache.toList()
    }
}
