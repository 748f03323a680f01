/*
 * Headset snapshot that Jackson serializes for analytics, with fields detected at any visibility
 * and getters named by the AnalyticsSettingNames keys. baseDeviceInfo maps those same keys to the
 * identity values for events that report only identity.
 */
package com.belvenia.arctiscompanion.analytics

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
open class HeadsetData(
    @get:JsonProperty("device_name") open var headsetName: String,
    @get:JsonProperty("fw_version") open var fwVersion: Map<String, String>,
    @get:JsonProperty("serial_number") open var serialNum: String,
) {
    val baseDeviceInfo
        get() = mapOf(
            AnalyticsSettingNames.DEVICE_NAME to headsetName,
            AnalyticsSettingNames.FIRMWARE_VERSION to fwVersion,
            AnalyticsSettingNames.SERIAL_NUMBER to serialNum,
        )
}
