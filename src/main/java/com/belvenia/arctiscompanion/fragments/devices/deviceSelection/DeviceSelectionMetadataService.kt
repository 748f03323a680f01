/*
 * Receives a chosen device's color, name and platform for upserting.
 */
package com.belvenia.arctiscompanion.fragments.devices.deviceSelection

interface DeviceSelectionMetadataService {
    fun upsertDeviceMetadata(color: String, deviceName: String, platform: String)
}
