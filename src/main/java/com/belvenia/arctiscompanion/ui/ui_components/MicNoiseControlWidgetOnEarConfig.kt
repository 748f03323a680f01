/*
 * Groups the title, range, value and change callback for the on-ear slider.
 */
package com.belvenia.arctiscompanion.ui.ui_components

data class MicNoiseControlWidgetOnEarConfig(var title: String, var range: SliderRange, var value: Int, var onValueChanged: (Int) -> Unit )
