/*
 * Extends DeviceActivity, requiring each concrete subclass to supply a
 * DeviceSelectionMetadataService instance.
 */
package com.belvenia.arctiscompanion.activities

import com.belvenia.arctiscompanion.fragments.devices.deviceSelection.DeviceSelectionMetadataService

abstract class DeviceSelectionActivity: DeviceActivity() {

    abstract val deviceSelectionMetadataService: DeviceSelectionMetadataService
}
