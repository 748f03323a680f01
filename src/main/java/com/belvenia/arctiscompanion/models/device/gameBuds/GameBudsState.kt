/*
 * Holds the mutable, last-known state of the earbuds, their case and the dongle on top of
 * RTKHeadsetState: firmware strings, battery levels, link statuses, serial numbers, noise control,
 * wear sense, button mappings and colors. Fields start at defaults and are assigned from outside.
 * addTypeformParams reads the device id and the firmware strings and appends URL-style query
 * parameters to a builder.
 */
package com.belvenia.arctiscompanion.models.device.gameBuds

import com.belvenia.arctiscompanion.models.device.AudioState
import com.belvenia.arctiscompanion.models.device.ButtonControlDeviceGroup
import com.belvenia.arctiscompanion.models.device.ButtonControlGesture
import com.belvenia.arctiscompanion.models.device.RTKHeadsetState
import com.belvenia.arctiscompanion.models.wearSenseConfigType.WearSenseConfigType
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType
import com.belvenia.arctiscompanion.viewmodels.GameBudsViewModel

class GameBudsState : RTKHeadsetState() {

    /**
     * Each MCU version field here starts as an empty string.
     */
    var leftEarbudMCUVersion: String = ""
    var rightEarbudMCUVersion: String = ""
    /**
     * A null battery level means no level has been set, which is distinct from a level of 0.
     */
    var leftEarbudBatteryLevel: Int? = null
    var rightEarbudBatteryLevel: Int? = null
    var caseBatteryLevel: Int? = null
    /**
     * Both buds start in the link-error and not-paired statuses until something assigns them.
     */
    var leftEarbudBluetoothConnectionStatus: GameBudsViewModel.BluetoothConnectionStatus = GameBudsViewModel.BluetoothConnectionStatus.BluetoothLinkError
    var rightEarbudBluetoothConnectionStatus: GameBudsViewModel.BluetoothConnectionStatus = GameBudsViewModel.BluetoothConnectionStatus.BluetoothLinkError
    var leftEarbudTwoFourConnectionStatus: GameBudsViewModel.ConnectionStatus = GameBudsViewModel.ConnectionStatus.NotPairedNotSearching
    var rightEarbudTwoFourConnectionStatus: GameBudsViewModel.ConnectionStatus = GameBudsViewModel.ConnectionStatus.NotPairedNotSearching
    var wearSenseStatus: Int? = null
    var caseSerialNumber: String? = null
    var dongleSerialNumber: String? = null
    var rightEarbudSerialNumber: String? = null
    var leftEarbudSerialNumber: String? = null
    var ancLevel: Int? = null
    var transparencyLevel: Int? = null
    var transparentANCEnabledStatus: NoiseControlType = NoiseControlType.OFF
    var wearSenseConfiguration: WearSenseConfigType = WearSenseConfigType.BOTH_DISABLED
    /**
     * Right bud mappings use the SECOND_DEVICE group and left bud mappings use FIRST_DEVICE, each
     * built with the defaults for its gesture.
     */
    var rightBudSingleTapMapping: GameBudsButtonMapping = GameBudsButtonMapping.createDefaultForGroupAndGesture(ButtonControlDeviceGroup.SECOND_DEVICE, ButtonControlGesture.SINGLE_PRESS)
    var leftBudSingleTapMapping: GameBudsButtonMapping = GameBudsButtonMapping.createDefaultForGroupAndGesture(ButtonControlDeviceGroup.FIRST_DEVICE, ButtonControlGesture.SINGLE_PRESS)
    var rightBudDoubleTapMapping: GameBudsButtonMapping = GameBudsButtonMapping.createDefaultForGroupAndGesture(ButtonControlDeviceGroup.SECOND_DEVICE, ButtonControlGesture.DOUBLE_PRESS)
    var leftBudDoubleTapMapping: GameBudsButtonMapping = GameBudsButtonMapping.createDefaultForGroupAndGesture(ButtonControlDeviceGroup.FIRST_DEVICE, ButtonControlGesture.DOUBLE_PRESS)
    /**
     * The BLACK default matches the fallback of GameBudsSpinColor.fromInt.
     */
    var leftEarbudSpinColor: GameBudsSpinColor = GameBudsSpinColor.BLACK
    var rightEarbudSpinColor: GameBudsSpinColor = GameBudsSpinColor.BLACK
    var dongleSpinColor: GameBudsSpinColor = GameBudsSpinColor.BLACK
    var caseSpinColor: GameBudsSpinColor = GameBudsSpinColor.BLACK
    var audioSettings: AudioState = AudioState()
    var caseMCUVersion: String = ""
    override fun addTypeformParams(stringBuilder: StringBuilder) {
        // Only two exact device ids add a dm parameter; any other id adds none and goes straight
        // on to the firmware parameters.
        if (deviceId == "c651596a-0721-4cc0-8d17-3b5f0d2da524"){
            stringBuilder.append("&dm=ag")
        } else if (deviceId=="181be447-0bc4-4bf0-91de-2f3c7bf60be4") {
            stringBuilder.append("&dm=agx")
        }

        // firmware  parameters
        stringBuilder.append("&fw1=" + Utils.parseFirmwareVersion(leftEarbudMCUVersion))
        stringBuilder.append("&fw2=" + Utils.parseFirmwareVersion(rightEarbudMCUVersion))
        stringBuilder.append("&fw3=" + Utils.parseFirmwareVersion(dongleVersion))
        stringBuilder.append("&fw4=" + Utils.parseFirmwareVersion(caseMCUVersion))
    }
}
