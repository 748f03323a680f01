/*
 * Holds a ten-band preset as raw bytes with an optional slot; it can never be favorited or
 * deleted.
 */
package com.belvenia.arctiscompanion.eq_presets

data class EQPresetTenBand(
    override val name: String,
    override val shortName: String,
    override val isCustom: Boolean,
    val data: ByteArray,
    val presetSlot: Byte?,
) : EQPreset {
    override val isFavorite = false
    override val canFavorite = false
    override val canDelete = false
}
