/*
 * Connects the microphone card's three child sliders to the device service held by the hosting
 * DeviceActivity. On view creation it casts that service to two interfaces, sets each slider's
 * min, max and step from the service, and hides the mute-brightness container when that interface
 * is missing. While the view is resumed, each slider's state flow is collected in its own
 * coroutine and each emitted value goes to the matching service setter. A slider whose tag is not
 * found is skipped through the safe calls.
 */
package com.belvenia.arctiscompanion.fragments.cards.microphonefragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.DeviceActivity
import com.belvenia.arctiscompanion.fragments.widgets.slider.SliderFragment
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.MicrophoneMuteBrightnessService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.MicrophoneVolumeService
import kotlinx.coroutines.launch

class MicrophoneFragment : Fragment(R.layout.microphone) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the activity is not a DeviceActivity or the service lacks this interface, this is
        // null, so the ranges stay unset and volume changes are dropped.
        val service = (activity as? DeviceActivity)?.mService as? MicrophoneVolumeService
        val muteBrightnessService =
            (activity as? DeviceActivity)?.mService as? MicrophoneMuteBrightnessService

        val micVolumeFragment =
            childFragmentManager.findFragmentByTag("micVolume") as? SliderFragment
        val sideToneFragment = childFragmentManager.findFragmentByTag("sidetone") as? SliderFragment
        val muteBrightnessFragment =
            childFragmentManager.findFragmentByTag("muteBrightness") as? SliderFragment

        if (service != null) {
            micVolumeFragment?.setMinMaxValues(
                service.minMicVolume,
                service.maxMicVolume,
                service.stepMicVolume,
            )
            sideToneFragment?.setMinMaxValues(
                service.minSidetone,
                service.maxSidetone,
                service.stepSidetone,
            )
        }

        if (muteBrightnessService == null) {
            view.findViewById<FragmentContainerView>(R.id.mute_slider_container).visibility = View.GONE
        } else {
            muteBrightnessFragment?.setMinMaxValues(
                muteBrightnessService.minMuteBrightness,
                muteBrightnessService.maxMuteBrightness,
                muteBrightnessService.stepMuteBrightness,
            )
        }

        lifecycleScope.launch {
            // Collection is cancelled when the view leaves RESUMED and relaunched when it resumes.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { // When Activity is on foreground listen on values update
                // Each collect suspends without returning, so each slider needs its own launch, or
                // the later collectors would never start.
                launch {
                    micVolumeFragment?.sliderStateFlow?.collect {
                        service?.setMicVolume(it.sliderValue)
                    }
                }
                launch {
                    sideToneFragment?.sliderStateFlow?.collect {
                        service?.setSidetoneVolume(it.sliderValue)
                    }
                }
                // This null check lets the setter below be called without a safe call.
                if (muteBrightnessService != null) launch {
                    muteBrightnessFragment?.sliderStateFlow?.collect {
                        // Slider positions map to the device's brightness levels
                        val brightness = when (it.sliderValue) {
                            // For example, slider position 2 sends 4, and any value outside 1 to
                            // 3, such as 0, sends 0.
                            1 -> 1
                            2 -> 4
                            3 -> 10
                            else -> 0
                        }
                        muteBrightnessService.setMuteBrightness(brightness)
                    }
                }
            }
        }
    }
}
