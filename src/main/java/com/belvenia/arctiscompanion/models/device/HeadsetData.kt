/*
 * Headset identity data that Jackson serializes under snake_case keys; getBaseDeviceInfo returns
 * the same three values in a map keyed by those same names.
 */
package com.belvenia.arctiscompanion.models.device

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
open class HeadsetData(@get:JsonProperty("device_name") open var headsetName: String, @get:JsonProperty("fw_version") open var fwVersion: Map<String, String>, @get:JsonProperty("serial_number") open var serialNum: String) {

    fun getBaseDeviceInfo(): Map<String, Any> {
        return mapOf(
            "device_name" to this.headsetName,
            "fw_version" to this.fwVersion,
            "serial_number" to this.serialNum
        )
    }
}
