/*
 * Wraps a Material slider, inflated from an XML layout, in a composable and adds tick marks and
 * labels below it, placed with ConstraintLayout constraints built at runtime. The factory runs
 * once: it sets the range, step and start value and installs a touch listener that reports a new
 * integer value only when a drag ends on a changed value. The update block runs after the factory
 * and again on recomposition. It removes the views it added last time, syncs the slider to
 * initialPosition unless a drag or an unconfirmed change blocks that, then rebuilds the ticks and
 * labels. Both blocks share the remembered position, the flags and the lists of added views.
 */
package com.belvenia.arctiscompanion.ui.ui_components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.slider.Slider as MaterialSlider
import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.databinding.SliderLayoutBinding
import kotlin.math.floor

/**
 * A composable that shows a slider with tick marks and labels for a setting.
 * @param title The title of the slider setting
 * @param labels The labels to appear at each specified point
 * @param sliderRange The range of values allowed for the slider
 * @param modifier The view modifier
 * @param initialPosition The initial slider position
 * @param onSlideValueChanged A callback for when the slider position is changed
 */
@Composable
fun Slider(
    title: String?,
    labels: List<Pair<String?, Int?>>?,
    sliderRange: SliderRange,
    modifier: Modifier = Modifier,
    initialPosition: Int,
    onSlideValueChanged: (newValue: Int) -> Unit,
) {
    val context = LocalContext.current
    // The value the slider should show: it starts at initialPosition, is set by the touch listener
    // when a drag ends, and is resynced from initialPosition in update.
    val sliderPosition = remember { mutableIntStateOf(initialPosition) }
    // Hold the views that update added to sliderLayout so the next update can remove them. Without
    // them, each update would stack another full set of ticks and labels.
    val labelViews: MutableState<ArrayList<View>>  = remember { mutableStateOf(arrayListOf()) }
    val tickViews: MutableState<ArrayList<View>> = remember { mutableStateOf(arrayListOf()) }
    // True once a drag has reported a value that the caller has not yet passed back as
    // initialPosition. While it is set, update does not overwrite the slider with the older
    // initialPosition.
    val pendingChange: MutableState<Boolean> = remember { mutableStateOf(false) }
    // True between the start and end of a touch drag, so update leaves the slider value alone
    // while the user moves it.
    val touchActive: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The touch listener is created only once in the factory. Reading through this state makes it
    // call the newest callback rather than the one from the first composition.
    val currentOnSlideValueChanged = rememberUpdatedState(onSlideValueChanged)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        ) {
        AndroidView(factory = { factoryContext: Context ->
            val rootView = SliderLayoutBinding.inflate(LayoutInflater.from(factoryContext), null, false).root
            val binding = SliderLayoutBinding.bind(rootView.rootView)

            val slider = binding.slider
            binding.sliderTitle.text = title
            binding.sliderTitle.visibility = if (title == null) View.GONE else View.VISIBLE
            slider.setCustomThumbDrawable(R.drawable.slider_thumb)
            slider.valueFrom = sliderRange.min.toFloat()
            slider.valueTo = sliderRange.max.toFloat()
            slider.stepSize = sliderRange.step.toFloat()
            slider.value = sliderPosition.intValue.toFloat()
            slider.addOnSliderTouchListener(object : MaterialSlider.OnSliderTouchListener {
                // Only records that a drag is in progress; no value is reported during the drag.
                override fun onStartTrackingTouch(slider: MaterialSlider) {
                    touchActive.value = true
                }

                // Values are truncated with toInt(). For example, a drag from 2 to 4 sets the
                // position to 4, sets pendingChange and calls back with 4. A drag that ends back
                // on 2 reports nothing.
                override fun onStopTrackingTouch(slider: MaterialSlider) {
                    touchActive.value = false
                    if (slider.value.toInt() != sliderPosition.intValue) {
                        sliderPosition.intValue = slider.value.toInt()
                        pendingChange.value = true
                        currentOnSlideValueChanged.value(slider.value.toInt())
                    }
                }
            })

            rootView
        },
        modifier = Modifier.fillMaxWidth(),
        update = { view ->
            val binding = SliderLayoutBinding.bind(view)
            // Cleanup old views added during previous update()
            // The lists are emptied in place: writing a new list into the state would re-run this
            // update, which writes again, without end.
            labelViews.value.forEach { binding.sliderLayout.removeView(it) }
            labelViews.value.clear()
            tickViews.value.forEach { binding.sliderLayout.removeView(it) }
            tickViews.value.clear()

            // Only sync the slider while it is not being touched
            if (!touchActive.value) {
                // Continuing the example: if the caller still passes 2, pendingChange stays true
                // and the slider stays on 4. Once the caller passes 4, the flag clears. Until
                // initialPosition equals the position, changes to initialPosition do not move the
                // slider.
                if (!pendingChange.value) {
                    sliderPosition.intValue = initialPosition
                }
                else if (sliderPosition.intValue == initialPosition) {
                    pendingChange.value = false
                }
                val slider = binding.slider
                // Only the bounds and value are re-applied here; stepSize is set solely in the
                // factory.
                slider.valueFrom = sliderRange.min.toFloat()
                slider.valueTo = sliderRange.max.toFloat()
                slider.value = sliderPosition.intValue.toFloat()
            }

            val tickIds = arrayListOf<Int>()
            // Only add tick marks when the range max is 15 or less
            if (sliderRange.max <= 15) {
                // Add tick views for each value
                for (i in sliderRange.min..sliderRange.max) {
                    // One tick is added per integer from min to max, whatever the step. A 1..5
                    // range gives 5 ticks. The views use the composition context, not the
                    // factory's.
                    val tick = ImageView(context)
                    tick.id = ImageView.generateViewId()
                    tick.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tick_mark))
                    val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Put a small margin on the end ticks
                    if (i == sliderRange.min)
                        // Margin values are raw pixels, not dp.
                        params.setMargins(5, 0, 0, 0)
                    else if (i == sliderRange.max)
                        params.setMargins(0, 0, 5, 0)
                    tick.layoutParams = params
                    // A negative z draws the ticks behind the slider track and thumb.
                    tick.z = -1.0f
                    // tickIds holds one id per value, in order, so the tick for value i sits at
                    // index i - min.
                    tickIds.add(tick.id)
                    tickViews.value.add(tick)
                    binding.sliderLayout.addView(tick)
                }

                // Apply constraints
                ConstraintSet().apply {
                    // Cloning copies the constraints the layout already has, including those from
                    // the XML, so applyTo keeps the slider's own placement while adding the new
                    // ones.
                    clone(binding.sliderLayout)

                    // Place each tick mark below the slider
                    for (i in sliderRange.min..sliderRange.max) {
                        // Each tick's top is tied to the slider's bottom.
                        connect(tickIds[i - sliderRange.min], ConstraintSet.TOP, R.id.slider, ConstraintSet.BOTTOM, -6)
                    }
                    // Spread the tick marks horizontally
                    createHorizontalChain(R.id.slider_layout, ConstraintSet.LEFT, R.id.slider_layout, ConstraintSet.RIGHT,
                        tickIds.toIntArray(), null, ConstraintSet.CHAIN_SPREAD_INSIDE)
                    // The spread-inside chain pins the first and last ticks to the layout's left
                    // and right edges and spaces the others evenly between them.
                    applyTo(binding.sliderLayout)
                }
            }

            if (labels != null && tickIds.isNotEmpty()) {
                // Labels appear only when ticks exist, that is, when max is 15 or less. In each
                // pair, the second element is a drawable resource id; null means a text label.
                for (label in labels) {
                    val labelText = label.first
                    val drawable = label.second
                    if (drawable == null) {
                        // A text label uses the pair's string as its text, at size 8 in grey_100.
                        labelViews.value.add(TextView(context).apply {
                            id = TextView.generateViewId()
                            this.text = labelText
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        })

                        // The view is added to the layout before it is styled; both steps use the
                        // last element of the list.
                        binding.sliderLayout.addView(labelViews.value.last())
                        val label = labelViews.value.last() as TextView
                        label.textSize = 8.0f
                        label.setTextColor(ContextCompat.getColor(context, R.color.grey_100))
                    } else {
                        // An icon label uses the string only as its content description, and its
                        // drawable is tinted grey_100.
                        labelViews.value.add(ImageView(context).apply {
                            id = TextView.generateViewId()
                            contentDescription = labelText
                            this.setImageDrawable(ContextCompat.getDrawable(context, drawable))
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        })

                        binding.sliderLayout.addView(labelViews.value.last())
                        val label = labelViews.value.last() as ImageView
                        label.setColorFilter(ContextCompat.getColor(context, R.color.grey_100))
                    }
                }

                // Apply constraints
                ConstraintSet().apply {
                    clone(binding.sliderLayout)

                    // With a single label, lastIndex is 0. The division gives NaN, and
                    // floor(NaN).toInt() is 0, so that label goes under the first tick. An empty
                    // list skips the loop.
                    val lastIndex = labels.size - 1
                    // Labels are spread evenly across the ticks. With 5 ticks and 3 labels, the
                    // positions are floor(0×4)=0, floor(0.5×4)=2 and floor(1×4)=4: the first,
                    // middle and last ticks. With 4 ticks, the middle label lands at
                    // floor(0.5×3)=1.
                    for ((labelIndex, label) in labels.withIndex()) {
                        val icon = label.second
                        // Align to the nearest tick position
                        val position = floor((labelIndex / lastIndex.toDouble()) * (tickIds.size - 1).toDouble()).toInt()

                        // Place each label below the tick marks
                        connect(labelViews.value[labelIndex].id, ConstraintSet.TOP, tickIds[0], ConstraintSet.BOTTOM, 4)

                        // Icons are bound on both sides; text labels at either end are bound on their inner side only
                        if ((labelIndex != lastIndex || icon != null))
                            // Binding both sides to the same tick centres a label under it. A text
                            // label at index 0 keeps only its left edge at the first tick, and the
                            // last text label only its right edge at the last tick, so their text
                            // extends inward.
                            connect(labelViews.value[labelIndex].id, ConstraintSet.LEFT, tickIds[position], ConstraintSet.LEFT, 0)
                        if ((labelIndex != 0 || icon != null))
                            connect(labelViews.value[labelIndex].id, ConstraintSet.RIGHT, tickIds[position], ConstraintSet.RIGHT, 0)
                    }
                    // applyTo writes all the label constraints at once, after every label view has
                    // been added to the layout.
                    applyTo(binding.sliderLayout)
                }
            }
        })
    }
}

/**
 * Shows three 1..5 sliders with three icon labels, starting at 1, at 5 and at 2. The callbacks are
 * empty, so initialPosition never changes, and after a drag pendingChange keeps the dragged value
 * in place.
 */
@Composable
fun SliderPreview() {
    // The cyan outer box around the dark padded column shows whether the end ticks or labels are
    // clipped at the slider's edges.
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(Color.Cyan),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(10.dp)
                .background(colorResource(R.color.black_primary)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val sliderRange0 = SliderRange(min = 1, max=5, step=1)
            val labels0 = listOf(
                Pair("Low", R.drawable.battery_charging_full),
                Pair("Medium", R.drawable.battery_bar_25),
                Pair("High", R.drawable.battery_charging_full))
            Slider("Slider notch positioned at the start, should not cut off", labels0, sliderRange0, initialPosition = 1, onSlideValueChanged = {})

            val sliderRange1 = SliderRange(min = 1, max=5, step=1)
            val labels1 = listOf(
                Pair("Low", R.drawable.battery_charging_full),
                Pair("Medium", R.drawable.battery_bar_25),
                Pair("High", R.drawable.battery_charging_full))
            Slider("Slider notch positioned at the end, should not cut off", labels1, sliderRange1, initialPosition = 5, onSlideValueChanged = {})

            val sliderRange2 = SliderRange(min = 1, max=5, step=1)
            val labels2 = listOf(
                Pair("Low", R.drawable.battery_charging_full),
                Pair("Medium", R.drawable.battery_bar_25),
                Pair("High", R.drawable.battery_charging_full))
            Slider("Noise Control", labels2, sliderRange2, initialPosition = 2, onSlideValueChanged = {})
        }
    }
}
