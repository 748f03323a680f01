/*
 * Mutable connection and display flags kept by each HeadsetState; every boolean starts false.
 */
package com.belvenia.arctiscompanion.models.device

class UXState {
    var headsetColor: Int? = null
    var isDeviceConnected = false
    var didGetConnectionState = false
    var reconnectFailed = false
}
