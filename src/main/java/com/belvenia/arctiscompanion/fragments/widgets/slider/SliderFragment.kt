/*
 * Hosts a Compose Slider inside a fragment whose title and up to five labels come from XML
 * attributes read in onInflate. Range and current value live in MutableStateFlows, so calls to
 * setMinMaxValues or writes to value recompose the slider, while the title and labels are plain
 * fields read whenever the composable runs. A user move goes through one callback that updates the
 * value flow and emits a SliderChangeEvent on sliderStateFlow for observers. Title, label count,
 * image flag and string labels are written to the Bundle on save and read back in
 * onViewStateRestored.
 */
package com.belvenia.arctiscompanion.fragments.widgets.slider

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.ui.ui_components.Slider
import com.belvenia.arctiscompanion.ui.ui_components.SliderRange
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The default layout is passed to the Fragment constructor, but onCreateView inflates the same
 * layout itself and wires up the ComposeView.
 */
class SliderFragment : Fragment(R.layout.fragment_slider) {
    /**
     * Stays null until onInflate or a restore sets it, and onInflate treats null as the sign that
     * attributes still need reading.
     */
    private var mSliderTitle: String? = null
    private lateinit var sliderView: View

    // Min, max and step size of the slider, combined into a SliderRange when composing
    private var sliderMaxObservable = MutableStateFlow(3)
    private var sliderMinObservable = MutableStateFlow(1)
    private var sliderStepSizeObservable = MutableStateFlow(1)

    /**
     * Reads and writes go straight to the flow, so setting the field triggers recomposition of
     * anything collecting it.
     */
    private var mSliderMaxValue: Int
        get() = sliderMaxObservable.value
        set(value) {
            sliderMaxObservable.value = value
        }
    private var mSliderMinValue: Int
        get() = sliderMinObservable.value
        set(value) {
            sliderMinObservable.value = value
        }
    private var mSliderStepSize: Int
        get() = sliderStepSizeObservable.value
        set(value) {
            sliderStepSizeObservable.value = value
        }

    // Number of labels set in XML
    private var mSliderNumLabels: Int = 0

    // labels string set in XML
    private var mSliderLabels: Array<String?> = emptyArray()

    // Enable or disable slider image labels
    private var mSliderLabelImage: Boolean = false

    /**
     * Drawable resource IDs paired index by index with mSliderLabels; a slot is null when its XML
     * attribute is absent.
     */
    private var mSliderImageLabels: Array<Int?> = emptyArray()

    // Current slider value, starts at the minimum
    private var sliderValueObservable = MutableStateFlow(mSliderMinValue)

    /**
     * Float view of sliderValueObservable, whose initializer reads mSliderMinValue and so must
     * stay declared below the min flow; with the defaults it starts at 1. Writes truncate toward
     * zero, so 2.7f stores 2, and they emit no SliderChangeEvent.
     */
    var value: Float
        get() = sliderValueObservable.value.toFloat()
        set(value) {
            sliderValueObservable.value = value.toInt()
        }

    /**
     * Each argument is truncated to Int, so a max of 5.9f becomes 5, and the value jumps back to
     * min. The three range flows and the value flow all update, so the slider redraws, but
     * sliderStateFlow gets no event.
     */
    fun setMinMaxValues(min: Float, max: Float, stepSize: Float) {
        mSliderMinValue = min.toInt()
        mSliderMaxValue = max.toInt()
        mSliderStepSize = stepSize.toInt()
        sliderValueObservable.value = min.toInt()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Preserve title and labels values across configuration changes
        outState.putString(BUNDLE_KEY_SLIDER_TITLE, mSliderTitle)
        outState.putInt(BUNDLE_KEY_SLIDER_NUM_LABELS, mSliderNumLabels)
        outState.putBoolean(BUNDLE_KEY_SLIDER_LABEL_IMAGE, mSliderLabelImage)
        // Indexes 0 to 4 directly, so mSliderLabels must already hold five slots, as onInflate and
        // onViewStateRestored both build it.
        outState.putString(BUNDLE_KEY_SLIDER_LABEL_1_STR, mSliderLabels[0])
        outState.putString(BUNDLE_KEY_SLIDER_LABEL_2_STR, mSliderLabels[1])
        outState.putString(BUNDLE_KEY_SLIDER_LABEL_3_STR, mSliderLabels[2])
        outState.putString(BUNDLE_KEY_SLIDER_LABEL_4_STR, mSliderLabels[3])
        outState.putString(BUNDLE_KEY_SLIDER_LABEL_5_STR, mSliderLabels[4])
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A null Bundle means a fresh start, so the fields keep whatever onInflate read.
        if (savedInstanceState != null) {
            // Restore title and labels values after a configuration change
            mSliderTitle = savedInstanceState.getString(BUNDLE_KEY_SLIDER_TITLE)
            mSliderNumLabels = savedInstanceState.getInt(BUNDLE_KEY_SLIDER_NUM_LABELS)
            mSliderLabelImage = savedInstanceState.getBoolean(BUNDLE_KEY_SLIDER_LABEL_IMAGE)
            // Rebuilt as five entries even when fewer labels were used, matching what
            // onSaveInstanceState wrote.
            mSliderLabels = arrayOf(
                savedInstanceState.getString(BUNDLE_KEY_SLIDER_LABEL_1_STR),
                savedInstanceState.getString(BUNDLE_KEY_SLIDER_LABEL_2_STR),
                savedInstanceState.getString(BUNDLE_KEY_SLIDER_LABEL_3_STR),
                savedInstanceState.getString(BUNDLE_KEY_SLIDER_LABEL_4_STR),
                savedInstanceState.getString(BUNDLE_KEY_SLIDER_LABEL_5_STR),
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_slider, container, false)
        sliderView = view

        // The composable below runs again whenever any collected flow changes, and it re-reads the
        // plain title and label fields each time.
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        composeView.setContent {
            val sliderValue by sliderValueObservable.collectAsState()
            val sliderMin by sliderMinObservable.collectAsState()
            val sliderMax by sliderMaxObservable.collectAsState()
            val sliderStepSize by sliderStepSizeObservable.collectAsState()
            // Builds one pair per configured label: with mSliderNumLabels at 3, entries 0 to 2 of
            // the string and image arrays are paired, so the count must not exceed either array's
            // length.
            val labelPosStr: List<Pair<String?, Int?>> = List(mSliderNumLabels) { i ->
                mSliderLabels[i] to mSliderImageLabels[i]
            }
            // Keyed on the fragment, so the same lambda instance survives recompositions. Writing
            // the value flow recomposes with the new position, and tryEmit never fails with this
            // flow's replay slot and DROP_OLDEST, so every move yields an event.
            val onValueChange: (Int) -> Unit = remember(this@SliderFragment) {
                { newValue: Int ->
                    sliderValueObservable.value = newValue
                    sliderStateFlow.tryEmit(SliderChangeEvent(newValue))
                }
            }

            // The range is rebuilt from the three collected flows on each recomposition.
            Slider(
                title = mSliderTitle,
                labels = labelPosStr,
                sliderRange = SliderRange(sliderMin, sliderMax, sliderStepSize),
                onSlideValueChanged = onValueChange,
                initialPosition = sliderValue,
            )
        }

        return sliderView
    }

    @SuppressLint("ResourceAsColor")
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)

        if (mSliderTitle == null) { // Only read the attributes if they are not initialized yet
            // Resolves attrs against the SliderFragment_MembersInjector styleable. If XML leaves
            // the title unset, mSliderTitle stays null, so a later inflate reads everything again.
            val typeArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SliderFragment_MembersInjector)

            //get slider title if it was set in the XML layout
            if (typeArray.hasValue(R.styleable.SliderFragment_MembersInjector_slider_title)) {
                mSliderTitle = typeArray.getString(R.styleable.SliderFragment_MembersInjector_slider_title)
            }

            //get the number of labels for the slider
            if (typeArray.hasValue(R.styleable.SliderFragment_MembersInjector_slider_numLabels)) {
                // The count defaults to 0 when the attribute is missing, which produces no labels
                // in the composable.
                mSliderNumLabels = typeArray.getInt(R.styleable.SliderFragment_MembersInjector_slider_numLabels, 0)
            }

            //get flag to see if we should use an image instead of string labels
            if (typeArray.hasValue(R.styleable.SliderFragment_MembersInjector_slider_labelImage)) {
                mSliderLabelImage = typeArray.getBoolean(R.styleable.SliderFragment_MembersInjector_slider_labelImage, false)
            }

            // get xml labels for all slider labels
            mSliderLabels = arrayOf(
                if (typeArray.hasValue(R.styleable.SliderFragment_MembersInjector_slider_label1)) {
                    // Each missing label attribute becomes null, so the array always has five
                    // slots whatever mSliderNumLabels says.
                    typeArray.getString(R.styleable.SliderFragment_MembersInjector_slider_label1)
                } else {
                    null
                },
                if (typeArray.hasValue(R.styleable.SliderFragment_MembersInjector_slider_label2)) {
                    typeArray.getString(R.styleable.SliderFragment_MembersInjector_slider_label2)
                } else {
                    null
                },
                if (typeArray.hasValue(R.styleable.SliderFragment_MembersInjector_slider_label3)) {
                    typeArray.getString(R.styleable.SliderFragment_MembersInjector_slider_label3)
                } else {
                    null
                },
                if (typeArray.hasValue(R.styleable.SliderFragment_MembersInjector_slider_label4)) {
                    typeArray.getString(R.styleable.SliderFragment_MembersInjector_slider_label4)
                } else {
                    null
                },
                if (typeArray.hasValue(R.styleable.SliderFragment_MembersInjector_slider_label5)) {
                    typeArray.getString(R.styleable.SliderFragment_MembersInjector_slider_label5)
                } else {
                    null
                },
            )

            // get xml image drawable labels for slider if the images were specified
            mSliderImageLabels = arrayOf(
                if (typeArray.hasValue(R.styleable.SliderFragment_MembersInjector_slider_labelImage1)) {
                    // -1 is returned only when the attribute exists but is not a resource
                    // reference; absent attributes give null instead.
                    typeArray.getResourceId(R.styleable.SliderFragment_MembersInjector_slider_labelImage1, -1)
                } else {
                    null
                },
                if (typeArray.hasValue(R.styleable.SliderFragment_MembersInjector_slider_labelImage2)) {
                    typeArray.getResourceId(R.styleable.SliderFragment_MembersInjector_slider_labelImage2, -1)
                } else {
                    null
                },
                if (typeArray.hasValue(R.styleable.SliderFragment_MembersInjector_slider_labelImage3)) {
                    typeArray.getResourceId(R.styleable.SliderFragment_MembersInjector_slider_labelImage3, -1)
                } else {
                    null
                },
                if (typeArray.hasValue(R.styleable.SliderFragment_MembersInjector_slider_labelImage4)) {
                    typeArray.getResourceId(R.styleable.SliderFragment_MembersInjector_slider_labelImage4, -1)
                } else {
                    null
                },
                if (typeArray.hasValue(R.styleable.SliderFragment_MembersInjector_slider_labelImage5)) {
                    typeArray.getResourceId(R.styleable.SliderFragment_MembersInjector_slider_labelImage5, -1)
                } else {
                    null
                },
            )

            // Recycle only after every read, because the TypedArray cannot be used afterwards.
            typeArray.recycle()
        }
    }

    /**
     * A replay of one keeps the latest SliderChangeEvent for new collectors. With no extra buffer
     * and DROP_OLDEST, a second unread event replaces the first rather than suspending the sender.
     */
    val sliderStateFlow = MutableSharedFlow<SliderChangeEvent>(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * Bundle keys shared by onSaveInstanceState and onViewStateRestored; only the title, label
     * count, image flag and the five string labels have one.
     */
    companion object {
        private const val BUNDLE_KEY_SLIDER_TITLE = "slider_title"
        private const val BUNDLE_KEY_SLIDER_NUM_LABELS = "slider_numLabels"
        private const val BUNDLE_KEY_SLIDER_LABEL_IMAGE = "slider_labelImage"
        private const val BUNDLE_KEY_SLIDER_LABEL_1_STR = "slider_label1"
        private const val BUNDLE_KEY_SLIDER_LABEL_2_STR = "slider_label2"
        private const val BUNDLE_KEY_SLIDER_LABEL_3_STR = "slider_label3"
        private const val BUNDLE_KEY_SLIDER_LABEL_4_STR = "slider_label4"
        private const val BUNDLE_KEY_SLIDER_LABEL_5_STR = "slider_label5"
    }
}
