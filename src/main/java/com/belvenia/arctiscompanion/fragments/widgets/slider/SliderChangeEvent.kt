/*
 * Wraps the integer value a user slid to, emitted through sliderStateFlow.
 */
package com.belvenia.arctiscompanion.fragments.widgets.slider

data class SliderChangeEvent(val sliderValue: Int)
