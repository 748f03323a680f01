/*
 * Shows the headset's current equalizer preset name in a dropdown field, and opens a preset picker
 * dialog when the field is tapped. On view creation it takes the view model and service from the
 * host activity and hands the service's live data to the view model. It continues only if the
 * current UI state is an audio-mode state, in which case it picks Bluetooth or 2.4 GHz speaker
 * presets for the picker. A coroutine tied to the view lifecycle then collects UI state. Each
 * update sets the shared currentEQIsBluetooth flag and refreshes the displayed preset through
 * setEQPresetValue. The click listener reads that flag, so each picker it opens matches the latest
 * radio mode.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.DeviceActivity
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.viewmodels.AudioModeUIState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.belvenia.arctiscompanion.util.log.LoggingService

@AndroidEntryPoint
class EqualizerFragment : Hilt_EqualizerFragment(R.layout.equalizer) {

    @Inject lateinit var loggingService: LoggingService

    companion object {
        const val TAG = "EqualizerFragment"
    }

    /**
     * Set from the initial state and from each collected audio-mode update, and read by the click
     * listener whenever it builds a new picker.
     */
    private var currentEQIsBluetooth = false
    private lateinit var fragmentManager : FragmentManager
    private lateinit var equalizerPresetTextView : MaterialAutoCompleteTextView
    private lateinit var equalizerPresetMenu : TextInputLayout
    private lateinit var eqPresetFragment : EQPresetFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assumes the fragment is attached to a DeviceActivity; the !! here and the cast below
        // throw otherwise.
        fragmentManager = activity?.supportFragmentManager!!
        val dActivity = (activity as DeviceActivity)
        val viewModel = dActivity.viewModel
        val service = dActivity.mService
        equalizerPresetTextView = view.findViewById(R.id.equalizer_preset_autocomplete_text_view) ?: return
        equalizerPresetMenu = view.findViewById(R.id.equalizer_preset_menu) ?: return

        val equalizerPresetMenuCopy = this.view?.findViewById<TextInputLayout>(R.id.equalizer_preset_menu)

        equalizerPresetMenuCopy?.setEndIconOnClickListener(null)

        val equalizerPresetTextViewCopy = this.view?.findViewById<MaterialAutoCompleteTextView>(R.id.equalizer_preset_autocomplete_text_view)

        // Connects the view model to the service's live data before its state is read below.
        viewModel.initLiveData(service.liveData)

        when (val holder = viewModel.uiState.value) {
            is AudioModeUIState -> {
                currentEQIsBluetooth = holder.mAudioMode == DeviceRadioType.BLUETOOTH
                eqPresetFragment = EQPresetFragment.newInstance(
                    if (currentEQIsBluetooth) EQPresetPeripheral.SPEAKER_BT else EQPresetPeripheral.SPEAKER_24GHZ
                )

                equalizerPresetTextViewCopy?.setOnClickListener {
                    // Prevents opening a second dialog while the picker is showing; a fresh
                    // instance is built on each open so it uses the current radio mode.
                    if (!this.eqPresetFragment.isVisible) {
                        eqPresetFragment = EQPresetFragment.newInstance(
                            if (currentEQIsBluetooth) EQPresetPeripheral.SPEAKER_BT else EQPresetPeripheral.SPEAKER_24GHZ
                        )
                        eqPresetFragment.show(fragmentManager, "EQPresetFragment")
                    }
                }

                viewLifecycleOwner.lifecycleScope.launch {
                    // Collection stops when the view drops below STARTED and begins again when it
                    // is started once more.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.uiState.collect {
                            when (val data = it) {
                                is AudioModeUIState -> {
                                    // Radio types other than these two leave both the flag and the
                                    // displayed preset unchanged.
                                    when (data.mAudioMode) {
                                        DeviceRadioType.BLUETOOTH -> {
                                            currentEQIsBluetooth = true
                                            if (data.mBluetoothEQPresetName != null) {
                                                setEQPresetValue(data.mBluetoothEQPresetName)
                                            }
                                        }
                                        DeviceRadioType.TWO_FOUR_GHZ -> {
                                            currentEQIsBluetooth = false
                                            if (data.m24GhzEQPresetName != null) {
                                                setEQPresetValue(data.m24GhzEQPresetName)
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                                else -> {

                                }
                            }
                        }
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Null input is ignored; built-in presets get the sonar start icon and custom presets get
     * none, and passing false to setText keeps the dropdown from filtering or opening.
     */
    internal fun setEQPresetValue(currentEQPreset: EQPresetNameState?) {
        if (currentEQPreset == null)
            return
        if (!currentEQPreset.isCustom) {
            equalizerPresetMenu.setStartIconDrawable(R.drawable.sonar)
        } else {
            equalizerPresetMenu.setStartIconDrawable(null)
        }
        equalizerPresetTextView.setText(currentEQPreset.presetName, false)
    }
}
