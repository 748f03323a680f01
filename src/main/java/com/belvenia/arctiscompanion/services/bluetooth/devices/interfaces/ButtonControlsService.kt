/*
 * Contract that exposes the current list of button controls and a setter that assigns one action
 * byte to a pair of device group and gesture.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

import com.belvenia.arctiscompanion.models.device.ButtonControl
import com.belvenia.arctiscompanion.models.device.ButtonControlDeviceGroup
import com.belvenia.arctiscompanion.models.device.ButtonControlGesture

interface ButtonControlsService {
    val buttonControls: List<ButtonControl>
    fun setButtonControl(buttonControlDeviceGroup: ButtonControlDeviceGroup, buttonGesture: ButtonControlGesture, actionByte: Byte)
}
