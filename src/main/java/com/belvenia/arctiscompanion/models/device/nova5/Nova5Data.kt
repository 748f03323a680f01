/*
 * Holds a snapshot of a headset's settings and status, and passes the name, firmware map and
 * serial to the HeadsetData base. Every extra field is nullable, and Jackson writes each one under
 * the snake_case key set on its getter.
 */
package com.belvenia.arctiscompanion.models.device.nova5

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty
import com.belvenia.arctiscompanion.analytics.HeadsetData

/**
 * Lets Jackson detect fields of any visibility, not only public ones.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
data class Nova5Data(
    override var headsetName: String,
    override var fwVersion: Map<String, String>,
    override var serialNum: String,
    @get:JsonProperty("24g_connection_status")
    var connectionStatus24g: Boolean?,
    @get:JsonProperty("mic_volume")
    var micVolume: Int?,
    @get:JsonProperty("sidetone_volume")
    var sidetoneVolume: Int?,
    @get:JsonProperty("mute_led_brightness")
    var muteBrightness: Int?,
    @get:JsonProperty("inactivity_timer")
    var inactivityTimer: Int?,
    @get:JsonProperty("volume_limiter")
    var volumeLimiter: Boolean?,
    @get:JsonProperty("is_custom_24g")
    var eq24gType: Boolean?,
    @get:JsonProperty("eq_name_24g")
    var eqName24g: String?,
    @get:JsonProperty("is_custom_bt")
    var eqBtType: Boolean?,
    @get:JsonProperty("eq_name_bt")
    var eqNameBt: String?,
    @get:JsonProperty("battery_level")
    var batteryLevel: Int?,
    @get:JsonProperty("extended_range_mode")
    var extendedRangeMode: Boolean?
) : HeadsetData(headsetName, fwVersion, serialNum)
