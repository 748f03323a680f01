/*
 * Room result shape that joins a connected device row with its Device, where Device.id equals
 * deviceId, and every metadata row whose connectedDeviceId equals its id.
 */
package com.belvenia.arctiscompanion.device_metadata

import androidx.room.Embedded
import androidx.room.Relation
import java.sql.Timestamp

data class ConnectedDeviceMetadata(
    @Embedded
    val connectedDevice: ConnectedDevice,
    @Relation(
        parentColumn = "deviceId",
        entityColumn = "id"
    )
    val device: Device,
    @Relation(
        parentColumn = "id",
        entityColumn = "connectedDeviceId"
    )
    val metadata: List<DeviceMetadata>
) {

    /**
     * True when every requested key is present; an empty request gives true.
     */
    fun containsMetadataForAll(metadataKeys: List<String>): Boolean {
        val cachedKeys = metadata.map { it.key }
        return cachedKeys.containsAll(metadataKeys)
    }

    fun getMetadataValue(metadataKey: String): String? =
        metadata.find { it.key == metadataKey }?.value

    /**
     * Null if the key is unset; otherwise true only for a stored "true", ignoring case.
     */
    fun getShownNPSSurvey(): Boolean? = getMetadataValue(DeviceMetadataKeys.NPS_SURVEY)?.toBoolean()

    fun getFirstConnected(): Timestamp = connectedDevice.firstConnectedAt

}
