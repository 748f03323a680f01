/*
 * Holds a slider range, current value, enabled flag and change callback, all mutable.
 */
package com.belvenia.arctiscompanion.ui.ui_components

data class MicLevelsWidgetOnEarSidetoneConfig(
    var levelRange: SliderRange = SliderRange(0, 10, 1),
    var value: Int = 0,
    var isEnabled: Boolean = false,
    var onValueChanged: (Int) -> Unit = {}
)
