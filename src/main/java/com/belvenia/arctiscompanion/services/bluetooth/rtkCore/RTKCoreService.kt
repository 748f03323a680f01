/*
 * Configures the RTK core library from a context and a development-mode flag.
 */
package com.belvenia.arctiscompanion.services.bluetooth.rtkCore

import android.content.Context

interface RTKCoreService {
    fun configure(appContext: Context, isDev: Boolean)
}
