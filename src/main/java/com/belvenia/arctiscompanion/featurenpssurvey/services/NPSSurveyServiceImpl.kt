/*
 * Decides whether to show an NPS survey for a connected device and records that it was shown. It
 * stores a "nps_survey_shown" flag as device metadata through ConnectedDevicesService.
 * shouldShowNPSSurvey reads the flag through hasNPSSurveyBeenShown, which also writes a "false"
 * entry when none exists. It then requires at least 14 whole days since the device was first
 * connected. markAsShownNPSSurvey upserts "true" unless the flag is already true. Lookup or save
 * failures are logged and become a false result or a silent return.
 */
package com.belvenia.arctiscompanion.featurenpssurvey.services

import com.belvenia.arctiscompanion.device_metadata.ConnectedDeviceMetadata
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadataItem
import com.belvenia.arctiscompanion.util.log.LoggingService
import java.time.Instant
import java.time.temporal.ChronoUnit
import javax.inject.Inject

class NPSSurveyServiceImpl @Inject constructor(
    private val loggingService: LoggingService,
    private val connectedDevicesService: ConnectedDevicesService
) : NPSSurveyService {
    companion object {
        const val TAG = "NPSSurveyService"
    }

    /**
     * Metadata key for the flag. Values are written as the strings "true" or "false", with
     * category "nps_survey".
     */
    val npsSurveyShownKey = "nps_survey_shown"

    override fun shouldShowNPSSurvey(deviceBtAddress: String): Boolean {
        // The !! turns a null lookup into a NullPointerException. A missing device is therefore
        // handled by the same catch as a failing lookup: log and answer false.
        val connectedDeviceMetadata = try {
            connectedDevicesService.getConnectedDeviceByUniqueId(deviceBtAddress)!!
        } catch (e: Exception) {
            loggingService.error(TAG, "Unable to get connected device metadata for device with unique id: $deviceBtAddress - ${e.message}")
            return false
        }

        if (!hasNPSSurveyBeenShown(connectedDeviceMetadata)) {
            val startDate = Instant.ofEpochMilli(connectedDeviceMetadata.connectedDevice.firstConnectedAt.time)
            val endDate = Instant.ofEpochMilli(System.currentTimeMillis())
            // Counts whole elapsed days, truncating. A device first connected 13 days 23 hours ago
            // gives 13, so the result is false. Exactly 14 days gives 14, so the result is true. A
            // future start date gives a negative count and false.
            val daysSinceDeviceConnected = ChronoUnit.DAYS.between(startDate, endDate)

            if (daysSinceDeviceConnected >= 14) {
                return true
            }
        }

        return false
    }

    /**
     * Writes "true" in every case except when the stored value already parses as true.
     */
    override fun markAsShownNPSSurvey(deviceBtAddress: String) {
        val connectedDeviceMetadata = try {
            connectedDevicesService.getConnectedDeviceByUniqueId(deviceBtAddress)!!
        } catch (e: Exception) {
            loggingService.error(TAG, "Unable to get connected device metadata for device with unique id: $deviceBtAddress - ${e.message}")
            return
        }

        // check if the nps key exists in the metadata list
        val metadataKeys = connectedDeviceMetadata.metadata.map { it.key }
        var metadataItem: DeviceMetadataItem
        if (metadataKeys.contains(npsSurveyShownKey)) {
            // if it exists, check the value if it matches true or false
            val existingMetadata =
                connectedDeviceMetadata.metadata.firstOrNull { it.key == npsSurveyShownKey }
            // toBoolean is true only for "true", ignoring case. Any other text or a null value
            // counts as not shown, so the entry is rewritten as "true".
            val isMarkedAsShown = existingMetadata?.value?.toBoolean() ?: false

            // if it matches true, return early
            if (isMarkedAsShown)
                return

            // if it matches false, mark as true
            metadataItem =
                DeviceMetadataItem(
                    npsSurveyShownKey,
                    "true",
                    "nps_survey"
                )
        } else {
            // add the metadata item with a value of true
            metadataItem =
                DeviceMetadataItem(
                    npsSurveyShownKey,
                    "true",
                    "nps_survey"
                )
        }

        // Upserts just this one item. A failure is logged and not rethrown to the caller.
        try {
            // save the metadata
            connectedDevicesService.upsertConnectedDeviceMetadata(
                connectedDeviceMetadata.connectedDevice.id,
                listOf(metadataItem)
            )
        } catch (e: Exception) {
            loggingService.error(
                TAG,
                "Unable to upsert NPS survey metadata for device: $${connectedDeviceMetadata.device.btId} - ${e.message}"
            )
            return
        }
    }

    /**
     * Besides reading the flag, this seeds a "false" entry the first time a device without the key
     * is checked.
     */
    private fun hasNPSSurveyBeenShown(connectedDeviceMetadata: ConnectedDeviceMetadata): Boolean {
        // check if the nps key exists in the metadata list
        val metadataKeys = connectedDeviceMetadata.metadata.map { it.key }
        var metadataItem: DeviceMetadataItem
        if (metadataKeys.contains(npsSurveyShownKey)) {
            // if it exists, check the value if it matches true or false
            val existingMetadata =
                connectedDeviceMetadata.metadata.firstOrNull { it.key == npsSurveyShownKey }
            // When the key exists, the answer comes from its value and nothing is written.
            return existingMetadata?.value?.toBoolean() ?: false
        } else {
            // add the metadata item with a value of false
            metadataItem =
                DeviceMetadataItem(
                    npsSurveyShownKey,
                    "false",
                    "nps_survey"
                )
        }

        try {
            // save the metadata
            connectedDevicesService.upsertConnectedDeviceMetadata(
                connectedDeviceMetadata.connectedDevice.id,
                listOf(metadataItem)
            )
        } catch (e: Exception) {
            loggingService.error(
                TAG,
                "Unable to upsert NPS survey metadata for device: $${connectedDeviceMetadata.device.btId} - ${e.message}"
            )
        }

        // Reached only when the key was absent. The device counts as not shown whether or not the
        // save succeeded.
        return false
    }
}
