package com.belvenia.arctiscompanion.models.deviceRadioType

// Bluetooth or 2.4G device
enum class DeviceRadioType {
    /**
     * Reordering these entries changes their ordinal values.
     */
    TWO_FOUR_GHZ,
    BLUETOOTH
}
