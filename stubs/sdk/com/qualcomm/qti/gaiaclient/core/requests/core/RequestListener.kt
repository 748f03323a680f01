// Stand-in for the Qualcomm GAIA client library (not served by any registry): request callbacks.
package com.qualcomm.qti.gaiaclient.core.requests.core

interface RequestListener<P, R, E> {
    fun onProgress(progressValue: P)
    fun onComplete(result: R)
    fun onError(status: E)
}
