/*
 * Holds the app's shared constants in one singleton: display and timing settings, request codes,
 * preference keys and string keys, plus one nested object per device family. Each family object
 * pairs identifier strings (a UUID-style ID, a Bluetooth name, sometimes a display name) with
 * one-byte command IDs, so message-building code can refer to commands by name. Nearly every
 * member is a const val, which the compiler inlines at each use site, so changing one needs every
 * caller rebuilt. The lists in Nova7 are the only runtime values, built once when that object is
 * first accessed.
 */
package com.belvenia.arctiscompanion.models

object Consts {
    /**
     * As a compile-time true constant, any branch guarded by it is always kept; setting it false
     * lets the compiler treat those branches as dead.
     */
    const val DEBUG: Boolean = true
    /**
     * Read as a date-time pattern: HH is a 24-hour hour, d is an unpadded day, MMM is an
     * abbreviated month name that depends on the formatter's locale, and yyyy is a four-digit
     * year.
     */
    const val DATE_FORMAT = "HH:mm - d MMM yyyy"

    const val DELAY_TIME_FOR_RSSI: Int = 1000
    const val DIALOG_DIM_VALUE = 0.4f

    // Bluetooth Classic SPP UUID
    const val BLUETOOTH_SPP_UUID = "00001101-0000-1000-8000-00805f9b34fb"

    // Battery level formatting
    const val PERCENTAGE_CHARACTER: String = "%"
    const val BATTERY_LEVEL_MAX = 3700

    // Filesize formatting
    const val UNIT_FILE_SIZE: String = " KB"

    // Bluetooth connection
    const val ACTION_REQUEST_PERMISSIONS: Int = 102
    /**
     * Kept distinct from ACTION_REQUEST_PERMISSIONS (102) so a handler receiving both results can
     * tell them apart by code.
     */
    const val ACTION_REQUEST_ENABLE_BLUETOOTH: Int = 101
    const val SCANNING_TIME: Int = 10000

    // Shared preferences
    const val PREFERENCES_FILE = "GaiaControlPreferences"
    /**
     * These strings are keys inside PREFERENCES_FILE; renaming one leaves values already stored
     * under the old key unread.
     */
    const val BLUETOOTH_ADDRESS_KEY = "Device Bluetooth address"
    const val TRANSPORT_KEY = "Transport type"

    object platforms {
        const val PC = "PC"
        const val XBOX = "Xbox"
        const val PLAYSTATION = "PlayStation"
    }

    /**
     * Values 1 and 2 do not clash with the request codes 101 and 102 above, so all four can share
     * one result callback.
     */
    object permissionRequestCodes {
        const val LEGACY_BT_AND_ADMIN_SUCCESS = 2
        const val BLUETOOTH_CONNECT_AND_SCAN_SUCCESS = 1
    }

    /**
     * All thirteen values are distinct; they work as lookup keys, so changing one breaks matching
     * against keys written earlier.
     */
    object firmwareVersionKeys {
        const val HEADSET = "headset"
        const val DONGLE = "dongle"
        const val TRANSMITTER_MCU_1 = "tx_mcu_1"
        const val TRANSMITTER_MCU_2 = "tx_mcu_2"
        const val TRANSMITTER_DSP = "tx_dsp"
        const val RECEIVER_MCU = "rx_mcu"
        const val RECEIVER_BLUETOOTH = "rx_bt"
        const val LEFT_BUD = "left_bud"
        const val RIGHT_BUD = "right_bud"
        const val XBOX = "xbox"
        const val CASE = "case"
        const val HEADSET_BT = "headset_bt"
        const val HEADSET_24GHZ = "headset_24ghz"
    }

    object sliderFields {
        const val DEVICE_VOLUME = "deviceVolume"
        const val MIC_VOLUME = "micVolume"
        const val NOISE_CONTROL = "noiseControl"
        const val MUTE_BRIGHTNESS = "muteBrightness"
        const val SIDETONE = "sidetone"
    }

    /**
     * Many GET/SET pairs are adjacent values, such as GET_AUDIO_MODE 0xAB with SET_AUDIO_MODE
     * 0xAA, or GET_UX_SETTINGS 0xA0 with SET_UX_SETTINGS 0xA1. Not all are, for example
     * GET_SIDETONE_LEVEL 0x4A with SET_SIDETONE_LEVEL 0x39.
     */
    object Nova5 {
        const val NOVA5_FRIENDLYNAME = "Arctis Nova 5"
        const val NOVA5X_FRIENDLYNAME = "Arctis Nova 5X"
        const val NOVA5_ID = "cffadfc8-6e85-4dcb-8f3a-74f72fe9e213"
        const val NOVA5_BT_ID = "SteelSeries Arctis Nova 5"
        const val NOVA5X_ID = "b0b91805-73a9-4a66-86c9-4b663043b0c6"
        const val NOVA5X_BT_ID = "SteelSeries Arctis Nova 5X"

        /**
         * The CLASS pair and the INDEX pair both use 0 and 1 as plain Ints, so passing one where
         * the other is expected still compiles and gives a plausible value.
         */
        const val NON_CUSTOM_EQ_PRESET_NAME_CLASS = 0x00
        const val CUSTOM_EQ_PRESET_NAME_CLASS = 0x01
        const val TWO_FOUR_GHZ_EQ_PRESET_NAME_INDEX = 0x00
        const val BLUETOOTH_EQ_PRESET_NAME_INDEX = 0x01

        const val GAIN_SEEKBAR_OFFSET = 4

        // Command IDs
        const val GET_AUDIO_MODE: Byte = 0xAB.toByte()
        /**
         * Literals above 0x7F overflow Byte's signed range, hence toByte(): 0xAB (171) becomes 171
         * - 256 = -85. Comparing with an unsigned Int read from a buffer therefore needs masking
         * or conversion first.
         */
        const val GET_UX_SETTINGS: Byte = 0xA0.toByte()
        const val GET_BT_EQ: Byte = 0x22.toByte()
        const val GET_EQ_NAMES: Byte = 0xA6.toByte()
        const val GET_MUTE_BRIGHTNESS: Byte = 0xAF.toByte()
        const val GET_MIC_LEVEL: Byte = 0x38.toByte()
        const val GET_FIRMWARE_VERSION_COMMAND: Byte = 0x10.toByte()
        const val GET_VOLUME_LIMITER: Byte = 0x26.toByte()
        const val GET_HEADSET_STATUS: Byte = 0x11.toByte()
        const val GET_SIDETONE_LEVEL: Byte = 0x4A.toByte()
        const val GET_AUDIO_SETTINGS: Byte = 0x20.toByte()
        const val GET_MIC_SAMPLE_RATE: Byte = 0x36.toByte()
        const val GET_INACTIVITY_TIMER: Byte = 0xA4.toByte()
        const val FACTORY_RESET: Byte = 0xFD.toByte()
        /**
         * Decimal 9 fits in a Byte, so it needs no conversion.
         */
        const val SAVE_PROFILE: Byte = 9
        /**
         * An Int (0x3000 = 12288), wider than the one-byte command IDs.
         */
        const val EVENT_ID = 0x3000
        /**
         * Command bytes are reused across families with different meanings: 0xBB here is GameBuds
         * SET_MIC_MUTED, and 0xB9 is GameBuds SET_TRANSPARENT_LEVEL. Any lookup from a byte must
         * be scoped to the family.
         */
        const val SYNC_CONNECTION_STATUS: Byte = 0xB9.toByte()
        const val SYNC_CHARGING_STATUS: Byte = 0xBB.toByte()
        const val SYNC_BATTERY_LEVEL: Byte = 0xB7.toByte()
        const val SET_AUDIO_MODE: Byte = 0xAA.toByte()
        const val SET_UX_SETTINGS: Byte = 0xA1.toByte()
        const val SET_BT_EQ_BAND: Byte = 0x32.toByte()
        const val SET_EQ_NAMES: Byte = 0xA5.toByte()
        const val SET_EQ_BAND: Byte = 0x31.toByte()
        const val SET_MUTE_BRIGHTNESS: Byte = 0xAE.toByte()
        const val SET_CUSTOM_BT_EQ: Byte = 0x34.toByte()
        const val SET_MIC_LEVEL: Byte = 0x37.toByte()
        const val SET_CUSTOM_EQ: Byte = 0x33.toByte()
        const val SET_VOLUME_LIMITER: Byte = 0x27.toByte()
        const val SET_SIDETONE_LEVEL: Byte = 0x39.toByte()
        const val SET_AUDIO_SETTINGS: Byte = 0x21.toByte()
        const val SET_MIC_SAMPLE_RATE: Byte = 0x35.toByte()
        const val SET_INACTIVITY_TIMER: Byte = 0xA3.toByte()
        const val SET_EQ_SYNC: Byte = 0xA7.toByte()
    }

    /**
     * Unlike the lower-case IDs in the other objects, these IDs are upper-case, and String
     * equality is case-sensitive.
     */
    object Nova7 {
        const val NOVA7_ID = "7406B7EE-E765-480B-8BB7-06C05E1963F8"
        const val NOVA7P_ID = "D28422EE-091D-4F54-A82C-88295C16E362"
        const val NOVA7X_ID = "A8EFCE43-62D2-4D53-9D4A-F1F25D9167F1"
        const val NOVA7X_WHITE_ID = "58D717B8-AE72-4246-94C9-8190342BDE46"
        const val NOVA7_DIABLO_IV_EDITION_ID = "782DE204-C7F9-4DB2-BDF4-D0B329D06798"
        const val NOVA7_WOW_EDITION_ID = "50090620-9C9D-4875-A503-C270938454F5"
        const val NOVA7_GEN2_ID = "71A7FAC4-CDED-4E49-8B9B-AC01C5EC0B99"
        const val NOVA7P_GEN2_ID = "AB4176D1-618A-4CDE-BC63-C911B6755708"
        const val NOVA7X_GEN2_ID = "9A217CE5-9CD6-4600-998D-7B29A2D1F729"
        const val NOVA7_BT_ID = "Arctis Nova 7"
        const val NOVA7P_BT_ID = "Arctis Nova 7P"
        const val NOVA7X_BT_ID = "Arctis Nova 7X"
        const val NOVA7X_WHITE_BT_ID = "Arctis Nova 7X White"
        /**
         * The Bluetooth name and the display name differ in wording, so matching an advertised
         * name must use the BT_ID constant.
         */
        const val NOVA7_DIABLO_IV_EDITION_BT_ID = "Arctis Nova 7 Diablo 4 Edition"
        const val NOVA7_DIABLO_IV_EDITION_FRIENDLYNAME = "Arctis Nova 7 Diablo IV Edition"
        const val NOVA7_WOW_EDITION_BT_ID = "Arctis Nova 7 WOW Edition"
        const val NOVA7_GEN2_BT_ID = "Arctis Nova 7 Gen 2"
        const val NOVA7P_GEN2_BT_ID = "Arctis Nova 7P Gen 2"
        const val NOVA7X_GEN2_BT_ID = "Arctis Nova 7X Gen 2"

        /**
         * A dotted string. Ordering against another version needs a numeric comparison per
         * component, because plain string order puts "2.3.0" after "2.29.0".
         */
        const val MINIMUM_FIRMWARE_VERSION = "2.29.0"

        /**
         * All nine Bluetooth names. The list is private and exposed read-only through getAllBTIds.
         */
        private val allBTIds = listOf(
            NOVA7_BT_ID, NOVA7P_BT_ID, NOVA7X_BT_ID,
            NOVA7_DIABLO_IV_EDITION_BT_ID, NOVA7X_WHITE_BT_ID, NOVA7_WOW_EDITION_BT_ID,
            NOVA7_GEN2_BT_ID, NOVA7P_GEN2_BT_ID, NOVA7X_GEN2_BT_ID
        )

        /**
         * The two P-variant names, one from each generation.
         */
        val allPSIds = listOf(
            NOVA7P_BT_ID,
            NOVA7P_GEN2_BT_ID
        )

        /**
         * The three X-variant names, including the White edition.
         */
        val allXboxIds = listOf(
            NOVA7X_BT_ID,
            NOVA7X_GEN2_BT_ID,
            NOVA7X_WHITE_BT_ID
        )

        /**
         * allBTIds minus the three GEN2 names, so the second-generation set can be derived as the
         * difference.
         */
        val allGen1Ids = listOf(
            NOVA7_BT_ID, NOVA7P_BT_ID, NOVA7X_BT_ID,
            NOVA7_DIABLO_IV_EDITION_BT_ID, NOVA7X_WHITE_BT_ID, NOVA7_WOW_EDITION_BT_ID
        )

        /**
         * Same model order as allBTIds, so position i in each names the same variant; add a new
         * model to both lists together.
         */
        private val allIds = listOf(
            NOVA7_ID, NOVA7P_ID, NOVA7X_ID, NOVA7_DIABLO_IV_EDITION_ID,
            NOVA7X_WHITE_ID, NOVA7_WOW_EDITION_ID, NOVA7_GEN2_ID, NOVA7P_GEN2_ID,
            NOVA7X_GEN2_ID
        )

        /**
         * Returns the same list instance on every call rather than a copy.
         */
        fun getAllBTIds(): List<String> {
            return allBTIds
        }

        fun getAllIds(): List<String> {
            return allIds
        }
    }

    /**
     * For both variants the Bluetooth name and the display name are identical strings.
     */
    object GameBuds {
        const val GAMEBUDS_ID = "c651596a-0721-4cc0-8d17-3b5f0d2da524"
        const val GAMEBUDS_BT_ID = "Arctis GameBuds"
        const val GAMEBUDS_FRIENDLYNAME = "Arctis GameBuds"
        const val GAMEBUDSX_ID = "181be447-0bc4-4bf0-91de-2f3c7bf60be4"
        const val GAMEBUDSX_BT_ID = "Arctis GameBuds X"
        const val GAMEBUDSX_FRIENDLYNAME = "Arctis GameBuds X"

        /**
         * Same 0 and 1 values as the matching Nova5 constants.
         */
        const val TWO_FOUR_GHZ_EQ_PRESET_NAME_INDEX = 0x00
        const val BLUETOOTH_EQ_PRESET_NAME_INDEX = 0x01

        // Command IDs
        const val GET_FIRMWARE_VERSION: Byte = 0x10.toByte()
        /**
         * GET_BLUETOOTH_VOLUME 0x22 below matches Nova5 GET_BT_EQ, and SET_CUSTOM_BT_EQ here is
         * 0x36 where Nova5 uses 0x34. Values cannot be shared between the two families.
         */
        const val GET_HEADSET_STATUS: Byte = 0x11.toByte()
        const val GET_24G_VOLUME: Byte = 0x24.toByte()
        const val GET_BLUETOOTH_VOLUME: Byte = 0x22.toByte()
        const val GET_EQ_PRESET_NAMES: Byte = 0x18.toByte()
        const val GET_HEADSET_WIRELESS_SETTINGS: Byte = 0xB0.toByte()
        const val GET_AUDIO_SETTINGS: Byte = 0x20.toByte()
        const val GET_AUDIO_MODE: Byte = 0xAB.toByte()
        const val GET_VOLUME_LIMITER: Byte = 0x26.toByte()
        const val GET_EQ_SYNC: Byte = 0xA8.toByte()
        const val GET_AUTO_OFF_TIMER: Byte = 0xC0.toByte()
        const val GET_WEAR_SENSE_CONFIG: Byte = 0xC4.toByte()
        const val GET_BUTTON_MAPPINGS: Byte = 0xC8.toByte()

        /**
         * Sync IDs sit in the same one-byte space as the GET and SET commands, so each value must
         * stay unique within this object.
         */
        const val SYNC_BATTERY_STATUS: Byte = 0xB7.toByte()
        const val SYNC_WEAR_SENSE_STATUS: Byte = 0xC6.toByte()
        const val SYNC_WIRELESS_CONNECTION_STATUS: Byte = 0xB5.toByte()

        const val SET_MIC_MUTED: Byte = 0xBB.toByte()
        const val SET_ANC_LEVEL: Byte = 0xB8.toByte()
        const val SET_TRANSPARENT_LEVEL: Byte = 0xB9.toByte()
        const val SET_TRANSPARENT_ANC_ENABLED: Byte = 0xBD.toByte()
        const val SET_24G_VOLUME: Byte = 0x25.toByte()
        const val SET_CUSTOM_EQ: Byte = 0x33.toByte()
        const val SET_CUSTOM_TWO_FOUR_GHZ_EQ_BAND: Byte = 0x31.toByte()
        const val SET_HEADSET_WIRELESS_SETTINGS: Byte = 0xB1.toByte()
        const val SET_AUDIO_SETTINGS: Byte = 0x21.toByte()
        const val SET_BLUETOOTH_VOLUME: Byte = 0x23.toByte()
        const val SET_CUSTOM_BT_EQ: Byte = 0x36.toByte()
        const val SET_EQ_PRESET_NAMES: Byte = 0x19.toByte()
        const val SET_AUDIO_MODE: Byte = 0xAA.toByte()
        const val SET_VOLUME_LIMITER: Byte = 0x27.toByte()
        const val SET_EQ_SYNC: Byte = 0xA7.toByte()
        const val SET_AUTO_OFF_TIMER: Byte = 0xC1.toByte()
        const val SET_WEAR_SENSE_CONFIG: Byte = 0xC5.toByte()
        const val SET_BUTTON_MAPPINGS: Byte = 0xC9.toByte()
        const val SET_SIDETONE_LEVEL: Byte = 0x39.toByte()
        const val SET_CUSTOM_BT_EQ_BAND: Byte = 0x28.toByte()
        const val SET_MIC_LEVEL: Byte = 0x37.toByte()
        const val SET_ONBOARD_EFFECTS: Byte = 0x3B.toByte()

        const val SAVE_PROFILE: Byte = 9
        const val FACTORY_RESET: Byte = 0xFD.toByte()

        const val EVENT_ID = 0x3000
        /**
         * Two above EVENT_ID (0x3000 + 2 = 0x3002). It is an Int like EVENT_ID, not a Byte.
         */
        const val SYNC_EVENT_ID = 0x3002
    }
}
