/*
 * Carries a snapshot of headset settings for JSON output. The name, firmware map and serial number
 * are passed up to HeadsetData. The remaining settings are exposed through getters that Jackson
 * writes under snake_case keys. Every setting except the spin colour is nullable, so it can be
 * absent.
 */
package com.belvenia.arctiscompanion.models.device.nova7

import com.fasterxml.jackson.annotation.JsonProperty
import com.belvenia.arctiscompanion.analytics.HeadsetData

/**
 * The JSON names sit on the getters. btCallOption is a String rather than a
 * Nova7BluetoothCallBehavior, and btPowerOnDefault is a Boolean rather than a
 * Nova7BluetoothPowerOnDefault.
 */
class Nova7Data(
    override var headsetName: String,
    override var fwVersion: Map<String, String>,
    override var serialNum: String,
    @get:JsonProperty("spin_color") var spinColor: Nova7ColorSpin,
    @get:JsonProperty("battery_level") var batteryLevel: Int?,
    @get:JsonProperty("24g_connection_status") var connectionStatus24g: Boolean?,
    @get:JsonProperty("is_custom_24g") var eq24gType: Boolean?,
    @get:JsonProperty("eq_name_24g") var eqName24g: String?,
    @get:JsonProperty("is_custom_bt") var eqBtType: Boolean?,
    @get:JsonProperty("eq_name_bt") var eqNameBt: String?,
    @get:JsonProperty("is_custom_mic") var eqMicType: Boolean?,
    @get:JsonProperty("eq_name_mic") var eqNameMic: String?,
    @get:JsonProperty("mic_volume") var micVolume: Int?,
    @get:JsonProperty("sidetone_volume") var sidetoneVolume: Int?,
    @get:JsonProperty("mute_led_brightness") var muteBrightness: Int?,
    @get:JsonProperty("volume_limiter") var volumeLimiter: Boolean?,
    @get:JsonProperty("inactivity_timer") var inactivityTimer: Int?,
    @get:JsonProperty("bt_call_option") var btCallOption: String?,
    @get:JsonProperty("bt_power_on_default") var btPowerOnDefault: Boolean?,
    ) : HeadsetData(
    headsetName,
    fwVersion,
    serialNum,
)
