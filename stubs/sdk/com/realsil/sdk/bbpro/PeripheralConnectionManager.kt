// Stand-in for the Realtek bbpro SDK (not served by any registry): one connection manager per
// device address and application. It connects through RtkSppTempPeripheral (SPP, channel type 1), turns the
// link's state into manager states and hands the device's packets to the registered callbacks.
package com.realsil.sdk.bbpro

import android.annotation.SuppressLint
import android.content.Context
import com.realsil.sdk.bbpro.core.BeeError
import com.realsil.sdk.bbpro.core.peripheral.ConnectionParameters
import com.realsil.sdk.bbpro.core.peripheral.RtkPeripheral
import com.realsil.sdk.bbpro.core.peripheral.RtkSppTempPeripheral
import com.realsil.sdk.bbpro.core.transportlayer.AckPacket
import com.realsil.sdk.bbpro.core.transportlayer.Command
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerCallback
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerPacket
import com.realsil.sdk.bbpro.model.DeviceInfo
import java.util.concurrent.CopyOnWriteArrayList

class MultiPeripheralConnectionManager private constructor(private val context: Context) {
    private val managers = mutableMapOf<String, PeripheralConnectionManager>()

    @Synchronized
    fun getPeripheralConnectionManager(address: String): PeripheralConnectionManager =
        managers.getOrPut(address) { PeripheralConnectionManager(context, address) { managers.remove(address) } }

    companion object {
        private var instance: MultiPeripheralConnectionManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context) =
            instance?.takeIf { it.context == context.applicationContext }
                ?: MultiPeripheralConnectionManager(context.applicationContext).also { instance = it }
    }
}

class PeripheralConnectionManager internal constructor(
    private val context: Context,
    private val address: String,
    private val onDestroyed: () -> Unit,
) : TransportLayerCallback {
    private val callbacks = CopyOnWriteArrayList<BumblebeeCallback>()
    private var params = BeeProParams.Builder().build()
    private var peripheral: RtkPeripheral? = null

    @Volatile var state = STATE_DISCONNECTED
        private set

    val isConnected: Boolean get() = peripheral?.isConnected == true

    fun initialize(params: BeeProParams) {
        this.params = params
    }

    fun addManagerCallback(callback: BumblebeeCallback) {
        if (callback !in callbacks) callbacks.add(callback)
    }

    /** Returns 0 when the connection was started (or is up), else 1. */
    fun startConnect(parameters: ConnectionParameters): Int {
        val spp = parameters.sppTransportConnParams
        if (parameters.channelType != CHANNEL_TYPE_SPP || spp == null) return 1
        val p = peripheral ?: RtkSppTempPeripheral(context, address).also { it.setListener(this); peripheral = it }
        return (p as RtkSppTempPeripheral).startConnect(spp)
    }

    fun sendVendorCommand(command: Command): BeeError =
        peripheral?.sendVendorCommand(command) ?: BeeError(BeeError.NOT_CONNECTED)

    fun disconnect() {
        peripheral?.disconnect()
    }

    fun destroy() {
        peripheral?.destroy()
        peripheral = null
        callbacks.clear()
        onDestroyed()
    }

    @SuppressLint("MissingPermission")
    override fun onConnectionStateChanged(connectState: Int) {
        when (connectState) {
            RtkPeripheral.STATE_CONNECTING -> setState(STATE_INITIALIZING)
            RtkPeripheral.STATE_CONNECTED -> {
                if (params.syncDataWhenConnected) {
                    val device = peripheral?.a(address)
                    callbacks.forEach { it.onDeviceInfoChanged(DeviceInfo(address, device?.name), 0) }
                    setState(STATE_DATA_PREPARED)
                }
                setState(STATE_READY)
            }
            else -> if (state != STATE_DISCONNECTED) setState(STATE_DISCONNECTED)
        }
    }

    override fun onAckReceived(packet: AckPacket) = callbacks.forEach { it.onAckReceived(peripheral, packet) }

    override fun onDataReceived(packet: TransportLayerPacket) = callbacks.forEach { it.onDataReceived(peripheral, packet) }

    private fun setState(newState: Int) {
        state = newState
        callbacks.forEach { it.onStateChanged(newState) }
    }

    companion object {
        const val CHANNEL_TYPE_SPP = 1
        const val STATE_INITIALIZING = 257
        const val STATE_DISCONNECTED = 260
        const val STATE_READY = 263
        const val STATE_DATA_PREPARED = 264
    }
}
