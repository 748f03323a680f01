/*
 * Mutable holder for seven nullable integer audio settings, each null until something assigns it.
 */
package com.belvenia.arctiscompanion.models.device

class AudioState {
    var volumeBT: Int? = null
    var volume24G: Int? = null
    var micLevel: Int? = null
    var volumeLimiter: Int? = null
    var sidetoneLevel: Int? = null
    var onboardEffectsStatus: Int? = null
    var micMuted: Int? = null
}
