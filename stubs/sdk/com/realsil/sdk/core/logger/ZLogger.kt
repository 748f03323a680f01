// Stand-in for the Realtek core SDK (not served by any registry): its logger, configured through
// RtkCore.initialize.
package com.realsil.sdk.core.logger

import android.util.Log
import com.realsil.sdk.core.RtkCore

object ZLogger {
    private fun print(level: Int, message: String?) {
        val conf = RtkCore.configure
        if (!conf.printLog || level < conf.globalLogLevel) return
        if (level <= Log.DEBUG && !conf.debugEnabled) return
        Log.println(level, conf.logTag, message ?: "null")
    }

    @JvmStatic fun v(message: String?) = print(Log.VERBOSE, message)
    @JvmStatic fun v(enabled: Boolean, message: String?) { if (enabled) v(message) }
    @JvmStatic fun d(message: String?) = print(Log.DEBUG, message)
    @JvmStatic fun d(enabled: Boolean, message: String?) { if (enabled) d(message) }
    @JvmStatic fun w(message: String?) = print(Log.WARN, message)
}
