// Stand-in for the Realtek core SDK (not served by any registry): address formatting for logs.
package com.realsil.sdk.core.bluetooth.utils

object BluetoothHelper {
    /** With mask, all but the last two bytes of the address are hidden: "**:**:**:**:EE:FF". */
    @JvmStatic
    fun formatAddress(address: String?, mask: Boolean): String {
        if (address == null || !mask) return address.toString()
        return address.split(':').let { parts -> parts.mapIndexed { i, p -> if (i < parts.size - 2) "**" else p } }
            .joinToString(":")
    }
}
