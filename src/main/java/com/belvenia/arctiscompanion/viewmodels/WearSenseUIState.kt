/*
 * Declares the wear-sense status and configuration values that a UI state must expose.
 */
package com.belvenia.arctiscompanion.viewmodels

import com.belvenia.arctiscompanion.models.wearSenseConfigType.WearSenseConfigType

interface WearSenseUIState {
    val mWearSenseStatus: Int?
    val mWearSenseConfiguration: WearSenseConfigType
}
