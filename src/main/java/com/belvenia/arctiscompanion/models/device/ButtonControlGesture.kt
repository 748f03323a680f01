/*
 * Press gestures with the numeric values 0 and 1, each mapped to a UI string resource.
 */
package com.belvenia.arctiscompanion.models.device

import com.belvenia.arctiscompanion.R

enum class ButtonControlGesture(private val value: Int) {
    SINGLE_PRESS(0),
    DOUBLE_PRESS(1);
    
    fun getValue(): Int {
        return value
    }
    
    companion object {
        /**
         * The when covers every constant, so adding a gesture without a branch fails to compile.
         */
        fun uiResourceStringFromGesture(gesture: ButtonControlGesture): Int {
            return when (gesture) {
                SINGLE_PRESS -> R.string.deviceSettings_buttonMapping_singlePress
                DOUBLE_PRESS -> R.string.deviceSettings_buttonMapping_doublePress
            }
        }
    }
}
