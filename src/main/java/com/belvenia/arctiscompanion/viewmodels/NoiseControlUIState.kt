package com.belvenia.arctiscompanion.viewmodels

import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType

/**
 *  An interface object used to display noise control status.
 */
interface NoiseControlUIState {
    /**
     * Results are nullable, so callers must handle a missing value.
     */
    fun getMTransparentOrANCEnabledStatus(): NoiseControlType?
    fun getMTransparentLevel(): Int?
    fun getMANCLevel(): Int?
}
