/*
 * Sealed set of initialization steps: either a required minimum firmware version or a progress
 * message.
 */
package com.belvenia.arctiscompanion.device_registration

sealed interface ConnectionStep {
    data class FirmwareUpdateRequired(val minimumRequiredVersion: String) : ConnectionStep
    data class HeadsetInitializationProgress(val humanReadableText: String) : ConnectionStep
}
