/*
 * Mutable base model of a connected headset, extended by device-specific subclasses that override
 * the open members. The three preset properties default to null here, so getCurrentPreset returns
 * null for any peripheral a subclass does not supply.
 */
package com.belvenia.arctiscompanion.models.device

import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType

abstract class HeadsetState : TypeformDeviceParams {
    open var deviceId: String? = null
    override var friendlyName = ""
    var headsetVersion = ""
    var dongleVersion = ""
    var audioMode: DeviceRadioType? = null
    var lastCommandRun: Int? = 0
    var uxSettings: UXState = UXState()
    open var pendingChanges = false
    open var status24G: Int? = null
    open var chatMixGame: Int? = null
    open var chatMixChat: Int? = null
    open var batteryLevel: Int? = null
    open var chargingStatus: Int? = null
    /**
     * Declared val here so a subclass can override it with a var, as RTKHeadsetState does for two
     * of the three presets.
     */
    open val current24SpeakerPreset: EQPresetNameState? = null
    open val currentBTSpeakerPreset: EQPresetNameState? = null
    open val currentBTMicPreset: EQPresetNameState? = null
    open var bluetoothPowerOnDefault: BluetoothPowerOnDefault? = null
    open var serialNumber: String = ""
    open var inactivityTimer: Int? = null
}
