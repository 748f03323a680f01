/*
 * Connects to a Bluetooth Classic device through the Qualcomm GAIA client library, then passes
 * GAIA V1/V2 traffic to a QualcommGAIADevicePlugin. connectToDevice stores the device and
 * listener, sets observeStatus to CONNECTING and runs a ConnectionRequest. On success the vendor
 * is started, onStarted starts the plugin, and onPluginStarted sets CONNECTED and notifies the
 * listener. Request errors, thrown exceptions and onStopped set DISCONNECTED. The plugin, which
 * shares this vendor's id and sender, carries incoming packets, outgoing commands and sync-event
 * listeners.
 */
package com.belvenia.arctiscompanion.services.bluetooth.qualcomm

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.qualcomm.qti.gaiaclient.core.GaiaClientService
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothType
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.V1V2Vendor
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet
import com.qualcomm.qti.gaiaclient.core.requests.RequestManager
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener
import com.qualcomm.qti.gaiaclient.core.requests.qtil.ConnectionRequest
import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.util.log.TAG
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Extends V1V2Vendor with id 10 and the GAIA manager's sender, and builds the plugin from that
 * same id and sender.
 */
class QualcommGaiaClientImpl @Inject constructor(
    private val loggingService: LoggingService,
    @ApplicationContext private val appContext: Context
) : V1V2Vendor(10, GaiaClientService.getGaiaManager().sender),
    QualcommGaiaClient,
    QualcommGAIADevicePlugin.OnPluginStartedListener
{

    // Assigned once in init and used for every packet, command and sync-event call.
    private val gaiaDevicePlugin: QualcommGAIADevicePlugin

    // Starts as DISCONNECTED. Only the request callbacks, the catch block and the lifecycle
    // callbacks write it, and outside code sees it only as a StateFlow.
    private val _observeStatus = MutableStateFlow(BluetoothConnectionState.DISCONNECTED)
    override val observeStatus: StateFlow<BluetoothConnectionState>
        get() = _observeStatus

    init {
        // Created before registerVendor, so the plugin already exists when handlePacket uses it.
        gaiaDevicePlugin = QualcommGAIADevicePlugin(vendorId, sender, loggingService)

        GaiaClientService.getGaiaManager().registerVendor(this)
    }

    override fun init() {
        QualcommGaiaClient.init(appContext = appContext)
    }

    private var gaiaConnectionRequestManager: RequestManager? = null

    // Holds the latest connect attempt. Callbacks read this field when they fire, so a newer
    // connectToDevice call changes which listener an older request notifies.
    private var deviceConnection: Pair<BluetoothDevice, QualcommGaiaDeviceConnectionListener>? = null
    override fun connectToDevice(device: BluetoothDevice, connectionStatusListener: QualcommGaiaDeviceConnectionListener){
        deviceConnection = Pair(device, connectionStatusListener)

        try {
            gaiaConnectionRequestManager = null
            gaiaConnectionRequestManager = GaiaClientService.getRequestManager()

            _observeStatus.value = BluetoothConnectionState.CONNECTING

            gaiaConnectionRequestManager?.execute(
                appContext,
                ConnectionRequest(
                    device.address,
                    BluetoothType.CLASSIC,
                    object : RequestListener<Void?, Void?, BluetoothStatus> {

                        override fun onProgress(progressValue: Void?) {
                            _observeStatus.value = BluetoothConnectionState.CONNECTING
                        }

                        override fun onComplete(result: Void?) {
                            // Starts the vendor. The state stays CONNECTING until onPluginStarted
                            // sets CONNECTED.
                            start(2)
                        }

                        override fun onError(status: BluetoothStatus) {
                            _observeStatus.value = BluetoothConnectionState.DISCONNECTED

                            deviceConnection?.let {
                                it.second.onDisconnectOrError(it.first, status)
                            }
                        }
                })
            )
        }  catch (exception: Exception) {
            // A thrown failure is reported as CONNECTION_FAILED to the listener passed in, not to
            // the stored pair.
            loggingService.error(
                TAG,
                "Failed to connect to gaia device: ${device.name} (${device.address}). Error $exception"
            )
            _observeStatus.value = BluetoothConnectionState.DISCONNECTED
            connectionStatusListener.onDisconnectOrError(device, BluetoothStatus.CONNECTION_FAILED)
        }
    }

    // Closes the transport and then stops the vendor. The state is not changed here; onStopped
    // sets it.
    override fun disconnectDevice() {
        GaiaClientService.getTransportManager().disconnect(true);
        stop()
    }
    /*
    * GAIA V1/V2 Protocol.
    * */
    override fun onNotSupported() {
    }

    override fun handlePacket(packet: V1V2Packet) {
        gaiaDevicePlugin.onReceiveGaiaPacket(packet)
    }
    /*
    * GAIA V1/V2 Protocol End.
    * */

    /*
    * Connection Stuff.
    * */
    override fun onStarted() {
        // This object is passed as the plugin's listener, so the plugin reports back through
        // onPluginStarted.
        gaiaDevicePlugin.start(this)
    }

    override fun onPluginStarted() {
        _observeStatus.value = BluetoothConnectionState.CONNECTED

        deviceConnection?.let {
            it.second.onDeviceConnected(it.first)
        }
    }

    override fun onStopped() {
        _observeStatus.value = BluetoothConnectionState.DISCONNECTED

        gaiaDevicePlugin.stop()
    }
    /*
    * Connection Stuff End.
    * */

    override suspend fun sendCommandToDevice(
        command: Int,
        data: ByteArray,
        timeBetweenRetry: Duration?
    ): Result<ByteArray> {
        // timeBetweenRetry, which may be null, is passed on unchanged, and the plugin's Result is
        // returned as is.
        return gaiaDevicePlugin.sendCommandToDevice(command, data, timeBetweenRetry)
    }

    override suspend fun listenToSyncEvent(
        event: Byte,
        listener: (evtData: ByteArray) -> Unit
    ) {
        return gaiaDevicePlugin.listenToSyncEvent(event, listener)
    }
}
