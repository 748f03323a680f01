/*
 * Holds the key strings stored on metadata items. DeviceMetadataBuilder pairs each key with a type
 * tag, and the two differ for color, limiter warning and survey.
 */
package com.belvenia.arctiscompanion.device_metadata

object DeviceMetadataKeys {
    const val DEVICE_NAME = "device_name"
    const val HEADSET_COLOR = "headset_color"
    const val LIMITER_WARNING = "confirmed_volume_limiter_warning"
    const val FIRMWARE_BANNER = "firmware_banner"
    const val NPS_SURVEY = "nps_survey_shown"
    const val FIRMWARE_FRAGMENT = "firmware_fragment"
    const val PLATFORM = "platform"
}
