/*
 * Checks ConnectedDeviceMetadata's lookups over its metadata rows: whether a list of keys is
 * covered, single values, and the NPS-survey flag read as a nullable boolean.
 */
package com.belvenia.arctiscompanion.device_metadata

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ConnectedDeviceMetadataTest {

    /**
     * Each pair becomes a row with its index as id, tied to connected device "cd", with type
     * "string".
     */
    private fun device(vararg metadata: Pair<String, String>) = ConnectedDeviceMetadata(
        connectedDevice = ConnectedDevice(id = "cd", deviceId = "d", uniqueId = "AA:BB"),
        device = Device(id = "d", btId = "Headset"),
        metadata = metadata.mapIndexed { i, (k, v) -> DeviceMetadata("$i", "cd", k, v, "string") }
    )

    @Test
    fun metadataKeysAndNpsFlagAreReadFromTheRows() {
        val withFlag = device("color" to "black", DeviceMetadataKeys.NPS_SURVEY to "TRUE")
        assertTrue(withFlag.containsMetadataForAll(listOf("color", DeviceMetadataKeys.NPS_SURVEY)))
        // One missing key, "platform", makes the check false.
        assertFalse(withFlag.containsMetadataForAll(listOf("color", "platform")))
        assertEquals("black", withFlag.getMetadataValue("color"))
        assertEquals(true, withFlag.getShownNPSSurvey())
        // "TRUE" reads as true and "yes" as false, while a device with no NPS row gives null.
        assertEquals(false, device(DeviceMetadataKeys.NPS_SURVEY to "yes").getShownNPSSurvey())
        assertNull(device().getShownNPSSurvey())
    }
}
