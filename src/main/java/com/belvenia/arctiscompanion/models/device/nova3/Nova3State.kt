/*
 * Holds mutable Nova 3 state on top of RTKHeadsetState. Model IDs and spin color start as UNKNOWN,
 * and the other status fields start null until set. addTypeformParams appends query parameters
 * that describe the device to a caller's StringBuilder.
 */
package com.belvenia.arctiscompanion.models.device.nova3

import com.belvenia.arctiscompanion.models.device.AudioState
import com.belvenia.arctiscompanion.models.device.RTKHeadsetState
import com.belvenia.arctiscompanion.services.bluetooth.Utils

class Nova3State : RTKHeadsetState() {
    var micMuteState: Nova3MicMuted? = null
    var micJackState: Nova3MicJack? = null
    var headsetModelID:Nova3ModelID = Nova3ModelID.UNKNOWN
    var dongleModelID:Nova3ModelID = Nova3ModelID.UNKNOWN
    var headsetSpinColor:Nova3SpinColor = Nova3SpinColor.UNKNOWN
    var headsetSerialNumber:String? = null
    var dongleSerialNumber:String? = null
    /**
     * Starts as a fresh default AudioState rather than null, so readers need no null check.
     */
    var audioSettings24G: AudioState = AudioState()
    var extendedRangeMode: Boolean = false
    var bleAdvertisingMode: Nova3BLEAdvertisingMode? = null
    var leAudioStatus: Nova3LEAudioStatus? = null

    override fun addTypeformParams(stringBuilder: StringBuilder) {
        // dm is added only when deviceId equals one of these two fixed identifiers; any other id
        // adds no dm parameter.
        if (deviceId == "da10cd09-a946-4606-aab6-bbd3fb9e77bf") {
            stringBuilder.append("&dm=an3")
        } else if (deviceId == "3eb7e7d3-1060-4d5d-b51d-b23bf678e6c2") {
            stringBuilder.append("&dm=an3x")
        }

        // The fw1 and fw2 parameters are always appended after any dm, holding the headset and
        // dongle versions in turn, each passed through Utils.parseFirmwareVersion.
        stringBuilder.append("&fw1=" + Utils.parseFirmwareVersion(
            headsetVersion
        ))
        stringBuilder.append("&fw2=" + Utils.parseFirmwareVersion(
            dongleVersion
        ))
    }
}
