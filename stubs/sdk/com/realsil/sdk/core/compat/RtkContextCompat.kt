// Stand-in for the Realtek core SDK (not served by any registry): receiver registration across
// API levels (API 33+ needs an export flag; the SDK listens to system broadcasts).
package com.realsil.sdk.core.compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

object RtkContextCompat {
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        else context.registerReceiver(receiver, filter)
    }
}
