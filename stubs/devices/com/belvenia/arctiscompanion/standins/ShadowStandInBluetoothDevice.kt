// Host-side shadow for the stand-in headsets (tests and the start command, via robolectric.properties):
// Robolectric's ShadowBluetoothDevice hands out one static socket for every call, so a socket the
// app has closed would be handed out again. This gives every createRfcommSocketToServiceRecord a
// fresh socket and hands its far end to the stand-in bonded at that address.
package com.belvenia.arctiscompanion.standins

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.util.ReflectionHelpers

@Implements(BluetoothDevice::class)
class ShadowStandInBluetoothDevice : ShadowBluetoothDevice() {
    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket {
        ShadowBluetoothDevice.reset()
        val socket = super.createRfcommSocketToServiceRecord(uuid)
        StandIns.answer(ReflectionHelpers.getField<BluetoothDevice>(this, "realBluetoothDevice").address, socket)
        return socket
    }
}
