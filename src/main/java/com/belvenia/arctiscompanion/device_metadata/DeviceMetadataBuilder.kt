/*
 * Collects metadata items in call order and returns them as a list. Each add method builds one
 * DeviceMetadataItem from the caller's value, a fixed key from DeviceMetadataKeys and a fixed type
 * tag from DeviceMetadataItem's companion. Repeated calls append duplicates rather than replacing
 * earlier items. getItems returns the backing list itself, so items added later also appear in a
 * list that was obtained earlier.
 */
package com.belvenia.arctiscompanion.device_metadata

class DeviceMetadataBuilder {
    /**
     * Only the add methods write here. Nothing removes, sorts or deduplicates entries.
     */
    private val metadataItems = mutableListOf<DeviceMetadataItem>()

    /**
     * The key is headset_color while the type tag is color, so the two strings differ for this
     * item.
     */
    fun addColor(value: String) {
        metadataItems.add(
            DeviceMetadataItem(
                key = DeviceMetadataKeys.HEADSET_COLOR,
                value = value,
                type = DeviceMetadataItem.colorMetadataType
            )
        )
    }

    fun addDeviceName(value: String) {
        metadataItems.add(
            DeviceMetadataItem(
                key = DeviceMetadataKeys.DEVICE_NAME,
                value = value,
                type = DeviceMetadataItem.deviceNameMetadataType
            )
        )
    }

    fun addPlatform(value: String) {
        metadataItems.add(
            DeviceMetadataItem(
                key = DeviceMetadataKeys.PLATFORM,
                value = value,
                type = DeviceMetadataItem.platformMetadataType
            )
        )
    }

    fun addFirmwareBannerSeen(value: String) {
        metadataItems.add(
            DeviceMetadataItem(
                key = DeviceMetadataKeys.FIRMWARE_BANNER,
                value = value,
                type = DeviceMetadataItem.firmwareBannerMetadataType
            )
        )
    }

    fun addFirmwareFragmentSeen(value: String) {
        metadataItems.add(
            DeviceMetadataItem(
                key = DeviceMetadataKeys.FIRMWARE_FRAGMENT,
                value = value,
                type = DeviceMetadataItem.firmwareFragmentMetadataType
            )
        )
    }

    /**
     * The type tag here is the generic warning value, not a name that matches the key.
     */
    fun addVolumeLimiterWarningSeen(value: String) {
        metadataItems.add(
            DeviceMetadataItem(
                key = DeviceMetadataKeys.LIMITER_WARNING,
                value = value,
                type = DeviceMetadataItem.warningType
            )
        )
    }

    fun addNPSSurveyShown(value: String) {
        metadataItems.add(
                DeviceMetadataItem(
                        key = DeviceMetadataKeys.NPS_SURVEY,
                        value = value,
                        type = DeviceMetadataItem.npsSurveyMetadataType
                )
        )
    }

    fun getItems(): List<DeviceMetadataItem> {
        return metadataItems
    }
}
