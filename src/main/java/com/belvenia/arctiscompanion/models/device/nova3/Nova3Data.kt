/*
 * Holds one snapshot of Nova 3 headset state for Jackson serialization. The name, firmware map and
 * serial number pass to the HeadsetData base, and the remaining fields are device-specific and
 * mostly nullable, so a missing value can stay null.
 */
package com.belvenia.arctiscompanion.models.device.nova3

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty
import com.belvenia.arctiscompanion.analytics.HeadsetData

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
data class Nova3Data(
    override var headsetName: String,
    override var fwVersion: Map<String, String>,
    override var serialNum: String,
    @get:JsonProperty("model_id")
    var modelID: Nova3ModelID,
    @get:JsonProperty("spin_color")
    var spinColor: Nova3SpinColor,
    @get:JsonProperty("battery_level")
    var batteryLevel: Int?,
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
    @get:JsonProperty("mic_volume")
    var micVolume: Int?,
    @get:JsonProperty("sidetone_volume")
    var sidetoneVolume: Int?,
    @get:JsonProperty("volume_limiter")
    var volumeLimiter: Boolean?,
    @get:JsonProperty("inactivity_timer")
    var inactivityTimer: Int?,
    @get:JsonProperty("le_audio_status")
    var leAudioStatus: Nova3LEAudioStatus?
) : HeadsetData(headsetName, fwVersion, serialNum)
