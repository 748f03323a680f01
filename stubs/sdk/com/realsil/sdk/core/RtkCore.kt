// Stand-in for the Realtek core SDK (not served by any registry): global set-up of its logging.
package com.realsil.sdk.core

import android.content.Context
import android.util.Log

object RtkCore {
    @Volatile var configure: RtkConfigure = RtkConfigure.Builder().build()
        private set

    @JvmStatic
    fun initialize(context: Context, configure: RtkConfigure) {
        this.configure = configure
    }
}

/**
 * printLog switches all output on, globalLogLevel is the lowest level printed, debugEnabled lets
 * verbose and debug lines through, devModeEnabled also logs every frame sent and received.
 */
class RtkConfigure private constructor(
    val debugEnabled: Boolean,
    val devModeEnabled: Boolean,
    val globalLogLevel: Int,
    val printLog: Boolean,
    val logTag: String,
) {
    class Builder {
        private var debug = false
        private var devMode = false
        private var level = Log.INFO
        private var print = false
        private var tag = "RtkCore"
        fun debugEnabled(enabled: Boolean) = apply { debug = enabled }
        fun devModeEnabled(enabled: Boolean) = apply { devMode = enabled }
        fun globalLogLevel(level: Int) = apply { this.level = level }
        fun printLog(print: Boolean) = apply { this.print = print }
        fun logTag(tag: String) = apply { this.tag = tag }
        fun build() = RtkConfigure(debug, devMode, level, print, tag)
    }
}
