package com.belvenia.arctiscompanion.services.bluetooth.devices

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.airoha_client.AirohaClient
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.analytics.HeadsetData
import com.belvenia.arctiscompanion.device_metadata.ConnectedDeviceMetadata
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService
import com.belvenia.arctiscompanion.device_metadata.DevicesService
import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import com.belvenia.arctiscompanion.device_registration.ConnectionStep
import com.belvenia.arctiscompanion.eq_presets.EQPresetTenBand
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService
import com.belvenia.arctiscompanion.eq_presets.EqualizerService
import com.belvenia.arctiscompanion.models.device.DeviceFamily
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteEQPresetSlot
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteInactivityTimer
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicPresetSlot
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteState
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.BluetoothPowerOnDefaultService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ExtendedRangeModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.InactivityTimerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.PowerOptionsService
import com.belvenia.arctiscompanion.util.CoroutineScopeProvider
import com.belvenia.arctiscompanion.util.log.LoggingService
import java.util.SortedMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Headset service for the Nova Elite family. It talks to the headset through btConnection and
 * implements the client's sync-message and connection listeners to receive its events.
 */
class NovaEliteBTService(
    override var loggingService: LoggingService,
    var eqPresetsService: EQPresetsService,
    override var analyticsService: AnalyticsService,
    override var devicesService: DevicesService,
    var connectedDevicesService: ConnectedDevicesService,
    private var appContext: Context,
    private val btConnection: AirohaClient,
    coroutineScopeProvider: CoroutineScopeProvider
) :
    HeadsetBluetoothService,
    ExtendedRangeModeService,
    EqualizerService,
    PowerOptionsService,
    InactivityTimerService,
    BluetoothPowerOnDefaultService,
    AirohaClient.SyncMessageListener,
    AirohaClient.ConnectionListener {
    override val TAG: String = "NovaEliteBTService"
    private val coroutineScope: CoroutineScope = coroutineScopeProvider.getIOOperationsCoroutineScope(true)
    private var btDevice: BluetoothDevice? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var connectedDevice: ConnectedDeviceMetadata
    private var readyCallback: Observable.OnPropertyChangedCallback? = null
    private var metadataHandled = false
    private var oldState: HeadsetData? = null
    private var saveIconAnimationStartCallback: (() -> Unit)? = null
    private var saveTimerJob: Job? = null

    private var _isInitialized = ObservableBoolean(false)
    /**
     * get() always returns _isInitialized, so a set() on this wrapper never changes what readers
     * see. Passing _isInitialized as a dependency makes its changes notify callbacks registered on
     * this wrapper.
     */
    override var isInitialized: ObservableBoolean = object : ObservableBoolean(_isInitialized) {
        override fun get(): Boolean {
            return _isInitialized.get()
        }
    }

    // Nova Elite EQ presets
    private var btPresetFlow: MutableStateFlow<List<EQPresetTenBand>> = MutableStateFlow(
        listOf(
            /* Flat = [ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 ] */
            EQPresetTenBand("Flat", "FLAT", false, byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00), NovaEliteEQPresetSlot.FLAT.value),
            EQPresetTenBand("Bass Boost", "BASS", false, byteArrayOf(0x23, 0x37, 0x28, 0x0A, 0xF0.toByte(), 0xF0.toByte(), 0xF5.toByte(), 0xF5.toByte(), 0xF5.toByte(), 0xF5.toByte()), NovaEliteEQPresetSlot.BASSBOOST.value),
            EQPresetTenBand("Focus", "FOCUS", false, byteArrayOf(0xCD.toByte(), 0xDC.toByte(), 0xF5.toByte(), 0xDC.toByte(), 0xE6.toByte(), 0x28, 0x3C, 0x23, 0xDC.toByte(), 0x00), NovaEliteEQPresetSlot.FOCUS.value),
            EQPresetTenBand("Smiley", "SMILEY", false, byteArrayOf(0x1E, 0x23, 0x0F, 0xF0.toByte(), 0xD7.toByte(), 0xD7.toByte(), 0xE6.toByte(), 0x0F, 0x1E, 0x28), NovaEliteEQPresetSlot.SMILEY.value),
        )
    )

    // Nova Elite MIC presets
    private var micPresetFlow: MutableStateFlow<List<EQPresetTenBand>> = MutableStateFlow(
        listOf(
            /* Flat = [ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 ] */
            EQPresetTenBand("Flat", "FLAT", false, byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00), NovaEliteMicPresetSlot.FLAT.value),
            /* Balanced = [ -101, 0, 0, -31, -21, 0, 20, 30, 10, 0 ] */
            EQPresetTenBand("Balanced", "BAL", false, byteArrayOf(0x9B.toByte(), 0x00, 0x00, 0xE1.toByte(), 0xEB.toByte(), 0x00, 0x14, 0x1E, 0x0A, 0x00), NovaEliteMicPresetSlot.BALANCED.value),
            /* Broadcast 1 = [ -101, -101, -31, 60, 30, -26, 0, 30, 40, 40 ] **
            ** Broadcast 2 ==> [-101, 20, 50, 20, -31, -21, 0, 30, 40, 40]  */
            EQPresetTenBand("Broadcast High Pitch", "BC HI", false, byteArrayOf(0x9B.toByte(), 0x9B.toByte(), 0xE1.toByte(), 0x3C, 0x1E, 0xE6.toByte(), 0x00, 0x1E, 0x28, 0x28), NovaEliteMicPresetSlot.BROADCAST_HIGH.value),
            EQPresetTenBand("Broadcast Low Pitch", "BC LO", false, byteArrayOf(0x9B.toByte(), 0x14, 0x32, 0x14, 0xE1.toByte(), 0xEB.toByte(), 0x00, 0x1E, 0x28, 0x28), NovaEliteMicPresetSlot.BROADCAST_LOW.value),
            /* Clarity 1 = [ -101, -31, -26, 0, 0, 0, 30, 40, 40, 40 ]       **
            ** Clarity 2 = [ -101, -101, -41, -41, 0, 0, 30, 40, 40, 40 ]    */
            EQPresetTenBand("Clarity Low Pitch", "CT LO", false, byteArrayOf(0x9B.toByte(), 0xE1.toByte(), 0xE6.toByte(), 0x00, 0x00, 0x00, 0x1E, 0x28, 0x28, 0x28), NovaEliteMicPresetSlot.CLARITY_LOW.value),
            EQPresetTenBand("Clarity High Pitch", "CT HI", false, byteArrayOf(0x9B.toByte(), 0x9B.toByte(), 0xD7.toByte(), 0xD7.toByte(), 0x00, 0x00, 0x1E, 0x28, 0x28, 0x28), NovaEliteMicPresetSlot.CLARITY_HIGH.value),
            /* Deep = [ -101, 40, 40, 30, 0, -31, -11, 0, 0, 0 ]             */
            EQPresetTenBand("Deep Voice", "DEEP", false, byteArrayOf(0x9B.toByte(), 0x28, 0x28, 0x1E, 0x00, 0xE1.toByte(), 0xF5.toByte(), 0x00, 0x00, 0x00), NovaEliteMicPresetSlot.DEEP.value),
            /* Less Nasal = [ -101, 0, 0, 0, -21, -41, -21, 20, 40, 0 ]      */
            EQPresetTenBand("Less Nasal", "NASAL", false, byteArrayOf(0x9B.toByte(), 0x00, 0x00, 0x00, 0xEB.toByte(), 0xD7.toByte(), 0xEB.toByte(), 0x14, 0x28, 0x00), NovaEliteMicPresetSlot.LESS_NASAL.value),
        )
    )

    /**
     * Slider ranges are inclusive with a step of 1. Sidetone 0..10 gives 11 positions, mic volume
     * 1..10 gives 10, and boom or on-ear reduction 0..3 gives 4.
     */
    companion object {
        const val minSidetone = 0f
        const val maxSidetone = 10f
        const val stepSidetone = 1f

        const val minOnEarSidetone = 0f
        const val maxOnEarSidetone = 10f
        const val stepOnEarSidetone = 1f

        const val minMicVolume = 1f
        const val maxMicVolume = 10f
        const val stepMicVolume = 1f
        const val minBoomReductionValue = 0f
        const val maxBoomReductionValue = 3f
        const val stepBoomReductionValue = 1f

        const val minOnEarReductionValue = 0f
        const val maxOnEarReductionValue = 3f
        const val stepOnEarReductionValue = 1f

        // ANC runs 1..3 and transparency 1..10, so neither slider has a zero position.
        val minANCValue = 1f
        val maxANCValue = 3f
        val stepANCValue = 1f
        val minTransparencyValue = 1f
        val maxTransparencyValue = 10f
        val stepTransparencyValue = 1f

        const val minMuteBrightness = 0f
        const val maxMuteBrightness = 10f
        const val stepMuteBrightness = 1f
    }

    /**
     * This is a getter, so the maps are rebuilt on every read. That is also why it can use
     * novaEliteDeviceName although that property is declared later; an initializer would read it
     * before it is set. toSortedMap orders keys by string order, so "Arctis Nova Elite" comes
     * before "Arctis Nova Elite S&G", and components run rx_bt, rx_mcu, tx_dsp, tx_mcu_1,
     * tx_mcu_2.
     */
    override val targetFirmwareVersions: SortedMap<String, SortedMap<String, String>>
        get() = mapOf(
            novaEliteDeviceName to mapOf(
                "rx_mcu" to "0002.004.086",
                "rx_bt" to "0002.004.086",
                "tx_dsp" to "0002.004.086",
                "tx_mcu_1" to "0001.025.000",
                "tx_mcu_2" to "0001.025.000"
            ).toSortedMap(),
            novaEliteSGDeviceName to mapOf(
                "rx_mcu" to "0002.004.086",
                "rx_bt" to "0002.004.086",
                "tx_dsp" to "0002.004.086",
                "tx_mcu_1" to "0001.025.000",
                "tx_mcu_2" to "0001.025.000"
            ).toSortedMap(),
        ).toSortedMap()

    override var targetFirmwareShortReleaseNotes: String? = null

    /**
     * Built from the enum's declaration order, so reordering NovaEliteInactivityTimer reorders
     * these values.
     */
    override val inactivityTimerValues: List<Int> = NovaEliteInactivityTimer.entries.map { it.value.toInt() }

    /**
     * Seven labels, from never up to 60 minutes, in the same order as inactivityTimerValues.
     * Strings are resolved once at construction, so a later locale change does not update them.
     */
    override val inactivityTimerOptionsText: List<String> = listOf(
        appContext.getString(R.string.general_never),
        appContext.getString(R.string.general_oneMinute),
        appContext.getString(R.string.general_numMinutes, 5),
        appContext.getString(R.string.general_numMinutes, 10),
        appContext.getString(R.string.general_numMinutes, 15),
        appContext.getString(R.string.general_numMinutes, 30),
        appContext.getString(R.string.general_numMinutes, 60),
    )

    override val inactivityTimerNestedMenu: Boolean = true
    override var inactivityTimerDescription: String = appContext.getString(R.string.deviceSetting_inactivityTimer_description)
    /**
     * Defaults to the same text as novaEliteDeviceName.
     */
    private var deviceFriendlyName: String = "Arctis Nova Elite"
    val novaEliteDeviceName = "Arctis Nova Elite"
    val novaEliteSGDeviceName = "Arctis Nova Elite S&G"
    override var deviceFamily: DeviceFamily = DeviceFamily.NOVA_ELITE
    /**
     * Starts at the first initialization step. The message text is resolved from resources when
     * the service is built.
     */
    private val _connectionState: MutableStateFlow<ConnectionStep> = MutableStateFlow(ConnectionStep.HeadsetInitializationProgress(appContext.getString(R.string.connection_novaEliteStep1)))
    private val connectionState: StateFlow<ConnectionStep> = _connectionState.asStateFlow()
    /**
     * Returns the client's own status flow on every read, so connection status always reflects
     * btConnection rather than a copy held here.
     */
    override val connectionStateFlow: StateFlow<BluetoothConnectionState>
        get() {
            return btConnection.observeStatus
        }

    /**
     * Defers entirely to the interface's default implementation.
     */
    override fun getConnectionState(): BluetoothConnectionState {
        return super.getConnectionState()
    }

    override var headsetState: HeadsetState = NovaEliteState()
    /**
     * Holds the object headsetState referred to at construction. Assigning a new object to
     * headsetState does not update this LiveData.
     */
    private var headsetStateData: MutableLiveData<HeadsetState> = MutableLiveData(headsetState)
}
