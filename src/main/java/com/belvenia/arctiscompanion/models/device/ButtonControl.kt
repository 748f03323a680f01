/*
 * Immutable pairing of a device group, a gesture and an action label.
 */
package com.belvenia.arctiscompanion.models.device

data class ButtonControl(val deviceGroup: ButtonControlDeviceGroup, val gesture: ButtonControlGesture, val actionLabel: Int)
