// Declared in the package of the sealed EQPreset, which only same-package classes may implement.
package com.belvenia.arctiscompanion.eq_presets

import com.belvenia.arctiscompanion.models.device.EQPresetNameState

data class EQPresetNameEQPreset(
    override val name: String,
    override val isCustom: Boolean
    /* intentionally not implemented. use the identifying properties in this object go get the full EQPreset from the data store */
) : EQPreset {
    /**
     * Only name and isCustom are carried; these members throw NotImplementedError, so callers must
     * look up the full preset by those two.
     */
    override val shortName: String
        get() = throw notImplementedError
    override val isFavorite: Boolean
        get() = throw notImplementedError
    override val canDelete: Boolean
        get() = throw notImplementedError
    override val canFavorite: Boolean
        get() = throw notImplementedError

    companion object {
        fun fromEQPresetNameState(eqPresetName: EQPresetNameState): EQPresetNameEQPreset {
            return EQPresetNameEQPreset(eqPresetName.presetName, eqPresetName.isCustom)
        }

        /**
         * A getter, so each access builds a new error.
         */
        val notImplementedError: java.lang.Error
            get() = NotImplementedError("not meant to be called. use the identifying properties in this object go get the full EQPreset from the data store")
    }
}
