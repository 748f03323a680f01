/*
 * Declares getters and setters for two per-device boolean flags: whether the firmware update
 * banner was closed and whether the firmware fragment was opened. Each flag is scoped by a device
 * id and a sorted map of target firmware versions.
 */
package com.belvenia.arctiscompanion.services.deviceMetadata

import java.util.SortedMap

interface DeviceMetadataService {
    fun hasClosedFirmwareUpdateBanner(connectedDeviceId: String, targetFirmwareVersions: SortedMap<String, String>): Boolean
    fun setClosedFirmwareUpdateBanner(connectedDeviceId: String, targetFirmwareVersions: SortedMap<String, String>, hasClosed: Boolean)
    fun hasOpenedFirmwareFragment(connectedDeviceId: String, targetFirmwareVersions: SortedMap<String, String>): Boolean
    fun setOpenedFirmwareFragment(connectedDeviceId: String, targetFirmwareVersions: SortedMap<String, String>, hasOpened: Boolean)
}
