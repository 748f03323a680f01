package com.belvenia.arctiscompanion.services.bluetooth.devices

import androidx.lifecycle.MutableLiveData
import com.belvenia.arctiscompanion.airoha_client.AirohaClient
import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import com.belvenia.arctiscompanion.eq_presets.EQPreset
import com.belvenia.arctiscompanion.eq_presets.EQPresetParametric
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.eq_presets.EQPresetTenBand
import com.belvenia.arctiscompanion.eq_presets.EqualizerService
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteEQPresetSlot
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicNoiseReduction
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicPresetSlot
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteSidetoneStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteState
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteVolumeLimiter
import com.belvenia.arctiscompanion.models.device.novaElite.parametricEQ.NovaEliteParametricEQ
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.BluetoothPowerOnDefaultService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ExtendedRangeModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.InactivityTimerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.PowerOptionsService

/**
 * Headset service for the Nova Elite. Each setter builds a command byte and payload and passes two
 * lambdas. The first writes the new values into the state, and the second copies back only those
 * same fields from oldState.
 */
class NovaEliteBTService  : HeadsetBluetoothService, ExtendedRangeModeService, EqualizerService,
    PowerOptionsService, InactivityTimerService, BluetoothPowerOnDefaultService, AirohaClient.SyncMessageListener,
    AirohaClient.ConnectionListener {

    /**
     * Starts with a default NovaEliteState, so the sidetone setters find a non-null NovaEliteState
     * to cast.
     */
    private val headsetStateData: MutableLiveData<HeadsetState> = MutableLiveData(NovaEliteState())

    override suspend fun setEQPreset(
        eqPreset: EQPreset,
        peripheral: EQPresetPeripheral,
        onAudibleChangeMade: () -> Unit,
    ) {
        // Mic and Bluetooth speaker presets share one 78-byte layout and differ only in the
        // command byte and the state fields. The 2.4 GHz speaker uses a parametric layout.
        when (peripheral) {
            EQPresetPeripheral.MIC -> {
                // Throws ClassCastException if the caller passes a preset type that doesn't match
                // the peripheral.
                eqPreset as EQPresetTenBand

                // A missing slot, or a byte that fromByte doesn't recognise, is sent as CUSTOM.
                val presetSlot: NovaEliteMicPresetSlot = if (eqPreset.presetSlot != null){
                    NovaEliteMicPresetSlot.fromByte(eqPreset.presetSlot!!) ?: NovaEliteMicPresetSlot.CUSTOM
                } else {
                    NovaEliteMicPresetSlot.CUSTOM
                }

                val presetShortName = eqPreset.shortName
                val presetLongName = eqPreset.name

                val presetShortNameByteArray = presetShortName.encodeToByteArray()
                val presetLongNameByteArray = presetLongName.encodeToByteArray()

                // Data Object
                //      1b  6b          61b        10b
                // [ Slot, Short name, Long name, Data ]
                val payload = ByteArray(1 + 6 + 61 + 10)
                payload[0] = presetSlot.value.toByte()

                // Unused bytes stay zero, so shorter names are zero-padded. The copy length is the
                // name's character count, and the short name is expected to fit its 6-byte field.
                presetShortNameByteArray.copyInto(payload, 1, 0, presetShortName.length)
                presetLongNameByteArray.copyInto(payload, 7, 0, presetLongName.length)

                // 1 + 6 + 61 = 68, so data starts at offset 68 and fills the last 10 bytes. Data
                // longer than 10 bytes runs past the 78-byte payload and throws
                // IndexOutOfBoundsException.
                eqPreset.data.copyInto(payload, 68, 0, eqPreset.data.size)

                sendSetCommandToDevice(
                    0x1D.toByte(), payload,
                    {it.copy(micPresetSlot = presetSlot, micEQPresetShortName = presetShortName, micEQPresetLongName = presetLongName)},
                    {newState, oldState ->
                        newState.copy(
                            micPresetSlot = oldState.micPresetSlot,
                            micEQPresetShortName = oldState.micEQPresetShortName,
                            micEQPresetLongName = oldState.micEQPresetLongName
                        )
                    }
                )
            }
            EQPresetPeripheral.SPEAKER_BT -> {
                eqPreset as EQPresetTenBand

                val presetSlot: NovaEliteEQPresetSlot = if (eqPreset.presetSlot != null){
                    NovaEliteEQPresetSlot.fromByte(eqPreset.presetSlot!!)  ?: NovaEliteEQPresetSlot.CUSTOM
                } else {
                    NovaEliteEQPresetSlot.CUSTOM
                }

                val presetShortName = eqPreset.shortName
                val presetLongName = eqPreset.name

                val presetShortNameByteArray = presetShortName.encodeToByteArray()
                val presetLongNameByteArray = presetLongName.encodeToByteArray()

                // Data Object
                //      1b  6b          61b        10b
                // [ Slot, Short name, Long name, Data ]
                val payload = ByteArray(1 + 6 + 61 + 10)
                payload[0] = presetSlot.value.toByte()

                presetShortNameByteArray.copyInto(payload, 1, 0, presetShortName.length)
                presetLongNameByteArray.copyInto(payload, 7, 0, presetLongName.length)

                eqPreset.data.copyInto(payload, 68, 0, eqPreset.data.size)

                sendSetCommandToDevice(
                    0x1F.toByte(), payload,
                    {it.copy(btPresetSlot = presetSlot, btEQPresetShortName = presetShortName, btEQPresetLongName = presetLongName)},
                    {newState, oldState ->
                        newState.copy(
                            btPresetSlot = oldState.btPresetSlot,
                            btEQPresetShortName = oldState.btEQPresetShortName,
                            btEQPresetLongName = oldState.btEQPresetLongName
                        )
                    }
                )
            }
            EQPresetPeripheral.SPEAKER_24GHZ -> {
                eqPreset as EQPresetParametric

                // Command: 0x1B

                val parametricEQParams = NovaEliteParametricEQ(eqPreset.data.parametricEQ)

                // The preset's own slot is ignored here. Only isCustom picks between CUSTOM and
                // SONAR.
                val presetSlot: Byte = if (eqPreset.isCustom){
                    NovaEliteEQPresetSlot.CUSTOM.value.toByte()
                } else {
                    NovaEliteEQPresetSlot.SONAR.value.toByte()
                }

                val parametricEQParamsByteArray = NovaEliteParametricEQ.convertNovaEliteParametricEQIntoDeviceData(parametricEQParams)

                val presetShortName = eqPreset.shortName
                val presetLongName = eqPreset.name

                val presetShortNameByteArray = presetShortName.encodeToByteArray()
                val presetLongNameByteArray = presetLongName.encodeToByteArray()

                // Data Object (128 bytes)
                //      1b  6b          61b        Rest of the data
                // [ Slot, Short name, Long name, EQ Params ]
                val payload = ByteArray(128)
                // The slot byte comes first, the same as in the ten-band layout, so names sit at
                // offsets 1 and 7.
                payload[0] = presetSlot
                presetShortNameByteArray.copyInto(payload, 1, 0, presetShortName.length)
                presetLongNameByteArray.copyInto(payload, 7, 0, presetLongName.length)
                // Parameters start at offset 68 of the 128-byte payload, so at most 60 bytes fit.
                // Anything larger throws IndexOutOfBoundsException.
                parametricEQParamsByteArray.copyInto(payload, 68, 0, parametricEQParamsByteArray.size)

                sendSetCommandToDevice(
                    0x1B.toByte(), payload,
                    {it.copy(twoFourGhzEQPresetLongName = presetLongName, twoFourGhzPresetSlot = if(eqPreset.isCustom) NovaEliteEQPresetSlot.CUSTOM else NovaEliteEQPresetSlot.SONAR, twoFourGhzEQPresetShortName = presetShortName)},
                    {newState, oldState ->
                        newState.copy(
                            twoFourGhzEQPresetLongName = oldState.twoFourGhzEQPresetLongName,
                            twoFourGhzPresetSlot = oldState.twoFourGhzPresetSlot,
                            twoFourGhzEQPresetShortName = oldState.twoFourGhzEQPresetShortName,
                        )
                    }
                )
            }
        }
    }

    suspend fun setMicNoiseReduction(boomNR: Int, onEarNR: Int) {
        var micNRState = NovaEliteMicNoiseReduction.BOTH_OFF
        var bNR = 1
        var oNR = 1

        // A level of 0 or below leaves that mic off, and an off mic still sends level 1. For
        // example, (3, 0) gives [BOOM_ON, 3, 1], and (-2, 4) gives [ON_EAR_ON, 1, 4]. The state
        // keeps the raw arguments, not the sent bytes.
        if(boomNR > 0 && onEarNR == 0){
            micNRState = NovaEliteMicNoiseReduction.BOOM_ON
            bNR = boomNR
        } else if (boomNR == 0 && onEarNR > 0) {
            micNRState = NovaEliteMicNoiseReduction.ON_EAR_ON
            oNR = onEarNR
        } else if (boomNR > 0 && onEarNR > 0) {
            micNRState = NovaEliteMicNoiseReduction.BOTH_ON
            bNR = boomNR
            oNR = onEarNR
        }

        // Command: 0x3C
        // Data Object
        //      1b 1b   1b
        // [ Mode, B, O ]

        sendSetCommandToDevice(
            0x3C.toByte(), byteArrayOf(micNRState.value.toByte(), bNR.toByte(), oNR.toByte()),
            {it.copy(
                micNoiseReductionState = micNRState,
                boomNoiseReduction = boomNR,
                onEarNoiseReduction = onEarNR
            )},
            {newState, oldState ->
                newState.copy(
                    micNoiseReductionState = oldState.micNoiseReductionState,
                    boomNoiseReduction = oldState.boomNoiseReduction,
                    onEarNoiseReduction = oldState.onEarNoiseReduction
                )
            }
        )
    }

    override fun getLiveData(): MutableLiveData<HeadsetState> {
        return headsetStateData
    }

    override fun setState(newState: BluetoothConnectionState) {
        TODO("Not yet implemented")
    }

    override var extendedRangeMode: Boolean
        get() = TODO("Not yet implemented")
        set(value) { TODO("Not yet implemented") }

    /**
     * Only the low byte of newMode is sent. For example, 256 goes out as 0.
     */
    suspend fun setVolumeLimiter(newMode: Int) {
        sendSetCommandToDevice(
            0x27, byteArrayOf(newMode.toByte()),
            {it.copy(volumeLimiter = NovaEliteVolumeLimiter.fromInt(newMode))},
            {newState, oldState -> newState.copy(volumeLimiter = oldState.volumeLimiter)}
        )
    }

    /**
     * Only the low byte of volume is sent, while the state stores the full Int.
     */
    suspend fun setMicVolume(volume: Int) {
        sendSetCommandToDevice(
            0x37, byteArrayOf(volume.toByte()),
            {it.copy(micVolume = volume)},
            {newState, oldState ->  newState.copy(micVolume = oldState.micVolume)}
        )
    }

    suspend fun setSidetoneVolume(sidetone: Int) {
        // Sending 0 switches sidetone off but repeats the stored volume as the slider byte. For
        // example, with a stored 5, the bytes are [0, 5]. A negative value counts as on and also
        // sends the stored volume. The cast relies on the LiveData still holding a NovaEliteState.
        val sidetoneSliderValue = if (sidetone > 0) sidetone else (headsetStateData.value as NovaEliteState).boomSidetoneVolume
        val newSidetoneStatus = if (sidetone == 0) 0 else 1

        sendSetCommandToDevice(
            0x38, byteArrayOf(newSidetoneStatus.toByte(), sidetoneSliderValue.toByte()),
            {it.copy(
                boomSidetoneStatus = NovaEliteSidetoneStatus.fromInt(newSidetoneStatus),
                boomSidetoneVolume = sidetone
            )},
            {newState, oldState ->
                newState.copy(
                    boomSidetoneStatus = oldState.boomSidetoneStatus,
                    boomSidetoneVolume = oldState.boomSidetoneVolume
                )
            }
        )
    }

    suspend fun setOnEarSidetoneVolume(sidetone: Int) {
        // The same rule as the boom sidetone applies. 0 turns it off and resends the stored on-ear
        // volume, and the state then records 0 as the volume.
        val sidetoneSliderValue = if (sidetone > 0) sidetone else (headsetStateData.value as NovaEliteState).onEarSidetoneVolume
        val newSidetoneStatus = if (sidetone == 0) 0 else 1

        sendSetCommandToDevice(
            0x39, byteArrayOf(newSidetoneStatus.toByte(), sidetoneSliderValue.toByte()),
            {it.copy(
                onEarSidetoneStatus = NovaEliteSidetoneStatus.fromInt(newSidetoneStatus),
                onEarSidetoneVolume = sidetone
            )},
            {newState, oldState ->
                newState.copy(
                    onEarSidetoneStatus = oldState.onEarSidetoneStatus,
                    onEarSidetoneVolume = oldState.onEarSidetoneVolume
                )
            }
        )
    }

}
