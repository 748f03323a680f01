/*
 * Integer minimum, maximum and step size for a slider.
 */
package com.belvenia.arctiscompanion.ui.ui_components

data class SliderRange(val min: Int, val max: Int, val step: Int)
