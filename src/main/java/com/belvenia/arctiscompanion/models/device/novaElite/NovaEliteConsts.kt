/*
 * Holds the display names of the two headset variants as compile-time string constants.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

object NovaEliteConsts {
    const val NOVA_ELITE_FRIENDLYNAME = "Arctis Nova Elite"
    const val NOVA_ELITE_SG_FRIENDLYNAME = "Arctis Nova Elite S&G"
}
