/*
 * Drives a noise control card made of an on/off switch, two mode chips and a child SliderFragment
 * found by the tag "noiseControl". Slider bounds for each mode come from the arguments bundle that
 * getInstance builds. User actions go out through nullable callback properties that the owner
 * assigns. updateFromNewUIState pushes state back into the views and sets currentNoiseControl,
 * which picks the bounds the slider uses and the callback that receives slider values.
 */
package com.belvenia.arctiscompanion.fragments.cards.noiseControlFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.chip.Chip
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.fragments.widgets.slider.SliderFragment
import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType
import com.belvenia.arctiscompanion.viewmodels.NoiseControlUIState

import kotlinx.coroutines.launch

/**
 * The fragment representing the noise control widget.
 */
class NoiseControlFragment : Fragment() {

    /**
     * Each getter reads the bundle on every access, so a fragment built without getInstance gets a
     * 0..0 range with step 0.
     */
    private val minANCValue: Float
        get() = arguments?.getFloat(ARG_MIN_ANC_VALUE) ?: 0f

    private val maxANCValue: Float
        get() = arguments?.getFloat(ARG_MAX_ANC_VALUE) ?: 0f

    private val stepANCValue: Float
        get() = arguments?.getFloat(ARG_STEP_ANC_VALUE) ?: 0f

    private val minTransparencyValue: Float
        get() = arguments?.getFloat(ARG_MIN_TRANSPARENCY_VALUE) ?: 0f

    private val maxTransparencyValue: Float
        get() = arguments?.getFloat(ARG_MAX_TRANSPARENCY_VALUE) ?: 0f

    private val stepTransparencyValue: Float
        get() = arguments?.getFloat(ARG_STEP_TRANSPARENCY_VALUE) ?: 0f

    /**
     * The owner assigns these callbacks; while one is null, its event is dropped.
     */
    var onANCValueChanged: ((sliderValue: Int) -> Unit)? = null

    var onTransparencyValueChanged: ((sliderValue: Int) -> Unit)? = null

    /**
     * Receives the switch state after the click together with the mode active at that moment.
     */
    var onNoiseControlToggleClicked: ((isEnumsNoiseControlActivated: Boolean, currentNoiseControl: NoiseControlType) -> Unit)? = null

    var onANCChipButtonClicked: (() -> Unit)? = null

    var onTransparencyChipButtonClicked: (() -> Unit)? = null

    /**
     * Only updateFromNewUIState changes this; chip clicks just report through their callbacks. It
     * starts as ANC, matching the ANC bounds applied in onViewCreated.
     */
    var currentNoiseControl = NoiseControlType.ANC

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.noise_control, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If either chip is missing from the view, no listeners or slider collector are attached
        // at all.
        view.findViewById<Chip>(R.id.noise_control_anc_chip)?.let { ancChip ->
            view.findViewById<Chip>(R.id.noise_control_transparency_chip)?.let { transparencyChip ->
                val noiseControlSliderFragment = childFragmentManager.findFragmentByTag("noiseControl") as? SliderFragment
                // The slider starts with ANC bounds to agree with the default currentNoiseControl.
                noiseControlSliderFragment?.let { fragment ->
                    setupANCSliderValues(fragment)
                }

                ancChip.setOnClickListener {
                    onANCChipButtonClicked?.invoke()
                    // The chip is forced back to checked after the click, so clicking the selected
                    // chip does not leave it unchecked.
                    ancChip.isChecked = true
                }

                transparencyChip.setOnClickListener {
                    onTransparencyChipButtonClicked?.invoke()
                    transparencyChip.isChecked = true
                }

                val noiseControlToggle = view?.findViewById<SwitchCompat>(R.id.noise_control_toggle)
                noiseControlToggle?.setOnClickListener {
                    // A CompoundButton toggles before its click listener runs, so isChecked is
                    // already the new state.
                    onNoiseControlToggleClicked?.invoke(noiseControlToggle.isChecked, currentNoiseControl)
                }

                // Listen to slider changes.
                lifecycleScope.launch {
                    // Collection runs only while the view is at least RESUMED. It is cancelled
                    // when the view drops below RESUMED and starts again from scratch on the next
                    // resume.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        // Each value is routed by the mode current when it is emitted, so values
                        // emitted in OFF mode reach neither callback. Without a slider fragment,
                        // nothing is collected.
                        noiseControlSliderFragment?.sliderStateFlow?.collect { sliderValue ->
                            if (currentNoiseControl == NoiseControlType.ANC) {
                                onANCValueChanged?.invoke(sliderValue.sliderValue)
                            } else if (currentNoiseControl == NoiseControlType.TRANSPARENCY) {
                                onTransparencyValueChanged?.invoke(sliderValue.sliderValue)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupANCSliderValues(fragment: SliderFragment) {
        fragment.setMinMaxValues(minANCValue, maxANCValue, stepANCValue)
    }

    private fun setupTransparencySliderValues(fragment: SliderFragment) {
        fragment.setMinMaxValues(minTransparencyValue, maxTransparencyValue, stepTransparencyValue)
    }

    /**
     * Update the UI based on the `NoiseControlUIState` state.
     *
     * @param noiseControlUIState
     *  The current state.
     */
    fun updateFromNewUIState(noiseControlUIState: NoiseControlUIState) {
        view?.findViewById<SwitchCompat>(R.id.noise_control_toggle)?.let { toggleButton ->
            view?.findViewById<Chip>(R.id.noise_control_anc_chip)?.let { ancButton ->
                view?.findViewById<Chip>(R.id.noise_control_transparency_chip)?.let { transparencyChip ->
                    val noiseControlSliderFragment = childFragmentManager.findFragmentByTag("noiseControl") as? SliderFragment
                    // If any of these views is missing, the method returns without changing
                    // anything.
                    val chipsLayout = view?.findViewById<ConstraintLayout>(R.id.noise_control_chip_group_constraint_layout) ?: return
                    val sliderLayout = view?.findViewById<ConstraintLayout>(R.id.noise_control_slider_wrapper) ?: return
                    val descriptionText = view?.findViewById<TextView>(R.id.noise_control_description_text) ?: return

                    when (noiseControlUIState.mTransparentOrANCEnabledStatus) {
                        // OFF leaves currentNoiseControl and the chip states untouched, so the
                        // next enable resumes from the previous mode.
                        NoiseControlType.OFF -> {
                            toggleButton.isChecked = false
                            chipsLayout.visibility = View.GONE
                            sliderLayout.visibility = View.GONE
                            descriptionText.visibility = View.VISIBLE
                        }
                        NoiseControlType.ANC -> {
                            currentNoiseControl = NoiseControlType.ANC
                            toggleButton.isChecked = true
                            ancButton.isChecked = true
                            transparencyChip.isChecked = false

                            // Bounds are switched before the value is set, so the value is applied
                            // against the range of the new mode.
                            noiseControlSliderFragment?.let { fragment ->
                                setupANCSliderValues(fragment)
                                // For example, an mANCLevel of 3 sets the slider to 3f, and a null
                                // level resets it to minANCValue.
                                fragment.value = noiseControlUIState.mANCLevel?.toFloat() ?: minANCValue
                            }
                            chipsLayout.visibility = View.VISIBLE
                            sliderLayout.visibility = View.VISIBLE
                            descriptionText.visibility = View.GONE
                        }
                        NoiseControlType.TRANSPARENCY -> {
                            currentNoiseControl = NoiseControlType.TRANSPARENCY
                            toggleButton.isChecked = true
                            ancButton.isChecked = false
                            transparencyChip.isChecked = true

                            // The steps mirror the ANC branch, using the transparency bounds and
                            // level; a null level falls back to minTransparencyValue.
                            noiseControlSliderFragment?.let { fragment ->
                                setupTransparencySliderValues(fragment)
                                fragment.value = noiseControlUIState.mTransparentLevel?.toFloat() ?: minTransparencyValue
                            }
                            chipsLayout.visibility = View.VISIBLE
                            sliderLayout.visibility = View.VISIBLE
                            descriptionText.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * These are the bundle keys shared by getInstance and the bound getters above.
     */
    companion object {
        private const val ARG_MIN_ANC_VALUE = "min_anc_value"
        private const val ARG_MAX_ANC_VALUE = "max_anc_value"
        private const val ARG_STEP_ANC_VALUE = "step_anc_value"
        private const val ARG_MIN_TRANSPARENCY_VALUE = "min_transparency_value"
        private const val ARG_MAX_TRANSPARENCY_VALUE = "max_transparency_value"
        private const val ARG_STEP_TRANSPARENCY_VALUE = "step_transparency_value"

        /**
         * Return a new instance of this fragment.
         */
        fun getInstance(minANCValue: Float, maxANCValue: Float, stepANCValue: Float, minTransparencyValue: Float, maxTransparencyValue: Float, stepTransparencyValue: Float) =
                NoiseControlFragment().apply {
                    // The values travel in the fragment arguments rather than in fields, so the
                    // FragmentManager restores them when it recreates the fragment.
                    arguments = Bundle().apply {
                        putFloat(ARG_MIN_ANC_VALUE, minANCValue)
                        putFloat(ARG_MAX_ANC_VALUE, maxANCValue)
                        putFloat(ARG_STEP_ANC_VALUE, stepANCValue)
                        putFloat(ARG_MIN_TRANSPARENCY_VALUE, minTransparencyValue)
                        putFloat(ARG_MAX_TRANSPARENCY_VALUE, maxTransparencyValue)
                        putFloat(ARG_STEP_TRANSPARENCY_VALUE, stepTransparencyValue)
                    }
                }

    }
}
