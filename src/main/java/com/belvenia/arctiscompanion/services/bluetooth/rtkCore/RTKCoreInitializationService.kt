/*
 * Declares a single call that sets up the RTK core library.
 */
package com.belvenia.arctiscompanion.services.bluetooth.rtkCore

interface RTKCoreInitializationService {

    fun initialize()

}
