package com.belvenia.arctiscompanion.services.bluetooth.devices

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.belvenia.arctiscompanion.StarterApp
import com.belvenia.arctiscompanion.airoha_client.AirohaClient
import com.belvenia.arctiscompanion.eq_presets.EQPresetData
import com.belvenia.arctiscompanion.eq_presets.EQPresetDataDTO
import com.belvenia.arctiscompanion.eq_presets.EQPresetMetadata
import com.belvenia.arctiscompanion.eq_presets.EQPresetParametric
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.eq_presets.EQPresetTenBand
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService
import com.belvenia.arctiscompanion.eq_presets.EqualizerService
import com.belvenia.arctiscompanion.models.device.BluetoothCallOption
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteInactivityTimer
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteVolumeLimiter
import com.belvenia.arctiscompanion.models.device.novaElite.parametricEQ.NovaEliteParametricEQ
import com.belvenia.arctiscompanion.services.LoggingService
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.BluetoothPowerOnDefaultService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ExtendedRangeModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.InactivityTimerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.PowerOptionsService
import kotlinx.coroutines.CoroutineScope
import java.util.UUID
import kotlin.text.Charsets

@Suppress("EXPERIMENTAL_API_USAGE")
class NovaEliteBTService(
    private val context: Context,
    private val deviceIdentifier: UUID,
    private val scope: CoroutineScope,
    val loggingService: LoggingService
) : HeadsetBluetoothService,
    AirohaClient.SyncMessageListener,
    ExtendedRangeModeService,
    EqualizerService,
    PowerOptionsService,
    AirohaClient.ConnectionListener,
    InactivityTimerService,
    BluetoothPowerOnDefaultService {
    /**
     * The application context must be StarterApp, or construction throws ClassCastException.
     */
    private var eqPresetsService: EQPresetsService =
        (context.applicationContext as StarterApp).appModule.eqPresetsService

    private fun handleSyncAutoOffTimerDelay(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Auto-Off Timer Delay response")
        // Only the first byte is read, and an empty array throws. The byte is signed, so 0xC8
        // becomes -56 after toInt().
        val autoOffTimerValue = data[0]
        loggingService.debug(TAG, "Headset Inactivity Timer: ${NovaEliteInactivityTimer.fromInt(autoOffTimerValue.toInt())}")
        updateHeadsetState { it.copy(autoOffTimerDelay = autoOffTimerValue.toInt()) }
    }

    private fun handleSyncBluetoothCallOption(data: ByteArray) {
        loggingService.debug(TAG, "Received Bluetooth call option response ${Utils.getStringFromBytes(data)}")
        // fromByte can return null for an unknown byte, and that null is stored in the headset
        // state as is.
        val bluetoothCallOption = BluetoothCallOption.fromByte(data[0])
        loggingService.debug(TAG, "Bluetooth call option: ${bluetoothCallOption?.value}")
        updateHeadsetState { it.copy(bluetoothCallOption = bluetoothCallOption) }
    }

    private fun handleSyncVolumeLimiter(data: ByteArray) {
        loggingService.debug(TAG, "Received Sync Volume Limiter response ${Utils.getStringFromBytes(data)}")
        // An unrecognised byte stores a null limiter in the headset state.
        val volumeLimiter = NovaEliteVolumeLimiter.fromByte(data[0])
        loggingService.debug(TAG, "Volume Limiter: ${volumeLimiter?.value}")
        updateHeadsetState { it.copy(volumeLimiter = volumeLimiter) }
    }

    override suspend fun setInactivityTimerFromDropdown(position: Int) {
        // The dropdown position must map to a timer value; an unmapped position throws
        // NullPointerException.
        val shutdownTimer = NovaEliteInactivityTimer.fromInt(position)!!
        setAutoOffTimerDelay(shutdownTimer)
    }

    // Decodes a null-terminated UTF-8 string
    fun byteArrayToString(data: ByteArray): String {
        // Bytes 'A','B',0,'C' decode to "AB". With no zero byte the whole array is used, and an
        // empty array gives "".
        val firstNullIndex = data.indexOf(0.toByte())
        val validLength = if (firstNullIndex != -1) firstNullIndex else data.size
        return String(data.copyOfRange(0, validLength), Charsets.UTF_8)
    }

    // 如果预设不存在则导入新EQ；如果是自定义且与已保存的不一致，则更新EQ, 否则什么都不做
    private fun checkAndUpsertNewEQPreset(eqBytes: ByteArray, isCustom:Boolean, eqShortName: String, eqLongName: String){
        // eq preset信息获取或新建
        val eqPreset = eqPresetsService.getEQPresetByName(eqLongName, isCustom, peripheral = EQPresetPeripheral.SPEAKER_24GHZ);
        if(eqPreset != null){
            // A non-custom preset that already exists is never rewritten, even if the bytes from
            // the device differ.
            if (isCustom){
                val newCustomEQ = NovaEliteParametricEQ.convertDeviceDataIntoNovaEliteParametricEQ(eqBytes);
                // Assumes a custom preset stored for SPEAKER_24GHZ is parametric; any other type
                // throws ClassCastException here.
                val currentCustomEQ = (eqPreset as EQPresetParametric).data.parametricEQ.let { NovaEliteParametricEQ(it) }
                val currentEQMetadata = EQPresetMetadata(eqShortName, schema = EQPresetMetadata.latestDataSchema, dataSchema = EQPresetMetadata.latestSchema)
                // An update is written only when the device's parametric bands or short name
                // differ from the stored preset. It reuses the stored id and favorite flag, so the
                // stored entry is replaced rather than duplicated.
                if(newCustomEQ != currentCustomEQ || eqPreset.shortName != eqShortName){
                    // 和之前保存的eq参数不一致，保留eq的id，导入新EQPreset
                    val newCustomEQ = newCustomEQ.let { NovaEliteParametricEQ.convertNovaEliteParametricEQIntoParametricEQ(it) }
                    val newCustomEQData = EQPresetData(newCustomEQ);
                    eqPresetsService.importEQ(
                        EQPresetParametric(
                            eqPreset.id, eqLongName,isCustom, eqPreset.isFavorite, ObjectMapper().writeValueAsString(EQPresetDataDTO(newCustomEQData, currentEQMetadata))
                        ), peripheral = EQPresetPeripheral.SPEAKER_24GHZ
                    )
                }
            }
        }else{
            // 第一次读取到这个预设, 导入新EQPreset
            var newParametricEQ = NovaEliteParametricEQ.convertDeviceDataIntoParametricEQ(eqBytes)
            eqShortName.let {
                val eqMetadata = EQPresetMetadata(eqShortName, schema = EQPresetMetadata.latestDataSchema, dataSchema = EQPresetMetadata.latestSchema)
                val eqPresetData = EQPresetData(newParametricEQ)
                // A preset seen for the first time gets a fresh random UUID and starts as not
                // favorite.
                eqPresetsService.importEQ(
                    EQPresetParametric(
                        UUID.randomUUID().toString(), eqLongName,isCustom, false, ObjectMapper().writeValueAsString(EQPresetDataDTO(eqPresetData, eqMetadata))
                    ), peripheral = EQPresetPeripheral.SPEAKER_24GHZ
                )
            }
        }
    }

    /**
     * Does nothing for this device.
     */
    override fun getDeviceFriendlyNameFromDatabase() {}

    class GetAudioSettingsResult(
        val btCustomEQonGameHub: EQPresetTenBand,
        val micCustomEQonGameHub: EQPresetTenBand,
        val twoFourGhzCustomEQonGameHubParametricEQData: ByteArray,
        val twoFourGhzCustomGameEQonGameHubParametricEQData: ByteArray
    )
    data class GetCustomEQNameResult(
        val shortName: String,
        val longName: String
    )

    object NovaEliteTargetFirmwareVersions {
        const val TRANSMITTER_MCU_1_VERSION = "0001.025.000"
        const val TRANSMITTER_MCU_2_VERSION = "0001.025.000"
        const val TRANSMITTER_DSP_VERSION = "0002.004.086"
        const val RECEIVER_MCU_VERSION =  "0002.004.086"
        const val RECEIVER_BLUETOOTH_VERSION = "0002.004.086"
    }
}
