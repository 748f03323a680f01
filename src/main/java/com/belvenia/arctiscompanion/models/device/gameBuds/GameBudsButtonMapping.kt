/*
 * Holds the actions bound to one gesture within one device group: one for 2.4 GHz, one for
 * Bluetooth and one call-function action. An instance is either created with every action unbound
 * or built directly. It is then changed only through `updateButtonMapping`. It is read out as a
 * three-byte command payload or as a UI `ButtonControl`.
 */
package com.belvenia.arctiscompanion.models.device.gameBuds

import com.belvenia.arctiscompanion.models.device.ButtonControl
import com.belvenia.arctiscompanion.models.device.ButtonControlDeviceGroup
import com.belvenia.arctiscompanion.models.device.ButtonControlGesture

data class GameBudsButtonMapping(
    val buttonControlDeviceGroup: ButtonControlDeviceGroup,
    val gesture: ButtonControlGesture,
    private var _twoFourGhzMapping: GameBudsButtonAction,
    private var _btMapping: GameBudsButtonAction,
    val callFunctionMapping: GameBudsButtonAction
) {
    // Mutable only through updateButtonMapping
    val twoFourGhzMapping: GameBudsButtonAction
        get() = _twoFourGhzMapping

    val btMapping: GameBudsButtonAction
        get() = _btMapping

    companion object {
        /**
         * All three slots start as UNBOUND.
         */
        fun createDefaultForGroupAndGesture(
            buttonControlDeviceGroup: ButtonControlDeviceGroup,
            gesture: ButtonControlGesture
        ): GameBudsButtonMapping {
            return GameBudsButtonMapping(
                buttonControlDeviceGroup,
                gesture,
                GameBudsButtonAction.UNBOUND,
                GameBudsButtonAction.UNBOUND,
                GameBudsButtonAction.UNBOUND
            )
        }
    }

    /**
     * The byte order is 2.4 GHz, Bluetooth, then call function. For example, a default mapping
     * gives three 0x00 bytes.
     */
    fun convertToMappingCommandData(): ByteArray {
        return byteArrayOf(twoFourGhzMapping.value, btMapping.value, callFunctionMapping.value)
    }

    /**
     * Only the 2.4 GHz action decides the label shown.
     */
    fun convertToButtonControl(): ButtonControl {
        return ButtonControl(
            buttonControlDeviceGroup,
            gesture,
            twoFourGhzMapping.toUILabel()
        )
    }

    /**
     * Both connection slots get the same action. `callFunctionMapping` is a val, so it keeps its
     * value.
     */
    fun updateButtonMapping(buttonMapping: GameBudsButtonAction) {
        this._twoFourGhzMapping = buttonMapping
        this._btMapping = buttonMapping
    }
}
