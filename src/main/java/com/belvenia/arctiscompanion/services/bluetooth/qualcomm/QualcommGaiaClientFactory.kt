/*
 * Abstraction that produces QualcommGaiaClient instances when asked.
 */
package com.belvenia.arctiscompanion.services.bluetooth.qualcomm

interface QualcommGaiaClientFactory {
    fun create(): QualcommGaiaClient
}
