package com.belvenia.arctiscompanion.services.bluetooth.devices

import androidx.lifecycle.MutableLiveData
import com.belvenia.arctiscompanion.airoha_client.AirohaClient
import com.belvenia.arctiscompanion.analytics.TwoFourGigahertzConnectionStatusChangedEvent
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.eq_presets.EQPresetTenBand
import com.belvenia.arctiscompanion.eq_presets.EqualizerService
import com.belvenia.arctiscompanion.models.device.BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.novaElite.NovaElite24gStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteANCLevel
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteBTStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteBatteryStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicMuted
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicNoiseReduction
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteNoiseControlType
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteSidetoneStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteState
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.BluetoothPowerOnDefaultService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ExtendedRangeModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.InactivityTimerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.PowerOptionsService
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NovaEliteBTService(
    private val coroutineScope: CoroutineScope,
) : HeadsetBluetoothService, ExtendedRangeModeService, EqualizerService, PowerOptionsService,
    InactivityTimerService, BluetoothPowerOnDefaultService,
    AirohaClient.SyncMessageListener, AirohaClient.ConnectionListener {

    override var headsetStateData: MutableLiveData<HeadsetState> =
        MutableLiveData(NovaEliteState())

    private var btPresetFlow = MutableStateFlow<List<EQPresetTenBand>>(emptyList())

    private var micPresetFlow = MutableStateFlow<List<EQPresetTenBand>>(emptyList())

    /**
     * Save Timer
     */

    internal var saveTimerJob: Job? = null
    /**
     * Debounces saving: each call restarts a 10-second window, so several quick changes end in one
     * saveProfile() call, 10 seconds after the last change.
     */
    private fun startSaveTimer() {
        // Cancelling the pending job keeps only one save in flight. Without it, every earlier
        // change would also save when its own delay ran out.
        saveTimerJob?.cancel()

        // isSaving is set before the delay, so observers see the saving state for the whole wait,
        // not just when saveProfile() runs.
        updateHeadsetState { currentState ->
            currentState.copy(isSaving = true)
        }

        saveTimerJob = coroutineScope.launch {
            // Save profile after 10 sec
            delay(10.seconds)

            loggingService.debug(TAG, "saveTimer - 10 second timeout reached. Saving changes...")

            saveProfile()
        }
    }

    private fun handleSyncNoiseCancelMode(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Noise Control Mode response")

        // fromByte may return null for an unrecognised byte. The current mode is then kept rather
        // than cleared.
        val noiseMode = NovaEliteNoiseControlType.fromByte(data[0])

        updateHeadsetState { currentState ->
            currentState.copy(noiseCancelMode = noiseMode ?: currentState.noiseCancelMode)
        }
    }

    private fun handleSyncMicNoiseReduction(data: ByteArray) {
        loggingService.debug(
            TAG, "Received sync mic noise reduction, data: ${
                Utils.getStringFromBytes(data)
            }"
        )

        // Needs at least three bytes: noise reduction, sidetone, sidetone volume. Unlike the other
        // handlers, a null from fromByte is stored as is.
        val micNoiseReduction = NovaEliteMicNoiseReduction.fromByte(data[0])
        val sideTone = data[1].toInt()
        val sideToneVol = data[2].toInt()

        updateHeadsetState { currentState ->
            currentState.copy(
                micNoiseReduction = micNoiseReduction,
                sideTone = sideTone,
                sideToneVol = sideToneVol,
            )
        }
    }

    private fun handleSyncTransparencyLevel(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Transparency Level response")

        val transparencyMode = data[0].toInt()

        updateHeadsetState { currentState ->
            currentState.copy(transparencyLevel = transparencyMode)
        }
    }

    private fun handleSyncANCLevel(data: ByteArray) {
        loggingService.info(TAG, "Received Sync ANC Level response")
        val ancLevel = NovaEliteANCLevel.fromByte(data[0])

        updateHeadsetState { currentState ->
            currentState.copy(ancLevel = ancLevel ?: currentState.ancLevel)
        }
    }

    private fun handleSyncBatteryStatus(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Battery Status response")

        // Expects at least three bytes: headset level, GameHub charger level, charging status.
        // Bytes are signed in Kotlin, so toInt() gives -128..127.
        val headsetBatteryLevel = data[0].toInt()
        loggingService.debug(TAG, "Headset Battery Level: $headsetBatteryLevel")

        val ghBatteryLevel = data[1].toInt()
        loggingService.debug(TAG, "GameHub Charger Battery Level: $ghBatteryLevel")

        val batteryStatus = NovaEliteBatteryStatus.fromByte(data[2])
        loggingService.debug(TAG, "Battery Charging Status: $batteryStatus")


        updateHeadsetState { currentState ->
            currentState.copy(
                isCharging = batteryStatus.toInt(),
                headsetBatteryLevel = headsetBatteryLevel,
                ghBatteryLevel = ghBatteryLevel,
            )
        }
    }

    private fun handleSyncConnectionStatus(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Connection Status response")

        // Byte 0 is not read here. Bluetooth status is at index 1 and 2.4G status at index 2.
        val bluetoothConnectionStatus = NovaEliteBTStatus.fromInt(data[1].toInt())
        loggingService.debug(TAG, "Bluetooth Connection Status: $bluetoothConnectionStatus")

        val connection24gStatus = NovaElite24gStatus.fromByte(data[2])
        loggingService.debug(TAG, "2.4G Connection Status: $connection24gStatus")


        // Check if connection status has changed
        val currentStatus = (headsetState as NovaEliteState).status24G
        // Must be computed before updateHeadsetState below, which overwrites status24G with the
        // new value. A null current status counts as a change, so the first report is always
        // tracked.
        val hasConnectionStatusChanged = currentStatus == null ||
                currentStatus != connection24gStatus.toInt()

        updateHeadsetState { currentState ->
            currentState.copy(
                connectionBTStatus = bluetoothConnectionStatus,
                status24G = connection24gStatus.toInt(),
            )
        }

        // The analytics event is sent after getFirmwareVersions() returns, in the same coroutine.
        coroutineScope.launch {
            getFirmwareVersions()

            if (hasConnectionStatusChanged) track24GConnectionStatusChanged(connection24gStatus)
        }
    }

    private fun track24GConnectionStatusChanged(currentStatus: NovaElite24gStatus) {
        // Only CONNECTED counts as connected. Every other status is tracked as disconnected.
        val connected = currentStatus == NovaElite24gStatus.CONNECTED
        val event = TwoFourGigahertzConnectionStatusChangedEvent(baseDeviceInfo, connected)
        analyticsService.track(event)
    }

    private fun updateHeadsetState(block: (NovaEliteState) -> NovaEliteState) {
        // Assumes headsetState is always a NovaEliteState; any other type throws
        // ClassCastException.
        headsetState = (headsetState as NovaEliteState).let(block)
        // postValue can be called from any thread, but LiveData delivers only the latest value if
        // several are posted before the main thread runs.
        headsetStateData.postValue(headsetState)
    }

    private fun updateCustomPresetInBTPresetList(
        eqPreset: EQPresetTenBand,
        peripheral: EQPresetPeripheral
    ) {
        // Non-custom presets are ignored; only the custom entry of a list is replaced.
        if (!eqPreset.isCustom()) return

        // Only MIC and SPEAKER_BT keep preset lists. Other peripherals get null and nothing is
        // updated.
        val currentCustomPreset: List<EQPresetTenBand>? = when (peripheral) {
            EQPresetPeripheral.MIC -> micPresetFlow.value

            EQPresetPeripheral.SPEAKER_BT -> btPresetFlow.value

            else -> null
        }

        // Removes every custom preset and appends the new one, so a list holds at most one custom
        // preset, always last. Example: [A, C1, B] with C2 gives [A, B, C2]; an empty list gives
        // [C2].
        val updatedList = currentCustomPreset?.toMutableList()?.apply {
            removeAll { it.isCustom() }
            add(eqPreset)
        }

        updatedList?.also { presets ->
            when (peripheral) {
                EQPresetPeripheral.MIC -> micPresetFlow.value = presets

                EQPresetPeripheral.SPEAKER_BT -> btPresetFlow.value = presets

                else -> {
                    // No update required
                }
            }
        }
    }

    private fun handleSyncMicVolume(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Mic Volume response")
        val volume = data[0].toInt()
        loggingService.debug(TAG, "Mic Volume: $volume")

        updateHeadsetState { currentState ->
            currentState.copy(micVolume = volume)
        }
    }

    private fun handleSyncSidetone(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Boom Sidetone response")
        // Boom sidetone fields are separate from the on-ear fields set in handleSyncOnEarSidetone;
        // both expect status at index 0 and volume at index 1.
        val sidetoneStatus = NovaEliteSidetoneStatus.fromInt(data[0].toInt())
        val sidetoneVolume = data[1].toInt()
        loggingService.debug(TAG, "Boom Mic Sidetone Status: $sidetoneStatus")
        loggingService.debug(TAG, "Boom Mic Sidetone Volume: $sidetoneVolume")

        updateHeadsetState { currentState ->
            currentState.copy(
                sidetoneStatus = sidetoneStatus,
                sidetoneVolume = sidetoneVolume,
            )
        }
    }

    private fun handleSyncOnEarSidetone(data: ByteArray) {
        loggingService.info(TAG, "Received Sync On-Ear Sidetone response")
        val sidetoneStatus = NovaEliteSidetoneStatus.fromInt(data[0].toInt())
        val sidetoneVolume = data[1].toInt()
        loggingService.debug(TAG, "On-Ear Mic Sidetone Status: $sidetoneStatus")
        loggingService.debug(TAG, "On-Ear Mic Sidetone Volume: $sidetoneVolume")

        updateHeadsetState { currentState ->
            currentState.copy(
                onEarSidetoneStatus = sidetoneStatus,
                onEarSidetoneVolume = sidetoneVolume,
            )
        }
    }

    private fun handleSyncMuteBrightness(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Mute LED Brightness response")
        val muteBrightness = data[0].toInt()
        loggingService.debug(TAG, "Mute LED Brightness: $muteBrightness")

        updateHeadsetState { currentState ->
            currentState.copy(muteBrightness = muteBrightness)
        }
    }

    private fun handleSyncMicMutedStatus(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Mic Muted Status response")
        val micMutedStatus = NovaEliteMicMuted.fromInt(data[0].toInt())
        loggingService.debug(TAG, "Mic Muted Status: $micMutedStatus")

        updateHeadsetState { currentState ->
            currentState.copy(micMuted = micMutedStatus)
        }
    }

    private fun handleSyncBluetoothPowerOnDefault(data: ByteArray) {
        loggingService.info(TAG, "Received Sync Bluetooth Power On Default response")
        val powerOnDefault = BluetoothPowerOnDefault.fromByte(data[0])
        loggingService.debug(TAG, "Bluetooth Power On Default: $powerOnDefault")

        updateHeadsetState { currentState ->
            currentState.copy(powerOnDefault = powerOnDefault)
        }
    }
}
