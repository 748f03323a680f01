// Stand-in for the Realtek bbpro SDK (not served by any registry): the peripheral seen by
// callbacks, and the connection parameters.
package com.realsil.sdk.bbpro.core.peripheral

import com.realsil.sdk.bbpro.core.spp.SppTransportConnParams

interface Peripheral {
    val deviceAddress: String
}

class PeripheralParameters private constructor(val syncDataWhenConnected: Boolean) {
    class Builder {
        private var sync = true
        fun syncDataWhenConnected(sync: Boolean) = apply { this.sync = sync }
        fun build() = PeripheralParameters(sync)
    }
}

/** channelType 1 is SPP (RFCOMM), the only channel this stand-in opens. */
class ConnectionParameters private constructor(
    val address: String,
    val channelType: Int,
    val sppTransportConnParams: SppTransportConnParams?,
    val peripheralParameters: PeripheralParameters?,
) {
    class Builder(private val address: String) {
        private var channelType = 1
        private var spp: SppTransportConnParams? = null
        private var peripheral: PeripheralParameters? = null
        fun channelType(type: Int) = apply { channelType = type }
        fun sppTransportConnParams(params: SppTransportConnParams) = apply { spp = params }
        fun peripheralParameters(params: PeripheralParameters) = apply { peripheral = params }
        fun build() = ConnectionParameters(address, channelType, spp, peripheral)
    }
}
