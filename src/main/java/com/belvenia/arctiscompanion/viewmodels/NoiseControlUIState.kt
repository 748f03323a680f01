package com.belvenia.arctiscompanion.viewmodels

import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType

/**
 *  An interface object used to display noise control status.
 */
interface NoiseControlUIState {
    /**
     * Results are nullable, so callers must handle a missing value.
     */
    val mTransparentOrANCEnabledStatus: NoiseControlType
    val mTransparentLevel: Int?
    val mANCLevel: Int?
}
