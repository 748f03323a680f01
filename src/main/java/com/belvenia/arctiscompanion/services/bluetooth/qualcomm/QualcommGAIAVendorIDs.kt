package com.belvenia.arctiscompanion.services.bluetooth.qualcomm

/**
 * Constants used in the Qualcomm GAIA protocol.
 */
object QualcommGAIAVendorIDs {
    const val QUALCOMM_GAIA_V2_VENDOR_ID = 0xA

    /**
     * Command id of the packet that auth() sends each time the plugin starts.
     */
    const val AUTH_COMMAND_ID = 0x260
}
