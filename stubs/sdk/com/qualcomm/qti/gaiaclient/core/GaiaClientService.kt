// Stand-in for the Qualcomm GAIA client library (not served by any registry): the entry point that
// holds the one RFCOMM transport, the GAIA manager that routes its packets to vendors, and the
// request manager. Only what the app calls; frame format in bluetooth/TransportManager.kt.
package com.qualcomm.qti.gaiaclient.core

import android.content.Context
import com.qualcomm.qti.gaiaclient.core.bluetooth.TransportManager
import com.qualcomm.qti.gaiaclient.core.gaia.GaiaManager
import com.qualcomm.qti.gaiaclient.core.requests.RequestManager

object GaiaClientService {
    private val transportManager = TransportManager()
    private val gaiaManager = GaiaManager(transportManager)
    private val requestManager = RequestManager()

    /** Gives the transport the application context it finds the Bluetooth adapter with. */
    @JvmStatic fun prepare(context: Context) { transportManager.context = context.applicationContext }
    @JvmStatic fun getGaiaManager(): GaiaManager = gaiaManager
    @JvmStatic fun getRequestManager(): RequestManager = requestManager
    @JvmStatic fun getTransportManager(): TransportManager = transportManager
}
