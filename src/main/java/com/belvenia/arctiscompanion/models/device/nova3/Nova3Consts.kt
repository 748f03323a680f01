/*
 * Holds the fixed product names, identifiers and one-byte command codes for the Nova 3 family.
 * Every entry is a const val, so the compiler inlines each value at its call sites.
 */
package com.belvenia.arctiscompanion.models.device.nova3

object Nova3Consts {
    const val NOVA3_FRIENDLYNAME = "Arctis Nova 3 Wireless"
    const val NOVA3X_FRIENDLYNAME = "Arctis Nova 3X Wireless"

    /**
     * The _ID values are UUID-formatted strings, while the _BT_ID values are plain names;
     * NOVA3X_BT_ID matches NOVA3X_FRIENDLYNAME exactly.
     */
    const val NOVA3P_ID = "da10cd09-a946-4606-aab6-bbd3fb9e77bf"
    const val NOVA3P_BT_ID = "Arctis Nova 3P Wireless"
    const val NOVA3X_ID = "3eb7e7d3-1060-4d5d-b51d-b23bf678e6c2"
    const val NOVA3X_BT_ID = "Arctis Nova 3X Wireless"

    /**
     * Indexes 0 and 1 follow the byte values of Nova3DeviceRadioType, where TWO_FOUR_GHZ is 0 and
     * BLUETOOTH is 1.
     */
    const val TWO_FOUR_GHZ_EQ_PRESET_NAME_INDEX = 0
    const val BLUETOOTH_EQ_PRESET_NAME_INDEX = 1

    /**
     * These are Int rather than Byte, because 0x3000 and 0x3002 need more than one byte.
     */
    const val EVENT_ID = 0x3000
    const val SYNC_EVENT_ID = 0x3002

    const val GET_FIRMWARE_VERSION: Byte = 0x10
    const val GET_HEADSET_STATUS: Byte = 0x11

    /**
     * Codes above 0x7F need toByte() because Byte is signed, so 0xB7 (183) is stored as -73;
     * compare against these constants rather than raw hex ints.
     */
    const val SYNC_BATTERY_LEVEL = 0xB7.toByte()
    const val SYNC_CHARGING_STATUS = 0xBB.toByte()
    const val SYNC_CONNECTION_STATUS = 0xB9.toByte()

    const val GET_AUDIO_SETTINGS: Byte = 0x20.toByte()
    const val SET_AUDIO_SETTINGS: Byte = 0x21.toByte()
    const val GET_BT_EQ_SETTINGS: Byte = 0x22.toByte()
    const val GET_VOLUME_LIMITER: Byte = 0x26.toByte()
    const val SET_VOLUME_LIMITER: Byte = 0x27.toByte()
    const val SET_CUSTOM_EQ_BAND: Byte = 0x31.toByte()
    const val SET_CUSTOM_BT_EQ_BAND: Byte = 0x32.toByte()
    const val SET_CUSTOM_EQ: Byte = 0x33.toByte()
    const val SET_CUSTOM_BT_EQ: Byte = 0x34.toByte()
    /**
     * GET and SET codes follow no fixed order: the mic sample rate reads with 0x36 and writes with
     * 0x35, while audio settings read with 0x20 and write with 0x21.
     */
    const val GET_MIC_SAMPLE_RATE: Byte = 0x36.toByte()
    const val SET_MIC_SAMPLE_RATE: Byte = 0x35.toByte()
    const val GET_MIC_LEVEL: Byte = 0x38.toByte()
    const val SET_MIC_LEVEL: Byte = 0x37.toByte()
    const val GET_SIDETONE_LEVEL: Byte = 0x4A.toByte()
    const val SET_SIDETONE_LEVEL: Byte = 0x39.toByte()
    const val GET_MIC_STATES: Byte = 0x52.toByte()

    const val GET_HEADSET_WIRELESS_SETTINGS: Byte = 0xB0.toByte()

    const val GET_BLE_ADVERTISING_MODE: Byte = 0xAD.toByte()
    const val SET_BLE_ADVERTISING_MODE: Byte = 0xAC.toByte()

    const val GET_AUDIO_MODE: Byte = 0xAB.toByte()
    const val SET_AUDIO_MODE: Byte = 0xAA.toByte()

    const val GET_INACTIVITY_TIMER: Byte = 0xA4.toByte()
    const val SET_INACTIVITY_TIMER: Byte = 0xA3.toByte()

    const val SAVE_PROFILE: Byte = 0x09.toByte()

    const val GET_EQ_NAMES: Byte = 0xA6.toByte()
    const val SET_EQ_NAMES: Byte = 0xA5.toByte()

    const val GET_EQ_SYNC: Byte = 0xA8.toByte()
    const val SET_EQ_SYNC: Byte = 0xA7.toByte()

    const val GET_UX_SETTINGS: Byte = 0xA0.toByte()
    const val SET_UX_SETTINGS: Byte = 0xA1.toByte()

    const val FACTORY_RESET: Byte = 0xFD.toByte()

    const val SYNC_LE_AUDIO_STATE: Byte = 0x53.toByte()

}
