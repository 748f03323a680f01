/*
 * Builds Nova5Data values and checks the properties JSON that the headset analytics events derive
 * from them. Each property is compared by its JSON text through toString. The setting-changed
 * event takes an old and a new model and is expected to list only the fields that differ.
 */
package com.belvenia.arctiscompanion.analytics

import com.belvenia.arctiscompanion.models.device.nova5.Nova5Data
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the headset events the Bluetooth services track carry, from a model's analytics data. */
class DeviceEventsTest {
    /**
     * Only the mic volume and the 2.4 GHz flag vary; the name, the firmware map, the serial SN5
     * and the other settings are fixed.
     */
    private fun nova5(micVolume: Int, connected24g: Boolean) = Nova5Data(
        "Arctis Nova 5", mapOf("headset" to "1.2.0"), "SN5", connected24g, micVolume, 2, 0, 30,
        false, false, "Flat", false, "Flat", 80, false
    )

    @Test
    fun settingChangeCarriesOnlyTheChangedValuesAndTheDevice() {
        val properties = DeviceSettingChangedEvent(nova5(5, true), nova5(7, true)).properties
        // 5 to 7 is the only difference between the two models, so mic_volume is the only key in
        // old and new.
        assertEquals("""{"mic_volume":5}""", properties["old"].toString())
        assertEquals("""{"mic_volume":7}""", properties["new"].toString())
        // JSON string primitives print with their quotes, so the serial is compared as "SN5" with
        // quotes.
        assertEquals(""""SN5"""", properties["serial_number"].toString())
        assertEquals(""""arctis-companion-app"""", properties["app"].toString())
    }

    @Test
    fun connectedAndTwoFourGigahertzEventsCarryTheirValues() {
        val connected = DeviceConnectedEvent(nova5(5, false)).properties
        assertEquals("5", connected["mic_volume"].toString())
        // fw_version carries the whole firmware map as a JSON object.
        assertEquals("""{"headset":"1.2.0"}""", connected["fw_version"].toString())
        val status = TwoFourGigahertzConnectionStatusChangedEvent(nova5(5, false), true).properties
        assertEquals("true", status["24g_connection_status"].toString())
        assertEquals(""""Arctis Nova 5"""", status["device_name"].toString())
    }
}
