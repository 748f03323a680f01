package com.belvenia.arctiscompanion.viewmodels

import com.belvenia.arctiscompanion.models.device.ButtonControl

/**
 * Defines the required public api for button binding based view models
 */
interface ButtonBindingUIState {
    /**
     * Button controls each implementing view model must expose for binding.
     */
    val mButtonControls: List<ButtonControl>
}
