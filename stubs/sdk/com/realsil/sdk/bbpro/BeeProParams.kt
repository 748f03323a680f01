// Stand-in for the Realtek bbpro SDK (not served by any registry): connection manager settings.
package com.realsil.sdk.bbpro

import java.util.UUID

/** With syncDataWhenConnected the manager reports the device info before it reports ready. */
class BeeProParams private constructor(val uuid: UUID?, val transport: Int, val syncDataWhenConnected: Boolean) {
    class Builder {
        private var uuid: UUID? = null
        private var transport = 0
        private var sync = true
        fun uuid(uuid: UUID) = apply { this.uuid = uuid }
        fun transport(transport: Int) = apply { this.transport = transport }
        fun syncDataWhenConnected(sync: Boolean) = apply { this.sync = sync }
        fun build() = BeeProParams(uuid, transport, sync)
    }
}
