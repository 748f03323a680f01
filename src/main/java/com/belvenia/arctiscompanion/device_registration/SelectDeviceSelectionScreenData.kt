/*
 * Content for one device-selection entry; only the extra text and its icon may be null.
 */
package com.belvenia.arctiscompanion.device_registration

data class SelectDeviceSelectionScreenData (
    val deviceName: String,
    val platforms: String,
    val deviceImage: Int,
    val additionalText: String? = null,
    val additionalTextIcon: Int? = null,
    val displayPriority: Int
)
