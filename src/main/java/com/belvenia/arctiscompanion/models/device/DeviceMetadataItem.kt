/*
 * One device metadata entry held as key, value and type strings; the companion constants are the
 * type strings this model names.
 */
package com.belvenia.arctiscompanion.models.device

data class DeviceMetadataItem(val key: String, val value: String, val type: String){
    companion object {
        const val warningType = "warning"
        const val platformMetadataType = "platform"
        const val colorMetadataType = "color"
        const val deviceNameMetadataType = "device_name"
        const val firmwareBannerMetadataType = "firmware_banner"
        const val firmwareFragmentMetadataType = "firmware_fragment"
    }
}
