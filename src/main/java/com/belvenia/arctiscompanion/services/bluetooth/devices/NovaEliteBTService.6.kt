package com.belvenia.arctiscompanion.services.bluetooth.devices

import com.belvenia.arctiscompanion.airoha_client.AirohaClient
import com.belvenia.arctiscompanion.analytics.FactoryResetEvent
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.eq_presets.EQPresetTenBand
import com.belvenia.arctiscompanion.eq_presets.EqualizerService
import com.belvenia.arctiscompanion.models.device.BluetoothCallOption
import com.belvenia.arctiscompanion.models.device.BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.models.device.novaElite.NovaElite24gMode
import com.belvenia.arctiscompanion.models.device.novaElite.NovaElite24gStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteANCLevel
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteBTStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteBatteryStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteCustomEQNameIndex
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteEQPresetSlot
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicMuted
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicPresetSlot
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteNoiseControlType
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.BluetoothPowerOnDefaultService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ExtendedRangeModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.InactivityTimerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.PowerOptionsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NovaEliteBTService(private val coroutineScope: CoroutineScope) :
    HeadsetBluetoothService,
    ExtendedRangeModeService,
    EqualizerService,
    PowerOptionsService,
    InactivityTimerService,
    BluetoothPowerOnDefaultService,
    AirohaClient.SyncMessageListener,
    AirohaClient.ConnectionListener

{
    companion object {
        // ANC values
        val minANCValue = 0F
        /**
         * With step 5 this gives 8 ANC levels: 0, 5, 10 ... 35.
         */
        val maxANCValue = 35F
        val stepANCValue = 5F

        // Transparency values
        val minTransparencyValue = 0F
        /**
         * With step 10 this gives 11 transparency levels: 0, 10 ... 100.
         */
        val maxTransparencyValue = 100F
        val stepTransparencyValue = 10F
    }

    // <editor-fold desc="EQ Management">

    suspend fun getCustomEQName(eqIndex: NovaEliteCustomEQNameIndex): GetCustomEQNameResult? {
        val response = sendCommandToDevice(
            24, byteArrayOf(eqIndex.value)
        ).getOrNull()

        // bytes 2..7 hold the short name, bytes 8..68 the long name
        return if (response == null) null
        else {
            // A response shorter than 69 bytes makes copyOfRange throw IndexOutOfBoundsException,
            // which is not caught here and escapes this suspend call; only a failed command maps
            // to null.
            val shortName = byteArrayToString(response.copyOfRange(2, 8))
            val longName = byteArrayToString(response.copyOfRange(8, 69))
            GetCustomEQNameResult(shortName, longName)
        }
    }

    // </editor-fold>

    // <editor-fold desc="Factory Reset">
    override fun factoryReset() {
        coroutineScope.launch {
            analyticsService.track(FactoryResetEvent(baseDeviceInfo))
            // The analytics event is tracked before the command is sent, so it is recorded even
            // when the reset fails.
            val packet = sendCommandToDevice(-3)
            if (packet.isSuccess) {
                // The headset is re-initialized only after a successful reset; a failure is
                // dropped silently inside the launched coroutine.
                initializeHeadset()
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="EQ Management">

    suspend fun getCurrent24gEQ() {
        val response = sendCommandToDevice(26).getOrNull()
        if (response != null) {
            handleGet24gEQSettings(response)
        }
    }

    // byte 0: preset slot, bytes 1..6: short name, bytes 7..67: long name, last 60 bytes: EQ values
    private fun handleGet24gEQSettings(rawResponse: ByteArray) {
        // The response must be at least 68 bytes for the long name slice; shorter input throws
        // before any state is touched.
        val shortName = byteArrayToString(rawResponse.copyOfRange(1, 7))
        val longName = byteArrayToString(rawResponse.copyOfRange(7, 68))
        val presetSlot = NovaEliteEQPresetSlot.fromByte(rawResponse[0]);
        // Only the CUSTOM slot counts as custom; every other slot, including an unknown byte, maps
        // to false.
        val isCustom = when (presetSlot) {
            NovaEliteEQPresetSlot.CUSTOM -> true
            else -> false
        }
        // takeLast never throws: under 60 bytes it returns the whole array, and under 128 bytes
        // the EQ values overlap the name bytes.
        val eqList = rawResponse.takeLast(60).toByteArray()
        checkAndUpsertNewEQPreset(eqList, isCustom, shortName, longName)
        updateHeadsetState {
            it.copy(
                focusEQPresetLongName = longName,
                focusEQPresetSlot = presetSlot,
                focusEQPresetShortName = shortName
            )
        }
    }

    suspend fun getCurrentBTEQ() {
        val response = sendCommandToDevice(30).getOrNull()
        if (response != null) {
            handleGetBTEQSettings(response)
        }
    }

    private fun handleGetBTEQSettings(response: ByteArray) {
        val presetSlot = NovaEliteEQPresetSlot.fromByte(response[0])
        val isCustom = when (presetSlot) {
            NovaEliteEQPresetSlot.CUSTOM -> true
            else -> false
        }
        val shortName = byteArrayToString(response.copyOfRange(1, 7))
        // For FOCUS, bytes 7..67 are never read, so a 7-byte response already parses; other slots
        // need at least 68 bytes.
        val longName = when (presetSlot) {
            NovaEliteEQPresetSlot.FOCUS -> "Focus"
            else -> byteArrayToString(response.copyOfRange(7, 68))
        }
        // Only the last 10 bytes become the preset here, against 60 for the 2.4G read, and index
        // keeps the raw slot byte.
        val eqPreset = EQPresetTenBand(
            name = longName,
            shortName = shortName,
            isCustom = isCustom,
            preset = response.takeLast(10).toByteArray(),
            index = response[0]
        )
        updateCustomPresetInBTPresetList(eqPreset, EQPresetPeripheral.SPEAKER_BT)
        updateHeadsetState {
            it.copy(
                gameEQPresetLongName = longName,
                gameEQPresetSlot = presetSlot,
                gameEQPresetShortName = shortName,
                gameEQPreset = eqPreset
            )
        }
    }

    suspend fun getHeadsetSettings(): Result<Unit> {

        val result = sendCommandToDevice(-80)

        // A failure is returned as-is before any state change, so getOrThrow below cannot throw.
        result.exceptionOrNull()?.let {
            return Result.failure(it)
        }

        val res = result.getOrThrow()

        updateHeadsetState {
            // Fields are read up to index 14, so the response must hold at least 15 bytes or this
            // throws inside updateHeadsetState.
            val trackingPriorityMode = NovaElite24gStatus.fromByte(res[12]).toInt()
            val leDINStatus = NovaEliteBatteryStatus.fromByte(res[13]).toInt()
            // Bytes are signed, so a raw 0xFF becomes -1 after toInt rather than 255.
            val gameVolume = res[4]
            val gameDeviceName = NovaEliteBTStatus.fromInt(res[3].toInt())
            val gameDeviceTrackId = res[5]
            val gameCodecType = NovaElite24gMode.fromInt(res[11].toInt())
            val micSensitivity = NovaEliteMicMuted.fromInt(res[7].toInt())
            // chatVolume and micDriverDetect stay raw Bytes, unlike gameVolume, which is widened
            // to Int.
            val chatVolume = res[9]
            val micDriverDetect = res[6]
            // unknown values keep the current setting
            val noiseCancelMode = NovaEliteNoiseControlType.fromByte(res[8])
                ?: it.noiseCancelMode
            val ancLevel = NovaEliteANCLevel.fromByte(res[14])
                ?: it.ancLevel
            val btDefaultMode = BluetoothPowerOnDefault.fromByte(res[0])
            val btDeviceList = BluetoothCallOption.fromByte(res[1])
            val autoOffSettingId = res[10]

            it.copy(
                trackingPriorityMode = trackingPriorityMode,
                leDINStatus = leDINStatus,
                gameVolume = gameVolume.toInt(),
                gameDeviceName = gameDeviceName,
                gameDeviceTrackId = gameDeviceTrackId.toInt(),
                gameCodecType = gameCodecType,
                micSensitivity = micSensitivity,
                chatVolume = chatVolume,
                micDriverDetect = micDriverDetect,
                noiseCancelMode = noiseCancelMode,
                ancLevel = ancLevel,
                btDefaultMode = btDefaultMode,
                btDeviceList = btDeviceList,
                autoOffSettingId = autoOffSettingId.toInt(),
            )
        }

        return Result.success(Unit)
    }

    suspend fun getCurrentMicEQ() {
        val response = sendCommandToDevice(28).getOrNull()
        if (response != null) {
            handleGetMicEQSettings(response)
        }
    }

    private fun handleGetMicEQSettings(rawResponse: ByteArray) {
        // The raw slot byte is reused below as the preset index, with no check against the parsed
        // slot.
        val presetSlot = NovaEliteMicPresetSlot.fromByte(rawResponse[0])
        val isCustom = when (presetSlot) {
            NovaEliteMicPresetSlot.CUSTOM -> true
            else -> false
        }
        val shortName = byteArrayToString(rawResponse.copyOfRange(1, 7))
        val longName = byteArrayToString(rawResponse.copyOfRange(7, 68))
        val eqPreset = EQPresetTenBand(
            name = longName,
            shortName = shortName,
            isCustom = isCustom,
            preset = rawResponse.takeLast(10).toByteArray(),
            index = rawResponse[0]
        )
        updateCustomPresetInBTPresetList(eqPreset, EQPresetPeripheral.MIC)
        updateHeadsetState {
            it.copy(
                micEQPresetLongName = longName,
                micEQPresetSlot = presetSlot,
                micEQPresetShortName = shortName,
                micEQPreset = eqPreset
            )
        }

    }

    // </editor-fold>
}
