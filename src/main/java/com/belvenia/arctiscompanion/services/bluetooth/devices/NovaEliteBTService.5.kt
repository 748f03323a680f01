package com.belvenia.arctiscompanion.services.bluetooth.devices

import com.belvenia.arctiscompanion.airoha_client.AirohaClient
import com.belvenia.arctiscompanion.analytics.DeviceConnectedEvent
import com.belvenia.arctiscompanion.analytics.DeviceSettingChangedEvent
import com.belvenia.arctiscompanion.eq_presets.EqualizerService
import com.belvenia.arctiscompanion.models.device.BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteSpinColor
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.BluetoothPowerOnDefaultService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ExtendedRangeModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.InactivityTimerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.PowerOptionsService
import com.belvenia.arctiscompanion.util.extensions.getRangeOrNull
import com.belvenia.arctiscompanion.util.extensions.removeBytes
import com.belvenia.arctiscompanion.util.extensions.string
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NovaEliteBTService(
    private val btConnection: AirohaClient,
    private val coroutineScope: CoroutineScope,
    private val novaEliteDeviceName: String,
    private val novaEliteSGDeviceName: String
) : HeadsetBluetoothService, AirohaClient.SyncMessageListener, AirohaClient.ConnectionListener, ExtendedRangeModeService,
    EqualizerService, PowerOptionsService, InactivityTimerService, BluetoothPowerOnDefaultService {
    private var metadataHandled = false
    override var deviceFriendlyName: String? = null

    var saveIconAnimationStartCallback: (() -> Unit)? = null

    suspend fun setMuteBrightness(brightness: Int) {
        // toByte keeps only the low 8 bits, so 256 is sent as 0. The first lambda sets the new
        // brightness on a state. The second copies only muteBrightness from the new state onto the
        // given one.
        sendSetCommandToDevice(
            0xBF.toByte(),
            byteArrayOf(brightness.toByte()),
            {
                it.copy(muteBrightness = brightness)
            },
            { state, newState ->
                state.copy(muteBrightness = newState.muteBrightness)
            },
        )
    }

    /**
     * With no data the payload is empty. Integer literals passed as commandId, such as 16, are
     * converted to Byte at compile time.
     */
    private suspend fun sendCommandToDevice(
        commandId: Byte,
        data: ByteArray = ByteArray(0),
        timeBetweenRetry: Duration? = null,
    ): Result<ByteArray> {
        return btConnection.sendCommandToDevice(commandId, data, timeBetweenRetry)
    }

    suspend fun getFirmwareVersions() {
        // A failed command leaves state unchanged. The reply holds five 12-character fields at
        // offsets 0, 12, 24, 36 and 48, so it must be at least 60 bytes long.
        val response = sendCommandToDevice(16).getOrNull()
        response?.let {
            val dongleMain = StringBuilder()
            val dongleWorking = StringBuilder()
            val dongleBootloader = StringBuilder()
            val rightSideMain = StringBuilder()
            val rightSideBootloader = StringBuilder()

            var start = 0
            var end = 12

            // note i'm putting one character at a time into this string builder so it isn't the worst but it isn't the *best* way to do this.
            for (i in start until end) {
                dongleMain.append(Utils.parseFirmwareVersionByteToChar(it[i]))
                dongleWorking.append(Utils.parseFirmwareVersionByteToChar(it[i + 12]))
                dongleBootloader.append(Utils.parseFirmwareVersionByteToChar(it[i + 24]))
                rightSideMain.append(Utils.parseFirmwareVersionByteToChar(it[i + 36]))
                rightSideBootloader.append(Utils.parseFirmwareVersionByteToChar(it[i + 48]))
            }

            updateHeadsetState { state ->
                state.copy(
                    dongleMain = dongleMain.toString(),
                    dongleWorking = dongleWorking.toString(),
                    dongleBootloader = dongleBootloader.toString(),
                    rightSideMain = rightSideMain.toString(),
                    rightSideBootloader = rightSideBootloader.toString(),
                )
            }
        }
    }

    suspend fun getSerialNumber() {
        val response = sendCommandToDevice(18).getOrNull()
        response?.let {
            // Two candidate serial fields are read. A range the reply is too short for yields null
            // and counts as empty.
            val first: String? = it.getRangeOrNull(0, 18)?.removeBytes(0)?.string()
            val second: String? = it.getRangeOrNull(19, 37)?.removeBytes(0)?.string()
            var serialNumber = ""
            // Prefer the first serial, fall back to the second, else keep it empty
            serialNumber = if (!first.isNullOrEmpty()) {
                first
            } else if (!second.isNullOrEmpty()) {
                second
            } else {
                serialNumber
            }

            updateHeadsetState { state ->
                state.copy(serialNumber = serialNumber)
            }
        }
    }

    suspend fun getHeadsetStatus() {
        // Reads bytes up to index 89, so a response shorter than 90 bytes throws; a failed command
        // changes nothing.
        val data = sendCommandToDevice(17).getOrNull()
        data?.let {
            val dongleMain = StringBuilder()
            val dongleWorking = StringBuilder()
            val dongleBootloader = StringBuilder()
            val rightSideMain = StringBuilder()
            val rightSideBootloader = StringBuilder()

            var start = 0
            var end = 12

            // note i'm putting one character at a time into this string builder so it isn't the worst but it isn't the *best* way to do this.
            for (i in start until end) {
                dongleMain.append(Utils.parseFirmwareVersionByteToChar(it[i]))
                dongleWorking.append(Utils.parseFirmwareVersionByteToChar(it[i + 12]))
                dongleBootloader.append(Utils.parseFirmwareVersionByteToChar(it[i + 24]))
                rightSideMain.append(Utils.parseFirmwareVersionByteToChar(it[i + 36]))
                rightSideBootloader.append(Utils.parseFirmwareVersionByteToChar(it[i + 48]))
            }

            // Spin color at byte 77 picks the friendly name: SAGE_AND_GOLD gets the SG name, and
            // every other color, UNKNOWN included, gets the default name.
            val spinColor = NovaEliteSpinColor.fromInt(it[77].toInt())

            deviceFriendlyName = when (spinColor) {
                NovaEliteSpinColor.BLACK,
                NovaEliteSpinColor.WHITE,
                NovaEliteSpinColor.UNKNOWN -> novaEliteDeviceName
                NovaEliteSpinColor.SAGE_AND_GOLD -> novaEliteSGDeviceName
            }

            updateHeadsetState { state ->
                state.copy(
                    dongleMain = dongleMain.toString(),
                    dongleWorking = dongleWorking.toString(),
                    dongleBootloader = dongleBootloader.toString(),
                    rightSideMain = rightSideMain.toString(),
                    rightSideBootloader = rightSideBootloader.toString(),
                    spinColor = spinColor,
                    bluetoothPowerOn = BluetoothPowerOnDefault.fromByte(it[79]),
                    modesSupportedCSV = it[89].toInt(),
                    customName = deviceFriendlyName,
                )
            }

            // Set only after setup returns, so setup runs once per instance; if it throws, the
            // next status read tries again.
            if (!metadataHandled) {
                loggingService.info(TAG, "Setting up connected device and metadata handling...")
                setupConnectedDeviceAndMetadataHandling(spinColor)
                metadataHandled = true
            }
        }
    }

    /**
     * Stores the baseline that trackSettingsChanged compares against. Until this runs, setting
     * changes are never tracked.
     */
    private fun trackConnected() {
        oldState = currentDeviceSettings()
        analyticsService.track(DeviceConnectedEvent(currentDeviceSettings()))
    }

    private fun trackSettingsChanged() {
        val previousState = oldState
        if (previousState != null) {
            val newState = currentDeviceSettings()
            // The baseline only moves when something changed, so an unchanged save sends no event.
            if (previousState != newState) {
                analyticsService.track(DeviceSettingChangedEvent(previousState, newState))
                oldState = newState
            }
        }
    }

    override fun saveProfile() {
        // pendingChanges is cleared before the coroutine is launched, so a second call right away
        // sends command 9 only once. The command's result is ignored.
        if (headsetState.pendingChanges) {
            trackSettingsChanged()
            updateHeadsetState { state ->
                state.copy(
                    pendingChanges = false,
                )
            }

            coroutineScope.launch {
                // The animation callback fires before the command is sent, not after it succeeds.
                saveIconAnimationStartCallback?.invoke()
                sendCommandToDevice(9)
            }
        }
    }
}
