package com.belvenia.arctiscompanion.services.bluetooth.rtkCore

import android.content.Context
import android.util.Log
import com.realsil.sdk.core.RtkConfigure
import com.realsil.sdk.core.RtkCore

class RTKCoreServiceImpl : RTKCoreService {
    override fun configure(appContext: Context, isDev: Boolean) {
        val configure: RtkConfigure = RtkConfigure.Builder()
            .debugEnabled(isDev) // Turn on log switch
            .devModeEnabled(isDev) // Set the dev mode for developer

            .globalLogLevel(Log.DEBUG) // Set log level
            .printLog(isDev)
            .logTag("RTKCore")
            .build()

        // Called once per app through RTKCoreInitializationServiceImpl.
        RtkCore.initialize(appContext, configure)
    }
}
