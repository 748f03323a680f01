/*
 * Lists every enabled/disabled combination of a left and a right setting.
 */
package com.belvenia.arctiscompanion.models.wearSenseConfigType

enum class WearSenseConfigType {
    BOTH_DISABLED, BOTH_ENABLED, LEFT_ENABLED_RIGHT_DISABLED, LEFT_DISABLED_RIGHT_ENABLED
}
