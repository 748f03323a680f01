// Stand-in for the Realtek bbpro SDK (not served by any registry): result codes and a UUID check.
package com.realsil.sdk.bbpro.core

import android.os.ParcelUuid
import com.realsil.sdk.core.logger.ZLogger
import java.util.UUID

/** code 0 is success. */
class BeeError(val code: Int) {
    override fun toString() = "BeeError(code=$code)"

    companion object {
        const val NOT_CONNECTED = 0x10
        const val WRITE_FAILED = 0x11
        const val ACK_TIMEOUT = 0x12
    }
}

object Utils {
    /** Whether uuid is among the device's cached service UUIDs; verbose logs the list. */
    @JvmStatic
    fun checkUuid(uuids: Array<ParcelUuid>?, uuid: UUID, verbose: Boolean): Boolean {
        if (verbose) ZLogger.v("uuids: ${uuids?.joinToString()}")
        return uuids?.any { it.uuid == uuid } == true
    }
}
