/*
 * Holds one snapshot of a GameBuds headset's state as a data class that Jackson maps to JSON, with
 * the snake_case key for each field set on its getter. The name, firmware map and serial number
 * are overridden here and also passed up to HeadsetData. The other fields hold battery levels, 2.4
 * GHz link status, EQ per radio, mic and sidetone volume, noise control, limiter, timer, wear
 * sense and button mappings.
 */
package com.belvenia.arctiscompanion.models.device.gameBuds

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty
import com.belvenia.arctiscompanion.analytics.HeadsetData
import com.belvenia.arctiscompanion.models.wearSenseConfigType.WearSenseConfigType

/**
 * Lets Jackson see fields of any visibility, not only public ones, when it maps this class.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
data class GameBudsData(
    override var headsetName: String,
    override var fwVersion: Map<String, String>,
    override var serialNum: String,
    @get:JsonProperty("battery_level") var batteryLevel: Map<String, Int>,
    @get:JsonProperty("24g_connection_status") var connectionStatus24g: Boolean?,
    @get:JsonProperty("is_custom_24g") var eq24gType: Boolean?,
    @get:JsonProperty("eq_name_24g") var eqName24g: String?,
    @get:JsonProperty("is_custom_bt") var eqBtType: Boolean?,
    @get:JsonProperty("eq_name_bt") var eqNameBt: String?,
    @get:JsonProperty("mic_volume") var micVolume: Int?,
    @get:JsonProperty("sidetone_volume") var sidetoneVolume: Int?,
    @get:JsonProperty("noise_control") var noiseControl: Map<String, Any>,
    @get:JsonProperty("volume_limiter") var volumeLimiter: Boolean?,
    @get:JsonProperty("inactivity_timer") var inactivityTimer: Int?,
    @get:JsonProperty("wear_sense_config") var wearSenseConfig: WearSenseConfigType?,
    @get:JsonProperty("button_mappings") var buttonMappings: Map<String, GameBudsButtonAction>,
) : HeadsetData(headsetName, fwVersion, serialNum)
