// Stand-in for the Qualcomm GAIA client library (not served by any registry): opens the transport
// to a device by its address and reports the outcome.
package com.qualcomm.qti.gaiaclient.core.requests.qtil

import android.content.Context
import com.qualcomm.qti.gaiaclient.core.GaiaClientService
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothType
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener

class ConnectionRequest(
    private val address: String,
    private val type: BluetoothType,
    private val listener: RequestListener<Void?, Void?, BluetoothStatus>,
) {
    fun run(context: Context) {
        listener.onProgress(null)
        val transport = GaiaClientService.getTransportManager()
        if (transport.context == null) transport.context = context.applicationContext
        val failure = transport.connect(address)
        if (failure == null) listener.onComplete(null) else listener.onError(failure)
    }
}
