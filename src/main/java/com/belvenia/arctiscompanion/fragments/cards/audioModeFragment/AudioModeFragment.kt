/*
 * Shows two chips for choosing the headset radio mode (Bluetooth or 2.4 GHz) and a volume slider,
 * and connects them to the device service held by DeviceActivity. onViewCreated reads the current
 * mode from the activity's view model and sets the chips from it. Listeners keep the chips
 * mutually exclusive and send the user's choice to the service. A collector on the view model's
 * state copies device-side mode changes back into the chips, and the ignore flags stop those
 * echoes from being sent back to the device. Slider values are routed to the Bluetooth or 2.4 GHz
 * volume setter, depending on which chip is selected.
 */
package com.belvenia.arctiscompanion.fragments.cards.audioModeFragment

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.chip.Chip
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.DeviceActivity
import com.belvenia.arctiscompanion.fragments.widgets.slider.SliderFragment
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.AudioModeService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetVolumeService
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.AudioModeUIState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AudioModeFragment : Hilt_AudioModeFragment(R.layout.audio_mode) {

    @Inject
    lateinit var loggingService: LoggingService

    /**
     * Set by the state collector just before it checks a chip that was unchecked, so that chip's
     * listener skips setAudioMode once; that listener clears the flag again.
     */
    var ignoreBTStateSync = false
    var ignore24StateSync = false

    companion object {
        const val TAG: String = "AudioModeFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bluetoothRadioButton = view.findViewById<Chip>(R.id.audio_mode_bluetooth_chip)
        val twoFourRadioButton = view.findViewById<Chip>(R.id.audio_mode_twoFour_chip)

        // If either chip is absent from the layout, no listeners, slider wiring or collectors are
        // set up.
        if (bluetoothRadioButton == null || twoFourRadioButton == null) {
            return
        }

        val baseViewModel = (activity as DeviceActivity).viewModel
        val baseService = (activity as DeviceActivity).mService
        val service = baseService as AudioModeService

        // The view model gets the service's live data before its state is read below.
        baseViewModel.initLiveData(service.liveData)

        // Any other state type returns here, before any listener is attached.
        val uiState = baseViewModel.uiState.value as? AudioModeUIState ?: return

        // These flags are captured by both listeners and the slider collector. BLUETOOTH gives
        // true/false, TWO_FOUR_GHZ gives false/true, and any other mode leaves both false.
        var bluetoothChecked: Boolean = (uiState.mAudioMode == DeviceRadioType.BLUETOOTH)
        var twoFourChecked: Boolean = (uiState.mAudioMode == DeviceRadioType.TWO_FOUR_GHZ)

        bluetoothRadioButton.isChecked = bluetoothChecked
        twoFourRadioButton.isChecked = twoFourChecked


        val onBluetoothRadioClick = CompoundButton.OnCheckedChangeListener { radioButton, isChecked ->

            if (bluetoothChecked) {
                bluetoothRadioButton.isChecked = true

                return@OnCheckedChangeListener
            }

            bluetoothChecked = isChecked
            // Changing the other chip fires its listener. Its flag was just cleared, so it falls
            // through, and with isChecked false it doesn't call the service.
            twoFourChecked = !isChecked

            // keep the opposite button state in sync
            twoFourRadioButton.isChecked = twoFourChecked

            // Only the chip that became checked reports a mode change.
            if (isChecked) {
                if (ignoreBTStateSync) {
                    ignoreBTStateSync = false
                } else {
                    service.setAudioMode(DeviceRadioType.BLUETOOTH)
                }
            }
        }

        bluetoothRadioButton.setOnCheckedChangeListener(onBluetoothRadioClick)

        twoFourRadioButton.setOnCheckedChangeListener { radioButton, isChecked ->

            if (twoFourChecked) {
                twoFourRadioButton.isChecked = true

                return@setOnCheckedChangeListener
            }

            twoFourChecked = isChecked
            bluetoothChecked = !isChecked

            // keep the opposite button state in sync
            bluetoothRadioButton.isChecked = bluetoothChecked

            if (isChecked) {
                if (ignore24StateSync) {
                    ignore24StateSync = false
                } else {
                    service.setAudioMode(DeviceRadioType.TWO_FOUR_GHZ)
                }
            }
        }

        val volumeSliderFragment = childFragmentManager.findFragmentByTag("deviceVolume") as? SliderFragment

        val volumeService = (activity as DeviceActivity).mService as? HeadsetVolumeService

        if (volumeService != null && volumeSliderFragment != null) {
            // The slider range comes from the service, so it is set before any slider values are
            // collected.
            volumeSliderFragment.setMinMaxValues(volumeService.minVolume, volumeService.maxVolume, volumeService.stepVolume)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                baseViewModel.uiState.collect {
                    val audioModeUIState: AudioModeUIState = it as? AudioModeUIState ?: return@collect

                    when (audioModeUIState.mAudioMode) {
                        DeviceRadioType.TWO_FOUR_GHZ -> {
                            // The flag is raised only when the chip actually changes. Setting
                            // isChecked to its current value doesn't invoke the listener, so a
                            // flag raised then would swallow the user's next tap.
                            if (!twoFourRadioButton.isChecked) {
                                ignore24StateSync = true
                            }

                            twoFourRadioButton.isChecked = true
                            bluetoothRadioButton.isChecked = false
                        }

                        DeviceRadioType.BLUETOOTH -> {
                            twoFourRadioButton.isChecked = false

                            if (!bluetoothRadioButton.isChecked) {
                                ignoreBTStateSync = true
                            }

                            bluetoothRadioButton.isChecked = true
                        }

                        else -> {

                        }
                    }

                    // Recomputed on every state emission; with no volume service the slider stays
                    // hidden.
                    val volumeChangingEnabled = volumeService?.doesHeadsetAllowChangingHeadsetVolume ?: false
                    handleVolumeSliderVisibility(volumeChangingEnabled)
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    volumeSliderFragment?.sliderStateFlow?.collect {
                        // Each slider value goes to the setter for the selected radio; it is
                        // dropped when neither chip is selected.
                        if (bluetoothChecked) {
                            volumeService?.setBTVolume(it.sliderValue)
                        } else if (twoFourChecked) {
                            volumeService?.set24GVolume(it.sliderValue)
                        }
                    }
                }
            }
        }

    }

    /**
     * Does nothing if the view is gone or the container isn't in the layout.
     */
    fun handleVolumeSliderVisibility(volumeChangingEnabled: Boolean) {
        view?.let {

            val volumeSliderContainer = it.findViewById<FragmentContainerView>(R.id.volume_slider_container)

            if (volumeSliderContainer != null) {
                // hide container of volume slider when it's not needed
                if (volumeChangingEnabled) {
                    volumeSliderContainer.visibility = View.VISIBLE
                } else {
                    volumeSliderContainer.visibility = View.GONE
                }
            }
        }
    }
}
