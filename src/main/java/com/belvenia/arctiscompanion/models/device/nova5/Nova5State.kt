/*
 * Extends the RTK headset state with an extended-range flag and a separate AudioState for the 2.4
 * GHz link, and writes device-model and firmware parameters into a caller's Typeform query string.
 */
package com.belvenia.arctiscompanion.models.device.nova5

import com.belvenia.arctiscompanion.models.device.AudioState
import com.belvenia.arctiscompanion.models.device.RTKHeadsetState
import com.belvenia.arctiscompanion.services.bluetooth.Utils

class Nova5State: RTKHeadsetState() {
    var extendedRangeMode: Boolean = false
    var audioSettings24G: AudioState = AudioState()

    /**
     * Appends to the caller's builder, so these parameters follow whatever is already there.
     */
    override fun addTypeformParams(stringBuilder: StringBuilder) {
        // Device model parameter chosen by device id
        if (this.deviceId == "cffadfc8-6e85-4dcb-8f3a-74f72fe9e213") {
            stringBuilder.append("&dm=an5")
        } else if (this.deviceId == "b0b91805-73a9-4a66-86c9-4b663043b0c6") {
            stringBuilder.append("&dm=an5x")
        }

        // Both firmware parameters are written for every device id, even when no dm parameter was
        // added.
        stringBuilder.append("&fw1=" + Utils.parseFirmwareVersion(this.headsetVersion))
        stringBuilder.append("&fw2=" + Utils.parseFirmwareVersion(this.dongleVersion))
    }
}
