/*
 * Holds one snapshot of a Nova Elite headset's state for the analytics layer. The name, firmware
 * map and serial number are passed up to HeadsetData. The getter annotations give every other
 * property a snake_case JSON name, so renaming a Kotlin property does not change the JSON key.
 * Settings that differ per radio or per mic are kept as paired fields (24g, bt, mic) or as
 * string-keyed maps.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

import com.fasterxml.jackson.annotation.JsonProperty
import com.belvenia.arctiscompanion.analytics.HeadsetData

/**
 * Nullable properties may be built as null, but the five map properties are non-null, so a caller
 * with nothing to report must pass an empty map.
 */
class NovaEliteData(

    override var headsetName: String,
    override var fwVersion: Map<String, String>,
    override var serialNum: String,
    @get:JsonProperty("spin_color")
    var spinColor: NovaEliteSpinColor,
    @get:JsonProperty("battery_level")
    var batteryLevel: Map<String, Int?>,
    @get:JsonProperty("24g_connection_status")
    var connectionStatus24g: Boolean?,
    @get:JsonProperty("is_custom_24g")
    var eq24gType: Boolean?,
    @get:JsonProperty("eq_name_24g")
    var eqName24g: String?,
    @get:JsonProperty("is_custom_bt")
    var eqBtType: Boolean?,
    @get:JsonProperty("eq_name_bt")
    var eqNameBt: String?,
    @get:JsonProperty("is_custom_mic")
    var eqMicType: Boolean?,
    @get:JsonProperty("eq_name_mic")
    var eqNameMic: String?,
    @get:JsonProperty("mic_volume")
    var micVolume: Int?,
    @get:JsonProperty("sidetone_volume")
    var sidetoneVolume: Map<String, Int>,
    @get:JsonProperty("volume_limiter") // Max volume limiter
    var volumeLimiter: Boolean?,
    @get:JsonProperty("inactivity_timer")
    var inactivityTimer: Int?,
    @get:JsonProperty("bt_call_option")
    var btCallOption: String?,
    @get:JsonProperty("bt_power_on_default")
    var btPowerOnDefault: Boolean?,
    @get:JsonProperty("noise_control")
    var noiseControl: Map<String,Any>,
    @get:JsonProperty("mic_noise_reduction")
    var noiseControlMic: Map<String, Any>,
    @get:JsonProperty("xbox_mode")
    var xboxMode: Boolean?,
    @get:JsonProperty("usb_mix") // USB audio input
    var usbAudioInput: String?,
    @get:JsonProperty("line_output_mode")
    var lineOutputMode: String?,

): HeadsetData(headsetName, fwVersion, serialNum)
