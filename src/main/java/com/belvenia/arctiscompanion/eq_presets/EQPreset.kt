package com.belvenia.arctiscompanion.eq_presets

/**
 * Base class for any EqPreset type to regroup common attributes
 */
sealed interface EQPreset {
    val name: String
    val shortName: String

    val isCustom: Boolean

    /**
     * Matches on name and isCustom only, so a custom and a default preset sharing a name are
     * different, while id and data are ignored.
     */
    fun isSameAs(other: EQPreset): Boolean {
        return this.name == other.name && this.isCustom == other.isCustom
    }

    /**
     * Value that says if the preset is a favorite preset or not
     */
    val isFavorite: Boolean

    /**
     * Value that says if preset can be deleted, as default presets cannot be deleted
     */
    val canDelete: Boolean

    /**
     * Value that says if Favorite can be favorited (removed from favorite), as default presets cannot be favorited or unfavorite?
     */
    val canFavorite: Boolean
}
