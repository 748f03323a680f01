/*
 * Holds one snapshot of a Nova Elite headset's settings as an immutable-leaning data class and
 * derives read-only views from it for the HeadsetState base class. The three preset getters each
 * turn a stored long name and slot into a fresh EQPresetNameState, and addTypeformParams turns the
 * spin color and the five firmware version strings into a query-style fragment. No state is shared
 * between calls: every getter and method reads only the constructor properties, so results change
 * only when a new copy carries new values.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

import com.belvenia.arctiscompanion.eq_presets.EQPresetTenBand
import com.belvenia.arctiscompanion.models.device.BluetoothCallOption
import com.belvenia.arctiscompanion.models.device.BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.services.bluetooth.Utils

/**
 * Every property has a default, so a state can be built empty and filled in by copy; as a data
 * class, equality and copy cover all of these constructor properties, including the overrides and
 * isSaving. The version strings default to empty, which addTypeformParams reports as empty values
 * until they are set.
 */
data class NovaEliteState(
    // EQ
    val twoFourGhzEQPresetLongName: String? = null,
    var twoFourGhzPresetSlot: NovaEliteEQPresetSlot? = null,
    val twoFourGhzEQPresetShortName: String? = null,
    val micPresetSlot: NovaEliteMicPresetSlot? = null,
    val micEQPresetShortName: String? = null,
    val micEQPresetLongName: String? = null,
    val micEQPreset: EQPresetTenBand? = null,

    val btEQPresetLongName: String? = null,
    val btPresetSlot: NovaEliteEQPresetSlot? = null,
    val btEQPresetShortName: String? = null,
    val btEQPreset: EQPresetTenBand? = null,

    //Power & Connectivity
    val chargerBatteryLevel: Int? = null,
    val mode24g: NovaElite24gMode? = null,
    val statusBT: NovaEliteBTStatus? = null,

    //Mic Features
    val micVolume: Int = 1,
    val boomSidetoneStatus: NovaEliteSidetoneStatus? = null,
    val boomSidetoneVolume: Int = 1,
    val onEarSidetoneStatus: NovaEliteSidetoneStatus? = null,
    val onEarSidetoneVolume: Int = 1,
    val muteBrightness: Int = 3,
    val micMuted: NovaEliteMicMuted? = null,

    // Version Info
    var txMCU1Version: String = "",
    var txMCU2Version: String = "",
    var dspVersion: String = "",
    var rxMCUVersion: String = "",
    var rxBTVersion: String = "",

    //Noise Cancel
    val ancLevel: NovaEliteANCLevel = NovaEliteANCLevel.LOW,
    val transparencyLevel: Int = 1,
    val noiseCancelMode: NovaEliteNoiseControlType = NovaEliteNoiseControlType.TRANSPARENT,

    //Other settings
    var spinColor:NovaEliteSpinColor = NovaEliteSpinColor.UNKNOWN,
    val micNoiseReductionState: NovaEliteMicNoiseReduction? = null,
    val boomNoiseReduction: Int = 1,
    val onEarNoiseReduction: Int = 1,
    val volumeLimiter: NovaEliteVolumeLimiter? = null,
    val bluetoothCallOption: BluetoothCallOption? = null,
    val usbAudioInput: NovaEliteUSBAudioInput? = null,
    val xboxMode:Boolean? = null,
    val lineOutputMode: NovaEliteLineOutMode? = null,
    val modesSupportedCSV: Int? = null,
    val gameVolume: Int? = null,
    val gameDeviceTrackId: Int? = null,
    val chatVolume: Byte? = null,
    val micDriverDetect: Byte? = null,
    val btSelectedPresetIndex: NovaEliteEQPresetSlot? = null,
    val btEQMode: Byte? = null,
    val micEQMode: Byte? = null,
    val sidetoneParametric: Byte? = null,
    val ancHear: Int? = null,
    val ancSpeak: Int? = null,
    val chatMixEnabled: Boolean? = null,
    val sideTone: Int? = null,
    val sideToneVol: Int? = null,
    val isSaving: Boolean = false,

    override var status24G: Int? = null,
    override var batteryLevel: Int? = null,
    override var chargingStatus: Int? = null,
    override var bluetoothPowerOnDefault: BluetoothPowerOnDefault? = null,
    override var inactivityTimer: Int? = null,
    override var pendingChanges: Boolean = false,
    override var deviceId: String? = null,
    override var friendlyName: String = "",
    override var serialNumber: String = "",
) : HeadsetState() {

    // A null level means no reading, so the check answers false rather than failing.
    fun isBatteryInsertedInGameHub():Boolean{
        val battery = chargerBatteryLevel ?: return false
        // Only a strictly positive level counts, so 0 gives false and 57 gives true.
        return battery > 0
    }

    // A new object is built on each read, so changes to the returned object do not write back into
    // this state.
    override val current24SpeakerPreset: EQPresetNameState? get() {
        // With no long name the getter yields null, whatever the slot holds.
        this.twoFourGhzEQPresetLongName?.let { presetName ->
            val presetNameState = EQPresetNameState()
            presetNameState.deviceRadioType = DeviceRadioType.TWO_FOUR_GHZ
            presetNameState.presetName = presetName
            // A null slot is not CUSTOM, so the preset is then reported as not custom.
            presetNameState.isCustom = this.twoFourGhzPresetSlot == NovaEliteEQPresetSlot.CUSTOM
            return presetNameState
        }
        return null
    }

    override val currentBTSpeakerPreset: EQPresetNameState? get() {
        // Same pattern as the 2.4 GHz getter, but reads the Bluetooth name and slot.
        this.btEQPresetLongName?.let { presetName ->
            val presetNameState = EQPresetNameState()
            presetNameState.deviceRadioType = DeviceRadioType.BLUETOOTH
            presetNameState.presetName = presetName
            presetNameState.isCustom = this.btPresetSlot == NovaEliteEQPresetSlot.CUSTOM
            return presetNameState
        }
        return null
    }

    // The mic preset is tagged with the BLUETOOTH radio type, and its custom flag compares against
    // the mic slot enum, not the speaker one.
    override val currentBTMicPreset: EQPresetNameState? get() {
        this.micEQPresetLongName?.let { presetName ->
            val presetNameState = EQPresetNameState()
            presetNameState.deviceRadioType = DeviceRadioType.BLUETOOTH
            presetNameState.presetName = presetName
            presetNameState.isCustom = this.micPresetSlot == NovaEliteMicPresetSlot.CUSTOM
            return presetNameState
        }
        return null
    }

    // Appends to the caller's builder without clearing it, so each call adds one dm key and then
    // fw1 to fw5 in a fixed order.
    override fun addTypeformParams(stringBuilder: StringBuilder) {
        // Any color without its own branch, UNKNOWN included, falls to the plain dm value.
        when(spinColor){
            NovaEliteSpinColor.SAGE_AND_GOLD -> stringBuilder.append("&dm=ane-sg")
            NovaEliteSpinColor.BLACK -> stringBuilder.append("&dm=ane-b")
            NovaEliteSpinColor.WHITE -> stringBuilder.append("&dm=ane-w")
            else -> stringBuilder.append("&dm=ane")
        }

        // Each fw key is always appended even when its value comes back empty, giving for example
        // "&fw1=" with nothing after it.
        stringBuilder.append("&fw1=" + getTypeformFWString(rxMCUVersion))
        stringBuilder.append("&fw2=" + getTypeformFWString(rxBTVersion))
        stringBuilder.append("&fw3=" + getTypeformFWString(dspVersion))
        stringBuilder.append("&fw4=" + getTypeformFWString(txMCU1Version))
        stringBuilder.append("&fw5=" + getTypeformFWString(txMCU2Version))
    }

    // Empty or all-zero versions are reported as an empty string
    private fun getTypeformFWString(fwVersion: String): String {
        // matches() must cover the whole string, so "0.0.0" is blanked while "10.0" is not,
        // because its first character is 1; the empty check is separate because the pattern needs
        // at least one character.
        return if (fwVersion == "" || fwVersion.matches("[0.]+$".toRegex())) {
            ""
        } else {
            // Only versions with some digit other than zero reach the parser.
            Utils.parseFirmwareVersion(fwVersion)
        }
    }
}
