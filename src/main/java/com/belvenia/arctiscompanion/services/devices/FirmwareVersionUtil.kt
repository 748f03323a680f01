/*
 * Contract for comparing per-chip firmware version maps and detecting zeroed version strings.
 */
package com.belvenia.arctiscompanion.services.devices

interface FirmwareVersionUtil {
    fun doesDeviceHaveAFirmwareUpdate(currentVersions : Map<String, String>?, targetVersions: Map<String, String>?): Boolean
    fun isFirmwareVersionStringZeroed(version: String): Boolean
}
