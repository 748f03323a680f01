// Stand-in for the Realtek bbpro SDK (not served by any registry): SPP connection parameters and
// the server-thread callback.
package com.realsil.sdk.bbpro.core.spp

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.util.UUID

/** With isFreshUuid the peripheral refreshes the device's service UUIDs before connecting. */
class SppTransportConnParams private constructor(
    val deviceAddress: String,
    val uuid: UUID,
    val transport: Int,
    val isFreshUuid: Boolean,
) {
    override fun toString() = "SppTransportConnParams(address=$deviceAddress, uuid=$uuid, transport=$transport)"

    class Builder(private val address: String) {
        private var uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
        private var transport = BluetoothDevice.TRANSPORT_BREDR
        private var freshUuid = false
        fun uuid(uuid: UUID) = apply { this.uuid = uuid }
        fun transport(transport: Int) = apply { this.transport = transport }
        fun freshUuid(fresh: Boolean) = apply { freshUuid = fresh }
        fun build() = SppTransportConnParams(address, uuid, transport, freshUuid)
    }
}

interface SppServerThreadCallback {
    fun onConnectionStateChanged(device: BluetoothDevice?, connected: Boolean, socket: BluetoothSocket?)
}
