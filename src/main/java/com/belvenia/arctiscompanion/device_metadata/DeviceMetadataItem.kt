/*
 * Holds one metadata entry as a key, a string value and a type tag. The companion holds the type
 * tags that DeviceMetadataBuilder assigns to each item.
 */
package com.belvenia.arctiscompanion.device_metadata

data class DeviceMetadataItem(
    val key: String,
    val value: String,
    val type: String
) {
    companion object {
        const val warningType = "warning"
        const val firmwareBannerMetadataType = "firmware_banner"
        const val npsSurveyMetadataType = "nps_survey"
        const val firmwareFragmentMetadataType = "firmware_fragment"
        const val platformMetadataType = "platform"
        const val colorMetadataType = "color"
        const val deviceNameMetadataType = "device_name"
    }
}
