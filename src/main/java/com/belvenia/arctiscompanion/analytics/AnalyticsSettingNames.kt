/*
 * String keys under which headset settings and identity fields appear in analytics event
 * properties. HeadsetData's base info and the 2.4GHz connection event read keys from here, so
 * changing a value renames the property as it is reported, not just the constant.
 */
package com.belvenia.arctiscompanion.analytics

// Analytics setting names
object AnalyticsSettingNames {
    const val AUDIO_MODE = "audio_mode"
    const val CUSTOM_24G = "is_custom_24g"
    const val CUSTOM_BT = "is_custom_bt"
    const val CUSTOM_MIC = "is_custom_mic"
    const val EQ_NAME_24G = "eq_name_24g"
    const val EQ_NAME_BT = "eq_name_bt"
    const val EQ_NAME_MIC = "eq_name_mic"
    /**
     * Must match the device_name JsonProperty on HeadsetData, so the full-state serialization and
     * baseDeviceInfo report the name under the same key.
     */
    const val DEVICE_NAME = "device_name"
    const val INACTIVITY_TIMER = "inactivity_timer"
    /**
     * The key text differs from the constant name, and events carry the text, not the name.
     */
    const val USB_AUDIO_INPUT = "usb_mix"
    const val NOISE_CONTROL_MIC = "mic_noise_reduction"
    const val BOOM = "boom"
    const val TRANSPARENCY_LEVEL = "transparency_level"
    const val NOISE_CONTROL = "noise_control"
    const val ANC_LEVEL = "anc_level"
    const val LINE_OUTPUT_MODE = "line_output_mode"
    const val MIC_VOLUME = "mic_volume"
    const val SIDETONE_LEVEL = "sidetone_volume"
    const val WEAR_SENSE_STATUS = "wear_sense_status"
    const val WEAR_SENSE_CONFIG = "wear_sense_config"
    const val LE_AUDIO_STATUS = "le_audio_status"
    const val BT_CALL_OPTION = "bt_call_option"
    const val VOLUME_LIMITER = "volume_limiter"
    const val EXTENDED_RANGE_MODE = "extended_range_mode"
    const val ON_EAR = "on_ear"
    const val MUTE_BRIGHTNESS = "mute_led_brightness"
    const val BT_POWER_ON_DEFAULT = "bt_power_on_default"
    const val BATTERY_LEVEL = "battery_level"
    const val STATUS_24G = "24g_connection_status"
    const val SPIN_COLOR = "spin_color"
    const val BUTTON_MAPPINGS = "button_mappings"
    const val SERIAL_NUMBER = "serial_number"
    const val FIRMWARE_VERSION = "fw_version"
    const val MODEL_ID = "model_id"
    const val XBOX_MODE = "xbox_mode"
}
