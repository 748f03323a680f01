// Stand-in for the Qualcomm GAIA client library (not served by any registry): runs requests off
// the calling thread.
package com.qualcomm.qti.gaiaclient.core.requests

import android.content.Context
import com.qualcomm.qti.gaiaclient.core.requests.qtil.ConnectionRequest

class RequestManager {
    fun execute(context: Context, request: ConnectionRequest) {
        Thread({ request.run(context) }, "gaia-request").apply { isDaemon = true }.start()
    }
}
