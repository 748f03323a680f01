/*
 * Decides whether a device has newer firmware by comparing each chip's current version with the
 * target version stored under the same chip name, skipping chips whose current version is empty or
 * zeroed.
 */
package com.belvenia.arctiscompanion.services.devices

import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.util.log.TAG
import javax.inject.Inject

class FirmwareVersionUtilImpl @Inject constructor(
    private val logger: LoggingService
) : FirmwareVersionUtil {
    /**
     * Matches strings made only of zeros and dots, such as "0.0.0"; matches() needs the whole
     * string to fit, so "1.0" does not match.
     */
    private val zeroedFirmwareVersionStringRegex = """[0.]+${'$'}""".toRegex()
    override fun isFirmwareVersionStringZeroed(version: String): Boolean {
        return version.isEmpty() || zeroedFirmwareVersionStringRegex.matches(version)
    }

    override fun doesDeviceHaveAFirmwareUpdate(
        currentVersions: Map<String, String>?,
        targetVersions: Map<String, String>?
    ): Boolean {

        if (currentVersions.isNullOrEmpty()) {
            return false
        }
        // A comparison error ends the whole scan early and is reported as no update.
        try {
            currentVersions.forEach { (chipName, chipVersion) ->
                val newChipVersion = targetVersions?.get(chipName)
                if (newChipVersion != null && !isFirmwareVersionStringZeroed(chipVersion)) {
                    if (Utils.firmwareVersionLessThan(chipName, chipVersion, newChipVersion)) {
                        return true
                    }
                }
            }
        } catch (exception: Utils.FirmwareVersionLessThanException) {
            logger.error(TAG, "Error while checking if new firmware is available: ${exception.message}")
        }

        return false
    }
}
