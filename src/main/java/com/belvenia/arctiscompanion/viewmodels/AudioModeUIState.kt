package com.belvenia.arctiscompanion.viewmodels

import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType

/**
 * Defines the required public api for audio mode based view models
 */
interface AudioModeUIState {
    /**
     * Audio mode each implementing view model must expose as a radio type.
     */
    val mAudioMode: DeviceRadioType?
}
