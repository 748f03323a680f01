// Stand-in for the Realtek bbpro SDK (not served by any registry): the callbacks of a connection
// manager; subclasses override what they need.
package com.realsil.sdk.bbpro

import com.realsil.sdk.bbpro.core.peripheral.Peripheral
import com.realsil.sdk.bbpro.core.transportlayer.AckPacket
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerPacket
import com.realsil.sdk.bbpro.model.DeviceInfo

abstract class BumblebeeCallback {
    /** state is one of the PeripheralConnectionManager.STATE_* values. */
    open fun onStateChanged(state: Int) {}
    open fun onAckReceived(peripheral: Peripheral?, packet: AckPacket) {}
    open fun onDataReceived(peripheral: Peripheral?, packet: TransportLayerPacket) {}
    open fun onDeviceInfoChanged(deviceInfo: DeviceInfo?, indicator: Int) {}
}
