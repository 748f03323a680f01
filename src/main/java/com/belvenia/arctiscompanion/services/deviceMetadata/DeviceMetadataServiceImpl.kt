/*
 * Stores these two flags, one per device and per set of target firmware versions. Each public
 * method looks the device up by id through the connected-devices repository. It then builds a key
 * from a prefix plus each parsed version, reads the flag from the device's loaded metadata list
 * and writes through the metadata repository. Lookup and write failures are logged and never
 * thrown, and reads then answer false.
 */
package com.belvenia.arctiscompanion.services.deviceMetadata

import com.belvenia.arctiscompanion.device_metadata.ConnectedDeviceMetadata
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadataItem
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDevicesRepository
import com.belvenia.arctiscompanion.services.database.deviceMetadata.DeviceMetadataRepository
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.util.log.TAG

import java.util.SortedMap

import javax.inject.Inject

class DeviceMetadataServiceImpl @Inject constructor(private val loggingService: LoggingService,
                                                    private val connectedDevicesRepository: ConnectedDevicesRepository,
                                                    private val deviceMetadataRepository: DeviceMetadataRepository): DeviceMetadataService {

    /**
     * Returns the repository's result for the id as is; an exception from the repository is logged
     * with its message and becomes null, which each caller below treats as a missing device.
     */
    private fun getConnectedDeviceFromId(connectedDeviceId: String): ConnectedDeviceMetadata? {
        try {
            return connectedDevicesRepository.getConnectedDeviceById(connectedDeviceId)
        } catch (e: Exception) {
            loggingService.error(TAG, "Unable to get connected device for id: $connectedDeviceId - ${e.message}")
        }

        return null
    }

    override fun hasClosedFirmwareUpdateBanner(connectedDeviceId: String, targetFirmwareVersions: SortedMap<String, String>): Boolean {
        val connectedDevice = this.getConnectedDeviceFromId(connectedDeviceId)

        if (connectedDevice == null) {
            loggingService.error(TAG, "Unable to get firmware banner metadata: connectedDevice is null")
            return false
        }

        // Generate the metadata key based on the list of target firmware versions
        var metadataKey = "firmware_banner"
        // Values are read in the SortedMap's ascending key order, so equal maps join their
        // versions in the same order; two values parsing to p1 and p2 give firmware_banner_p1_p2,
        // and an empty map leaves plain firmware_banner.
        targetFirmwareVersions.values.forEach { metadataKey += "_${Utils.parseFirmwareVersion(it)}" }

        val metadataKeys = connectedDevice.metadata.map { it.key }
        // A missing key is stored as false at once, so later reads find it; the method answers
        // false whether or not that write succeeds.
        if (!metadataKeys.contains(metadataKey)) {
            // if the key is not defined yet, set it to false right away in the database and return false

            val metadata = DeviceMetadataItem(metadataKey, false.toString(), "firmware_banner")
            try {
                deviceMetadataRepository.upsertDeviceMetadata(connectedDevice.connectedDevice, listOf(metadata))
            } catch (e: Exception) {
                loggingService.error(TAG, "Unable to upsert firmware banner metadata for device: \$${connectedDevice.device.btId} - ${e.message}")
            }

            return false
        }

        // The key is present here; String?.toBoolean gives true only for the text true in any
        // letter case, so any other stored text reads as false, and the first match wins if the
        // key repeats.
        return connectedDevice.metadata.firstOrNull { it.key == metadataKey }?.value.toBoolean()
    }

    /**
     * Builds its key exactly as hasClosedFirmwareUpdateBanner does, so a set and a later read with
     * the same map meet on the same entry.
     */
    override fun setClosedFirmwareUpdateBanner(connectedDeviceId: String, targetFirmwareVersions: SortedMap<String, String>, hasClosed: Boolean) {
        val connectedDevice = this.getConnectedDeviceFromId(connectedDeviceId)

        if (connectedDevice == null) {
            loggingService.error(TAG, "Unable to set firmware banner metadata: connectedDevice is null")
            return
        }

        // Generate the metadata key based on the list of target firmware versions
        var metadataKey = "firmware_banner"
        targetFirmwareVersions.values.forEach { metadataKey += "_${Utils.parseFirmwareVersion(it)}" }

        val metadataKeys = connectedDevice.metadata.map { it.key }
        // The write is skipped only when the key exists, false is being set and the stored text is
        // not true; setting true always upserts, even over true, and a missing key is always
        // written. first cannot throw because contains just found the key.
        if (metadataKeys.contains(metadataKey) && !hasClosed) {
            // Skip the save if the stored value is already false
            if (!connectedDevice.metadata.first { it.key == metadataKey }.value.toBoolean()) {
                return
            }
        }
        val metadata = DeviceMetadataItem(metadataKey, hasClosed.toString(), "firmware_banner")
        try {
            // Errors are logged and not rethrown, so a caller cannot tell whether the flag was
            // saved.
            deviceMetadataRepository.upsertDeviceMetadata(connectedDevice.connectedDevice, listOf(metadata))
        } catch (e: Exception) {
            loggingService.error(TAG, "Unable to upsert firmware banner metadata for device: \$${connectedDevice.device.btId} - ${e.message}")
        }

        return
    }

    /**
     * Same read path as hasClosedFirmwareUpdateBanner but with the firmware_fragment prefix, so
     * banner and fragment flags for one version set live under separate keys.
     */
    override fun hasOpenedFirmwareFragment(connectedDeviceId: String, targetFirmwareVersions: SortedMap<String, String>): Boolean {
        val connectedDevice = this.getConnectedDeviceFromId(connectedDeviceId)

        if (connectedDevice == null) {
            loggingService.error(TAG, "Unable to get firmware fragment metadata: connectedDevice is null")
            return false
        }

        // Generate the metadata key based on the list of target firmware versions
        var metadataKey = "firmware_fragment"
        targetFirmwareVersions.values.forEach { metadataKey += "_${Utils.parseFirmwareVersion(it)}" }

        val metadataKeys = connectedDevice.metadata.map { it.key }
        if (!metadataKeys.contains(metadataKey)) {
            // if the key is not defined yet, set it to false right away in the database and return false

            val metadata = DeviceMetadataItem(metadataKey, false.toString(), "firmware_fragment")
            try {
                deviceMetadataRepository.upsertDeviceMetadata(connectedDevice.connectedDevice, listOf(metadata))
            } catch (e: Exception) {
                loggingService.error(TAG, "Unable to upsert firmware fragment metadata for device: \$${connectedDevice.device.btId} - ${e.message}")
            }

            return false
        }

        return connectedDevice.metadata.firstOrNull { it.key == metadataKey }?.value.toBoolean()
    }

    /**
     * Mirrors setClosedFirmwareUpdateBanner with the firmware_fragment prefix: false is not
     * rewritten over a stored non-true value, and repository errors are only logged.
     */
    override fun setOpenedFirmwareFragment(connectedDeviceId: String, targetFirmwareVersions: SortedMap<String, String>, hasOpened: Boolean) {
        val connectedDevice = this.getConnectedDeviceFromId(connectedDeviceId)

        if (connectedDevice == null) {
            loggingService.error(TAG, "Unable to set firmware fragment metadata: connectedDevice is null")
            return
        }

        // Generate the metadata key based on the list of target firmware versions
        var metadataKey = "firmware_fragment"
        targetFirmwareVersions.values.forEach { metadataKey += "_${Utils.parseFirmwareVersion(it)}" }

        val metadataKeys = connectedDevice.metadata.map { it.key }
        if (metadataKeys.contains(metadataKey) && !hasOpened) {
            // Skip the save if the stored value is already false
            if (!connectedDevice.metadata.first { it.key == metadataKey }.value.toBoolean()) {
                return
            }
        }
        val metadata = DeviceMetadataItem(metadataKey, hasOpened.toString(), "firmware_fragment")
        try {
            deviceMetadataRepository.upsertDeviceMetadata(connectedDevice.connectedDevice, listOf(metadata))
        } catch (e: Exception) {
            loggingService.error(TAG, "Unable to upsert firmware fragment metadata for device: \$${connectedDevice.device.btId} - ${e.message}")
        }

        return
    }

}
