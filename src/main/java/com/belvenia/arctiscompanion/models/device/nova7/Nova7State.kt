/*
 * Holds one snapshot of a Nova 7 headset: firmware versions, audio settings, link and charging
 * status, and the selected EQ presets for the 2.4 GHz speaker, Bluetooth speaker and mic. Model
 * checks are derived from friendlyName. addTypeformParams turns the name and firmware fields into
 * query parameters. The three preset getters rebuild EQPresetNameState objects from the flat name
 * and isCustom fields on every read. Most fields are val, so changing them means creating a new
 * instance with copy.
 */
package com.belvenia.arctiscompanion.models.device.nova7

import com.belvenia.arctiscompanion.models.Consts
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType

data class Nova7State (

    var twoFourFWVersion: String? = null,
    var btFWVersion: String? = null,
	var dongleFWVersion: String? = null,
    var xboxChipFWVersion: String? = null,

	val micVolume: Int = 0,
	val sidetoneLevel: Int = 1,
    val volumeLimiter: Boolean = true,
    val muteBrightness: Int = 3,
	val colorSpin : Nova7ColorSpin = Nova7ColorSpin.UNDEFINED,
	val modelID: Nova7ModelID = Nova7ModelID.NOVA_7_GEN_2,
	val btCallBehavior: Nova7BluetoothCallBehavior? = null,
	val btPowerOnDefault: Nova7BluetoothPowerOnDefault? = null,
	val twoFourConnectionStatus: Nova724gStatus? = null,
    val batteryChargingStatus: Nova7ChargingStatus? = null,

	override var serialNumber: String = "",
	override var friendlyName: String = "",
	override var batteryLevel: Int? = 0,
	override var chatMixGame: Int? = 100,
	override var chatMixChat: Int? = 100,
	override var inactivityTimer: Int? = 30,

	val current24SpeakerPresetName: String = "",
	val current24SpeakerPresetIsCustom: Boolean = false,
	val eq24IsValid: Boolean = true,
	val eq24BeingSet: Boolean = false,

	val currentBTSpeakerPresetName: String = "",
	val currentBTSpeakerPresetIsCustom: Boolean = false,
	val eqBTIsValid: Boolean = true,
	val eqBTBeingSet: Boolean = false,

	val currentMicPresetName: String = "",
	val currentMicPresetIsCustom: Boolean = false,
	val eqMicIsValid: Boolean = true,
	val eqMicBeingSet: Boolean = false,

	val micMuteState: Nova7MicMuteState = Nova7MicMuteState.UNKNOWN,
    val hasConfirmedVolumeLimiterWarning: Boolean = false,

	override var pendingChanges: Boolean = false
) : HeadsetState() {

	override fun addTypeformParams(stringBuilder: StringBuilder) {
		// Only an exact friendlyName match appends a model code, and both "Arctis Nova 7X" and
		// "Arctis Nova 7X White" append an7x. An unmatched name appends no dm parameter, but the
		// four firmware parameters below are still added.
		when (friendlyName) {
			"Arctis Nova 7P" -> stringBuilder.append("&dm=an7p")
			"Arctis Nova 7X" -> stringBuilder.append("&dm=an7x")
			"Arctis Nova 7 Diablo 4 Edition" -> stringBuilder.append("&dm=an7diablo")
			"Arctis Nova 7 Gen 2" -> stringBuilder.append("&dm=an7-g2")
			"Arctis Nova 7" -> stringBuilder.append("&dm=an7")
			"Arctis Nova 7P Gen 2" -> stringBuilder.append("&dm=an7p-g2")
			"Arctis Nova 7 WOW Edition" -> stringBuilder.append("&dm=an7wow")
            "Arctis Nova 7X Gen 2" -> stringBuilder.append("&dm=an7x-g2")
            "Arctis Nova 7X White" -> stringBuilder.append("&dm=an7x")
		}
        // The four fields are always appended in fw1 to fw4 order, even when a value is blank.
        stringBuilder.append("&fw1=" + getTypeformFWString(twoFourFWVersion))
        stringBuilder.append("&fw2=" + getTypeformFWString(btFWVersion))
        stringBuilder.append("&fw3=" + getTypeformFWString(dongleFWVersion))
        stringBuilder.append("&fw4=" + getTypeformFWString(xboxChipFWVersion))
	}

	// Missing, empty or all-zero versions are reported as an empty string
	private fun getTypeformFWString(fwVersion: String?): String {
        // matches needs the whole string to fit the pattern. "0.0.0" fits and becomes empty.
        // "1.0.3" contains a 1, so it is returned unchanged.
        if (fwVersion != null && fwVersion != "" && !fwVersion.matches(Regex("[0.]+$")))
            return fwVersion
        return ""
    }

	fun hasMicSidetoneFeature() : Boolean {
		// The sidetone feature is offered on every model except the ones that count as
		// PlayStation.
		return !isPlaystationModel()
	}

	fun isPlaystationModel(): Boolean {
		// Either test is enough. For example, "Arctis Nova 7P Gen 2" qualifies through the "7P"
		// substring even if it is missing from allPSIds.
		return (Consts.Nova7.allPSIds.contains(friendlyName) || friendlyName.contains("7P"))
	}

    fun isXboxModel(): Boolean {
        return Consts.Nova7.allXboxIds.contains(friendlyName) || friendlyName.contains("7X")
    }

	fun is24GhzConnected() : Boolean {
		// A null status, meaning none has been received yet, counts as not connected.
		return (twoFourConnectionStatus == Nova724gStatus.PAIRED_CONNECTED)
	}

    fun isHeadsetCharging(): Boolean {
        // A null charging status counts as not charging.
        return (batteryChargingStatus == Nova7ChargingStatus.CHARGING)
    }

	override val current24SpeakerPreset: EQPresetNameState get() {
		// A new object is built on each read, so changing it leaves this state unchanged.
		val presetNameState = EQPresetNameState()
		presetNameState.deviceRadioType = DeviceRadioType.TWO_FOUR_GHZ
		presetNameState.isCustom = current24SpeakerPresetIsCustom
		presetNameState.presetName = current24SpeakerPresetName
		return presetNameState
	}

	override val currentBTSpeakerPreset: EQPresetNameState get() {
		val presetNameState = EQPresetNameState()
		presetNameState.deviceRadioType = DeviceRadioType.BLUETOOTH
		presetNameState.isCustom = currentBTSpeakerPresetIsCustom
		presetNameState.presetName = currentBTSpeakerPresetName
		return presetNameState
	}

	override val currentBTMicPreset: EQPresetNameState get() {
		// Built from the mic preset fields rather than the Bluetooth speaker fields.
		val presetNameState = EQPresetNameState()
		presetNameState.deviceRadioType = DeviceRadioType.TWO_FOUR_GHZ
		presetNameState.isCustom = currentMicPresetIsCustom
		presetNameState.presetName = currentMicPresetName
		return presetNameState
	}
}
