// Stand-in for the Qualcomm GAIA client library (not served by any registry): why a packet failed.
package com.qualcomm.qti.gaiaclient.core.data

enum class Reason {
    /** There was no open link to write to. */
    NOT_CONNECTED,
    /** Writing to the link failed. */
    SENDING_FAILED,
    /** The packet was sent but its plugin stopped before an answer came. */
    NO_RESPONSE,
}
