/*
 * Enumerates five device families, with no values attached beyond name and ordinal.
 */
package com.belvenia.arctiscompanion.models.device

enum class DeviceFamily {
    NOVA5,
    GAMEBUDS,
    NOVA7,
    NOVA_ELITE,
    NOVA3
}
