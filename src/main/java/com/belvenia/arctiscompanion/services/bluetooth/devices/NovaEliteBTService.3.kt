package com.belvenia.arctiscompanion.services.bluetooth.devices

import android.content.Context
import androidx.databinding.ObservableBoolean
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.airoha_client.AirohaClient
import com.belvenia.arctiscompanion.analytics.HeadsetData
import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import com.belvenia.arctiscompanion.device_registration.ConnectionStep
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.eq_presets.EqualizerService
import com.belvenia.arctiscompanion.models.device.BluetoothCallOption
import com.belvenia.arctiscompanion.models.device.BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteANCLevel
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteCustomEQNameIndex
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteData
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteInactivityTimer
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteLineOutMode
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicNoiseReduction
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteSidetoneStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteState
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteUSBAudioInput
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteVolumeLimiter
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.BluetoothPowerOnDefaultService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ExtendedRangeModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.InactivityTimerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.PowerOptionsService
import kotlinx.coroutines.flow.MutableStateFlow

class NovaEliteBTService(context: Context,
) : HeadsetBluetoothService, ExtendedRangeModeService, EqualizerService,
    PowerOptionsService, InactivityTimerService, BluetoothPowerOnDefaultService,
    AirohaClient.SyncMessageListener, AirohaClient.ConnectionListener {

    private val _isInitialized = ObservableBoolean(false)
    private val _connectionState = MutableStateFlow<ConnectionStep>(ConnectionStep.Disconnected())

    private val appContext: Context = context
    override var mConnectionState: BluetoothConnectionState
        get() = getConnectionStateFlow().value
        set(value) {
            // Assignments are only logged and dropped; reads always return the current value of
            // getConnectionStateFlow().
            getLoggingService().debug(
                getTAG(),
                "ignore request to set mConnectionState to $value. The connection state is maintained by the airoha client, not this service."
            )
        }

    // Reads settings, status and EQ data from the headset, syncs the custom EQ presets, then reports the connection.
    internal suspend fun initializeHeadset() {
        _connectionState.value =
            (ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_novaEliteStep2)))

        val settingsSuccess = getHeadsetSettings_IoAF18A()
        // A failed settings read stops here, so the connection step stays at step 2, the
        // initialized flag stays false, and the EQ, serial number and tracking steps never run.
        if (settingsSuccess.isFailure) return
        getHeadsetStatus()

        _connectionState.value = ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_novaEliteStep3))

        // The flag is set before the EQ reads and preset sync, so it is true even if those later
        // steps return nothing.
        _isInitialized.set(true)

        getCurrent24gEQ()
        getCurrentBTEQ()
        getCurrentMicEQ()

        val twoFourGhz = getCustomEQName(NovaEliteCustomEQNameIndex.TWO_FOUR)
        val twoFourGhzGame = getCustomEQName(NovaEliteCustomEQNameIndex.TWO_FOUR_GAME)
        val bluetooth = getCustomEQName(NovaEliteCustomEQNameIndex.BLUETOOTH)
        val mic = getCustomEQName(NovaEliteCustomEQNameIndex.MIC)
        // All four custom EQ names must read back; if any is null, none of the presets below are
        // synced.
        if (bluetooth != null && mic != null && twoFourGhz != null && twoFourGhzGame != null) {
            getAudioSettings(
                bluetooth.longName,
                bluetooth.shortName,
                mic.longName,
                mic.shortName
            )?.let { audioSettings ->
                updateCustomPresetInBTPresetList(
                    audioSettings.btCustomEQonGameHub,
                    EQPresetPeripheral.SPEAKER_BT
                )

                updateCustomPresetInBTPresetList(
                    audioSettings.micCustomEQonGameHub,
                    EQPresetPeripheral.MIC
                )

                checkAndUpsertNewEQPreset(
                    audioSettings.twoFourGhzCustomEQonGameHubParametricEQData,
                    true,
                    twoFourGhz.shortName,
                    twoFourGhz.longName
                )

                // The 2.4 GHz game preset is upserted only when its long name differs from
                // "CUSTOM"; the plain 2.4 GHz preset above is always upserted.
                if (twoFourGhzGame.longName != "CUSTOM") {
                    checkAndUpsertNewEQPreset(
                        audioSettings.twoFourGhzCustomGameEQonGameHubParametricEQData,
                        false,
                        twoFourGhzGame.shortName,
                        twoFourGhzGame.longName
                    )
                }
            }
        }

        // This still runs when the preset sync is skipped.
        getSerialNumber()

        // Tracking happens last, so it is reached only after a successful settings read.
        trackConnected()
    }

    override fun getBaseDeviceInfo(): HeadsetData {
        // The cast throws a ClassCastException if the stored state is not a NovaEliteState.
        val state = getHeadsetState() as NovaEliteState

        return HeadsetData(
            headsetName = getDeviceFriendlyName(), fwVersion = mapOf(
                "tx_mcu_1" to state.txMCU1Version,
                "tx_mcu_2" to state.txMCU2Version,
                "tx_dsp" to state.dspVersion,
                "rx_mcu" to state.rxMCUVersion,
                "rx_bt" to state.rxBTVersion
            ), serialNum = state.serialNumber
        )
    }

    /**
     * Name, firmware and serial come from getBaseDeviceInfo(); every other field is read from the
     * same state object.
     */
    override fun currentDeviceSettings(): HeadsetData {
        val baseDeviceInfo = getBaseDeviceInfo()
        val state = getHeadsetState() as NovaEliteState

        return NovaEliteData(
            headsetName = baseDeviceInfo.headsetName,
            fwVersion = baseDeviceInfo.fwVersion,
            serialNum = baseDeviceInfo.serialNum,
            spinColor = state.spinColor,
            battery = mapOf("headset" to state.batteryLevel, "hub" to state.chargerBatteryLevel),
            status24G = state.status24G == 0x08,
            current24SpeakerIsCustom = state.current24SpeakerPreset?.isCustom,
            twoFourGhzPresetLabel = state.twoFourGhzEQPresetLongName,
            bluetoothSpeakerIsCustom = state.currentBTSpeakerPreset?.isCustom,
            bluetoothPresetLabel = state.btEQPresetLongName,
            micEQIsCustom = state.currentBTMicPreset?.isCustom,
            micEQPresetLabel = state.micEQPresetLongName,
            micVolume = state.micVolume,
            sidetone = mapOf(
                "boom" to if (state.boomSidetoneStatus == NovaEliteSidetoneStatus.ON) state.boomSidetoneVolume else 0,
                "on_ear" to if (state.onEarSidetoneStatus == NovaEliteSidetoneStatus.ON) state.onEarSidetoneVolume else 0
            ),
            volumeLimiter = state.volumeLimiter == NovaEliteVolumeLimiter.ENABLED,
            inactivityTimer = state.inactivityTimer?.let {
                // Null when no timer is stored or when fromInt does not recognise the stored
                // value.
                NovaEliteInactivityTimer.fromInt(it)?.toMinutesInt()
            },
            bluetoothCallOption = when (state.bluetoothCallOption) {
                BluetoothCallOption.DO_NOTHING -> "do nothing"
                BluetoothCallOption.ATTENUATE -> "attenuate"
                BluetoothCallOption.MUTE -> "mute"
                // A missing call option is reported as an empty string rather than null.
                null -> ""
            },
            bluetoothPowerOnDefault = state.bluetoothPowerOnDefault == BluetoothPowerOnDefault.ENABLED,
            ANC = mapOf(
                "enabled" to state.noiseCancelMode.toNoiseControlType().toString(), "anc_level" to when (state.ancLevel) {
                    // Levels map to 1, 2 and 3, from LOW to HIGH. There is no null branch, so
                    // ancLevel must be non-null.
                    NovaEliteANCLevel.LOW -> 1
                    NovaEliteANCLevel.MIDDLE -> 2
                    NovaEliteANCLevel.HIGH -> 3
                },
                "transparency_level" to state.transparencyLevel
            ),
            noiseReduction = mapOf(
                "enabled" to when (state.micNoiseReductionState) {
                    // Any other value, including null, falls through to an empty string.
                    NovaEliteMicNoiseReduction.BOTH_OFF -> "both off"
                    NovaEliteMicNoiseReduction.BOOM_ON -> "boom on"
                    NovaEliteMicNoiseReduction.ON_EAR_ON -> "on-ear on"
                    NovaEliteMicNoiseReduction.BOTH_ON -> "both on"
                    else -> ""
                }, "boom" to when (state.boomNoiseReduction) {
                    // The boom and on-ear levels use the same codes: 1 is low, 2 medium and 3
                    // high. Any other code gives an empty string.
                    0x01 -> "low"
                    0x02 -> "medium"
                    0x03 -> "high"
                    else -> ""
                },
                "on_ear" to when (state.onEarNoiseReduction) {
                    0x01 -> "low"
                    0x02 -> "medium"
                    0x03 -> "high"
                    else -> ""
                }
            ),
            xboxMode = state.xboxMode,
            usbAudioInput = when (state.usbAudioInput) {
                // A null input is reported as an empty string, like the line-out mode below.
                NovaEliteUSBAudioInput.USB1_ONLY -> "usb1_only"
                NovaEliteUSBAudioInput.USB1_USB2 -> "usb1_usb2"
                NovaEliteUSBAudioInput.USB1_USB3 -> "usb1_usb3"
                NovaEliteUSBAudioInput.USB1_XBOX -> "usb1_xbox"
                null -> ""
            }, lineOut = when (state.lineOutputMode) {
                NovaEliteLineOutMode.SPEAKERS -> "speakers"
                NovaEliteLineOutMode.STREAM -> "stream"
                null -> ""
            },
        )
    }

    /**
     * Tearing down the service only disconnects the device.
     */
    override fun destroy() {
        disconnectDevice()
    }
}
