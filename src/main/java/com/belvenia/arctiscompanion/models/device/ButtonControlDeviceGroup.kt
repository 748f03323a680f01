/*
 * Tells apart the first and second device for button control bindings.
 */
package com.belvenia.arctiscompanion.models.device

enum class ButtonControlDeviceGroup {
    FIRST_DEVICE,
    SECOND_DEVICE
}
