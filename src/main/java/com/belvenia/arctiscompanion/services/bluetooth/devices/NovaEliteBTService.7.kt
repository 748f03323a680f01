package com.belvenia.arctiscompanion.services.bluetooth.devices

import com.belvenia.arctiscompanion.airoha_client.AirohaClient
import com.belvenia.arctiscompanion.eq_presets.EQPresetTenBand
import com.belvenia.arctiscompanion.eq_presets.EqualizerService
import com.belvenia.arctiscompanion.models.device.BluetoothCallOption
import com.belvenia.arctiscompanion.models.device.BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteANCLevel
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteEQPresetSlot
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteInactivityTimer
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteLineOutMode
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicNoiseReduction
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicPresetSlot
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteNoiseControlType
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteSidetoneStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteState
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteUSBAudioInput
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteVolumeLimiter
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.BluetoothPowerOnDefaultService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ExtendedRangeModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.InactivityTimerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.PowerOptionsService
import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType
import kotlinx.coroutines.flow.MutableStateFlow

class NovaEliteBTService :
    HeadsetBluetoothService,
    ExtendedRangeModeService,
    EqualizerService,
    PowerOptionsService,
    InactivityTimerService,
    BluetoothPowerOnDefaultService,
    AirohaClient.SyncMessageListener,
    AirohaClient.ConnectionListener
{
    private var headsetState: HeadsetState? = null
    // This must be initialised before getAudioSettings runs, because reading it earlier throws.
    private lateinit var btPresetFlow: MutableStateFlow<List<EQPresetTenBand>>
    private lateinit var micPresetFlow: MutableStateFlow<List<EQPresetTenBand>>

    // These are the command bytes, each with its decimal value noted alongside.
    companion object {
        const val WRITE_NOVA_ELITE_SET_NOISE_CONTROL_COMMAND_ID = 0xBD.toByte() //189

        const val WRITE_NOVA_ELITE_SET_TRANSPARENCY_LEVEL_COMMAND_ID = 0xB9.toByte() //185

        const val WRITE_NOVA_ELITE_SET_INACTIVITY_TIMER_COMMAND_ID = 0xC1.toByte() //193

        const val WRITE_NOVA_ELITE_SET_ANC_LEVEL_COMMAND_ID = 0xB8.toByte() //184
        const val WRITE_NOVA_ELITE_SET_BT_CALL_OPTION_COMMAND_ID = 0xB3.toByte() //179
        const val WRITE_NOVA_ELITE_SET_BLUETOOTH_POWER_ON_DEFAULT_COMMAND_ID = 0xB2.toByte() //178

        const val WRITE_NOVA_ELITE_GET_AUDIO_SETTINGS_COMMAND_ID = 0x20.toByte() //32
    }

    suspend fun getAudioSettings(btCustomEQonGameHubName: String = "", btCustomEQonGameHubShortName: String = "", micCustomEQonGameHubName: String = "", micCustomEQonGameHubShortName: String = "") : GetAudioSettingsResult? {
        val result = sendCommandToDevice(WRITE_NOVA_ELITE_GET_AUDIO_SETTINGS_COMMAND_ID)
        // When the command fails, nothing is parsed and the headset state is left unchanged.
        val payload = result.getOrNull() ?: return null

        // Bytes 120-129 hold the Bluetooth EQ bands, bytes 130-139 the mic EQ bands
        val btBands = ByteArray(10)
        // The payload must be at least 171 bytes, since byte 170 is the highest one read. A
        // shorter payload makes copyInto or the indexing throw.
        payload.copyInto( btBands, 0, 120, 130)

        val micBands = ByteArray(10)
        payload.copyInto( micBands, 0, 130, 140)

        val btGainStructure = ByteArray(60)
        payload.copyInto(btGainStructure, 0, 0, 60)

        val micGainStructure = ByteArray(60)
        payload.copyInto(micGainStructure, 0, 60, 120)

        //Convert data from the device to specified data classes
        val usbAudioInput = payload[140]
        val lineOutMode = payload[146]


        val btPreset: NovaEliteEQPresetSlot? = NovaEliteEQPresetSlot.fromByte(payload[147])
        val micPreset: NovaEliteMicPresetSlot? = NovaEliteMicPresetSlot.fromByte(payload[148])
        val btSelectedPresetIndex: NovaEliteEQPresetSlot? = NovaEliteEQPresetSlot.fromByte(payload[149])

        // Byte 149, not byte 147, picks the band settings. A null slot from fromByte throws here,
        // and the slot value must be a valid index into btPresetFlow.
        val btCurBandSettings = btPresetFlow.value[btSelectedPresetIndex!!.value.toInt()]

        // The mic slot at byte 148 is both stored and used as the index. A null slot throws, and
        // the value must fall within micPresetFlow.
        val micCurBandSettings = micPresetFlow.value[micPreset!!.value.toInt()]

        val chatMix = payload[160]

        val micNoiseReduction = NovaEliteMicNoiseReduction.fromByte(payload[163])
        // Bytes are signed, so 0x80 and above become negative values here, e.g. 0xFF reads as -1.
        val ancHear = payload[164].toInt()
        val ancSpeak = payload[165].toInt()
        val ancLevel = NovaEliteANCLevel.fromByte(payload[166])
        val transparencyLevel = payload[167]

        updateHeadsetState {
            it.copy(
                btPreset = btPreset,
                micPreset = micPreset,
                micCurBandSettings = micCurBandSettings,
                btSelectedPresetIndex = btSelectedPresetIndex,
                btCurBandSettings = btCurBandSettings,
                btEQMode = payload[144],
                sidetoneStatus = NovaEliteSidetoneStatus.fromInt(payload[168].toInt()),
                micEQMode = payload[145],
                micSidetoneStatus = NovaEliteSidetoneStatus.fromInt(payload[170].toInt()),
                sidetoneParametric = payload[169],
                ancLevel = ancLevel ?: it.ancLevel,
                transparencyLevel = transparencyLevel.toInt(),
                micNoiseReduction = micNoiseReduction,
                ancHear = ancHear,
                ancSpeak = ancSpeak,
                volumeLimiter = NovaEliteVolumeLimiter.fromByte(payload[142]),
                usbAudioInput = NovaEliteUSBAudioInput.fromByte(usbAudioInput),
                chatMixEnabled = chatMix.toInt() == 1,
                lineOutMode = NovaEliteLineOutMode.fromByte(lineOutMode)
            )
        }

        // The band bytes are wrapped as custom presets under the names the caller passed in, which
        // default to empty.
        return GetAudioSettingsResult(
            btEqualizer = EQPresetTenBand(btCustomEQonGameHubName, btCustomEQonGameHubShortName, true, btBands, NovaEliteEQPresetSlot.CUSTOM.value),
            micEqualizer = EQPresetTenBand(micCustomEQonGameHubName, micCustomEQonGameHubShortName, true, micBands, NovaEliteMicPresetSlot.CUSTOM.value),
            btBands = btGainStructure,
            micBands = micGainStructure
        )
    }

    // Applies the new state right away and restores the previous value if the command fails
    internal suspend fun sendSetCommandToDevice(
        commandId: Byte,
        payload: ByteArray,
        onSuccessUpdateHeadsetState: (NovaEliteState) -> NovaEliteState,
        onFailureRestoreHeadsetState: (NovaEliteState, NovaEliteState) -> NovaEliteState
    ) {
        // The cast throws if the current state is not a NovaEliteState.
        val currentHeadsetState = getHeadsetState() as NovaEliteState
        // The snapshot is taken before the state changes, so the failure path can still reach the
        // old values.
        val previousHeadsetState = currentHeadsetState.copy()

        // The state changes before the command is sent, so the UI shows the new value at once.
        updateHeadsetState {
            onSuccessUpdateHeadsetState(it)
        }

        val result = sendCommandToDevice(commandId, payload, null)

        if (result.isSuccess) {
            // The save timer only starts once the device has accepted the change.
            startSaveTimer()
        } else if (result.isFailure) {
            updateHeadsetState {
                // The current state is passed in rather than the snapshot, so only the field this
                // command touched is reverted. Changes made while the command was pending are
                // kept.
                onFailureRestoreHeadsetState(it, previousHeadsetState)
            }
        }
    }

    // Each setter sends a single-byte payload, updates one field up front, and reverts just that
    // field on failure.
    suspend fun setANCLevel(ancLevel: NovaEliteANCLevel) {
        sendSetCommandToDevice(
            commandId = WRITE_NOVA_ELITE_SET_ANC_LEVEL_COMMAND_ID,
            payload = byteArrayOf(ancLevel.value),
            onSuccessUpdateHeadsetState = { it.copy(ancLevel = ancLevel) },
            onFailureRestoreHeadsetState = { state, previousHeadsetState -> state.copy(ancLevel = previousHeadsetState.ancLevel) }
        )
    }

    suspend fun setNoiseControl(noiseControlType: NoiseControlType) {
        val ancModeToSet = NovaEliteNoiseControlType.fromNoiseControlType(noiseControlType)
        sendSetCommandToDevice(
            commandId = WRITE_NOVA_ELITE_SET_NOISE_CONTROL_COMMAND_ID,
            payload = byteArrayOf(ancModeToSet.value),
            onSuccessUpdateHeadsetState = { state ->
                state.copy(noiseCancelMode = ancModeToSet)
            },
            onFailureRestoreHeadsetState = { state, previousHeadsetState ->
                state.copy(noiseCancelMode = previousHeadsetState.noiseCancelMode)
            }
        )
    }

    suspend fun setTransparencyLevel(transparencyLevel: Int) {
        sendSetCommandToDevice(
            commandId = WRITE_NOVA_ELITE_SET_TRANSPARENCY_LEVEL_COMMAND_ID,
            payload = byteArrayOf(transparencyLevel.toByte()),
            onSuccessUpdateHeadsetState = { it.copy(transparencyLevel = transparencyLevel) },
            onFailureRestoreHeadsetState = { state, previousHeadsetState -> state.copy(transparencyLevel = previousHeadsetState.transparencyLevel) }
        )
    }
    override suspend fun setBluetoothPowerOnDefault(enabled: BluetoothPowerOnDefault) {
        sendSetCommandToDevice(
            commandId = WRITE_NOVA_ELITE_SET_BLUETOOTH_POWER_ON_DEFAULT_COMMAND_ID,
            payload = byteArrayOf(enabled.value),
            onSuccessUpdateHeadsetState = { it.copy(bluetoothPowerOnDefault = enabled) },
            onFailureRestoreHeadsetState = { state, previousHeadsetState -> state.copy(bluetoothPowerOnDefault = previousHeadsetState.bluetoothPowerOnDefault) }
        )
    }

    suspend fun setBluetoothCallOptions(callOption: BluetoothCallOption) {
        sendSetCommandToDevice(
            commandId = WRITE_NOVA_ELITE_SET_BT_CALL_OPTION_COMMAND_ID,
            payload = byteArrayOf(callOption.value),
            onSuccessUpdateHeadsetState = { it.copy(bluetoothCallOption = callOption) },
            onFailureRestoreHeadsetState = { state, previousHeadsetState -> state.copy(bluetoothCallOption = previousHeadsetState.bluetoothCallOption) }
        )
    }

    suspend fun setAutoOffTimerDelay(delay: NovaEliteInactivityTimer) {
        sendSetCommandToDevice(
            commandId = WRITE_NOVA_ELITE_SET_INACTIVITY_TIMER_COMMAND_ID,
            payload = byteArrayOf(delay.value),
            onSuccessUpdateHeadsetState = { it.copy(inactivityTimer = delay.value.toInt()) },
            onFailureRestoreHeadsetState = { state, previousHeadsetState -> state.copy(inactivityTimer = previousHeadsetState.inactivityTimer) }
        )
    }

}
