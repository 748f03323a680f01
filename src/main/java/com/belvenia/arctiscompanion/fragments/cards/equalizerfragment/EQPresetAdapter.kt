/*
 * Shows EQ presets grouped into sections in a RecyclerView, where a left-to-right swipe favorites
 * a preset and a right-to-left swipe uncovers a delete button. New lists arrive through
 * eqPresetListUpdate, which diffs them against the current listData, keeps the new list and
 * dispatches row changes. Each bind goes through ViewHolder.bind, and onBindViewHolder may also
 * play a one-time nudge animation on the Flat row. The ViewHolder implements the Swipeable
 * contract by mapping each swipe direction to an EQPresetFeature, and it answers the adapter's
 * callbacks from that mapping.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.eq_presets.EQPreset
import com.belvenia.arctiscompanion.extensions.setGone
import com.belvenia.arctiscompanion.fragments.handlers.DismissKeyboardListener
import com.belvenia.arctiscompanion.fragments.handlers.RecyclerViewSwipeGestureListener
import com.belvenia.arctiscompanion.fragments.handlers.resetSwipePosition
import com.belvenia.arctiscompanion.fragments.handlers.SwipeGestureDirection
import com.belvenia.arctiscompanion.util.extensions.copy
import com.belvenia.arctiscompanion.viewmodels.EQPresetFragmentViewModel

/**
 * The callbacks are only invoked from row clicks, swipes and button taps.
 * partialSwipeGestureCallback is the only one declared as a var.
 */
class EQPresetAdapter(
    private val context: Context,
    private val onClickFunction: (EQPreset) -> Unit,
    private val dismissKeyboardListener: DismissKeyboardListener,
    private val deletePresetFunction: (EQPreset) -> Unit,
    private val favoritePresetCallback: (EQPreset) -> Unit,
    private var partialSwipeGestureCallback: () -> Unit,
) : RecyclerView.Adapter<EQPresetAdapter.ViewHolder>() {

    /**
     * Positions handed in by RecyclerView index this list, and it is replaced as a whole on each
     * update.
     */
    private var listData: List<EQPresetFragmentViewModel.ListItem> = listOf()

    /**
     * Overwritten on every update so that the favorite demo is held back while search results are
     * shown.
     */
    private var isDisplayingPresetsFromSearch: Boolean = false
    /**
     * Set to true when the demo starts and never reset here, so the demo plays at most once per
     * adapter instance.
     */
    private var hasShownDemoFavoriteEqPresetFeature: Boolean = false

    /**
     * Combines three checks: exactly one item belongs to the favorite section, some item is named
     * Flat, and search results are not shown. The negated expression reduces by De Morgan to
     * isOnly && hasFlat && !isDisplayingPresetsFromSearch. For example, two favorite items make
     * the count 2, so the result is false.
     */
    private val shouldDemoFavoriteEqPresetFeature: Boolean
        get() {
            val isOnlyFavoriteOrFirstTimeUser = listData.filter {
                it.section is EQPresetFragmentViewModel.EQPresetSection.FavoritePresets
            }.size == 1

            val hasFlatEQPreset = listData.any {
                it.eqPreset.name == "Flat"
            }

            return !(!isOnlyFavoriteOrFirstTimeUser ||
                    !hasFlatEQPreset ||
                    isDisplayingPresetsFromSearch
            )
        }

    /**
     * The flag is set first, and the diff is computed while listData still holds the old list. The
     * new list is stored before dispatch so that rebinds read the new data.
     */
    fun eqPresetListUpdate(
        newListData: List<EQPresetFragmentViewModel.ListItem>,
        isDisplayingPresetsFromSearch: Boolean,
    ) {
        this.isDisplayingPresetsFromSearch = isDisplayingPresetsFromSearch

        // calculateDiff runs on the calling thread, so its cost grows with the size of both lists.
        val diffCheck = ItemDiffCallback(listData, newListData).let {
            DiffUtil.calculateDiff(it)
        }
        listData = newListData.copy()
        diffCheck.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * Each item's uniqueIdentifier supplies its id, and RecyclerView consults these ids when
     * stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return listData[position].uniqueIdentifier
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Headers and presets share one row layout, and bind shows or hides the header part.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.eq_preset_row_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listData[position]
        holder.bind(item)

        // Every condition is re-checked on each bind. Because hasShownDemoFavoriteEqPresetFeature
        // is set before the animation starts, later rebinds of the Flat row do not replay it.
        if (
            item.section is EQPresetFragmentViewModel.EQPresetSection.FavoritePresets &&
            item.eqPreset.isFavorite &&
            item.eqPreset.name == "Flat" &&
            shouldDemoFavoriteEqPresetFeature &&
            !hasShownDemoFavoriteEqPresetFeature
        ) {
            // demo favorite/unfavorite feature if Flat is the only favorite
            hasShownDemoFavoriteEqPresetFeature = true

            holder.container.apply {
                // Using the swipe-button width makes the demo slide the row exactly as far as a
                // partial favorite swipe.
                val maxX = context.resources.getDimension(R.dimen.eq_preset_swipe_button_width)
                // The two animators run in sequence. The row waits 1000 ms and moves right over
                // 800 ms, then waits 800 ms more and returns over 600 ms, so it is back at 0 after
                // about 3200 ms.
                val swipeRight = ObjectAnimator.ofFloat(this, "translationX", 0f, maxX).apply {
                    duration = 800
                    startDelay = 1000
                    interpolator = OvershootInterpolator()
                }

                val swipeBack = ObjectAnimator.ofFloat(this, "translationX", maxX, 0f).apply {
                    duration = 600
                    startDelay = 800
                    interpolator = AnticipateInterpolator()
                }

                AnimatorSet().apply {
                    playSequentially(swipeRight, swipeBack)
                    start()
                }
            }
        }
    }

    /**
     * Two items count as the same row only when section, header flag and preset name all match. A
     * preset listed both under favorites and elsewhere is therefore two rows, and a renamed preset
     * is diffed as a removal plus an insertion.
     */
    class ItemDiffCallback(val oldList: List<EQPresetFragmentViewModel.ListItem>, val newList: List<EQPresetFragmentViewModel.ListItem>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].section == newList[newItemPosition].section &&
                    oldList[oldItemPosition].isSectionHeader == newList[newItemPosition].isSectionHeader &&
                    oldList[oldItemPosition].eqPreset.name == newList[newItemPosition].eqPreset.name
        }

        /**
         * Uses ListItem equality, so any change to selection, progress or preset fields rebinds
         * the row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * Each swipe direction maps to one of these values in getFeatureForSwipeGestureDirection.
     */
    enum class EQPresetFeature {
        FAVORITE,
        DELETE
    }

    /**
     * Declared inner so it can reach the adapter's context and callbacks.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), RecyclerViewSwipeGestureListener.Swipeable {
        /**
         * Set on every bind. Reading eqPreset before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var listItem: EQPresetFragmentViewModel.ListItem
        val container: ConstraintLayout = view.findViewById(R.id.eq_preset_item_container)
        val textView: TextView = view.findViewById(R.id.eq_preset_item_textView)
        val checkmark: ImageView = view.findViewById(R.id.eq_preset_item_checkmark)
        val progressBar: ProgressBar = view.findViewById(R.id.eq_preset_item_progressbar)
        val sonarIcon: ImageView = view.findViewById(R.id.eq_preset_item_sonar_icon)
        val deleteButton: ImageButton = view.findViewById(R.id.eq_preset_delete_button)
        val favoriteButton: ImageButton = view.findViewById(R.id.eq_preset_favorite_button)
        val fullSwipeBackground: View = view.findViewById(R.id.eq_preset_full_swipe_background)
        val sectionHeaderName: TextView = view.findViewById(R.id.eq_preset_header_name)

        val eqPreset: EQPreset
            get() {
                return listItem.eqPreset
            }

        override val swipeableView: View
            get() = container

        /**
         * A swipe is allowed only when the preset permits the feature that the direction maps to.
         */
        override fun canSwipe(inDirection: SwipeGestureDirection): Boolean {
            return when (getFeatureForSwipeGestureDirection(inDirection)) {
                EQPresetFeature.FAVORITE -> eqPreset.canFavorite
                EQPresetFeature.DELETE -> eqPreset.canDelete
            }
        }

        /**
         * The sign encodes direction: favorite gets +width (rightward) and delete gets -width
         * (leftward).
         */
        override fun partialSwipeDistance(forDirection: SwipeGestureDirection): Float? {
            val distance = context.resources.getDimension(R.dimen.eq_preset_swipe_button_width)

            return when (getFeatureForSwipeGestureDirection(forDirection)) {
                EQPresetFeature.FAVORITE -> distance
                EQPresetFeature.DELETE -> -distance
            }
        }

        override fun maximumSwipeDistance(forDirection: SwipeGestureDirection): Float? {
            return when (getFeatureForSwipeGestureDirection(forDirection)) {
                EQPresetFeature.FAVORITE -> null
                EQPresetFeature.DELETE -> partialSwipeDistance(forDirection)
            }
        }

        /**
         * A full favorite swipe calls the favorite callback straight away. A full delete swipe
         * only calls partialSwipeGestureCallback and does not delete, since deletion goes through
         * the delete button click.
         */
        override fun onFullSwipePerformed(inDirection: SwipeGestureDirection) {
            when (getFeatureForSwipeGestureDirection(inDirection)) {
                EQPresetFeature.FAVORITE -> {
                    favoritePresetCallback(eqPreset)
                }
                EQPresetFeature.DELETE -> {
                    partialSwipeGestureCallback()
                }
            }
        }

        /**
         * The favorite direction hides the delete button and shows the favorite button and its
         * background. The delete direction only shows the delete button and leaves the favorite
         * views as they are.
         */
        override fun onFingerMovedForSwipeGesture(newXPosition: Float, inDirection: SwipeGestureDirection) {
            when (getFeatureForSwipeGestureDirection(inDirection)) {
                EQPresetFeature.FAVORITE -> {
                    deleteButton.visibility = View.GONE
                    favoriteButton.visibility = View.VISIBLE
                    fullSwipeBackground.visibility = View.VISIBLE
                }
                EQPresetFeature.DELETE -> {
                    deleteButton.visibility = View.VISIBLE
                }
            }
        }

        private fun getFeatureForSwipeGestureDirection(inDirection: SwipeGestureDirection): EQPresetFeature {
            return when (inDirection) {
                SwipeGestureDirection.LEFT_TO_RIGHT -> EQPresetFeature.FAVORITE
                SwipeGestureDirection.RIGHT_TO_LEFT -> EQPresetFeature.DELETE
            }
        }

        /**
         * Holders are reused for other rows, so every view state that differs between rows is
         * reassigned here.
         */
        fun bind(listItem: EQPresetFragmentViewModel.ListItem) {
            this.listItem = listItem

            val name = listItem.eqPreset.name

            val isCustom = listItem.eqPreset.isCustom

            // Swipe state is reset before anything else because a reused holder may still carry a
            // previous row's swipe.
            this.resetSwipePosition()

            sectionHeaderName.visibility =
                if (listItem.isSectionHeader)
                    View.VISIBLE
                else
                    View.GONE

            // The header text is set even when the header is hidden, which keeps the view
            // consistent for reuse.
            sectionHeaderName.text = listItem.section.sectionName

            textView.text = name

            checkmark.visibility =
                if (listItem.isSelected)
                    View.VISIBLE
                else
                    View.GONE

            progressBar.visibility =
                if (listItem.shouldShowProgressBar)
                    View.VISIBLE
                else
                    View.GONE

            // The offset is truncated to an int, so a leftover translation such as 0.6 counts as
            // not swiped and still clicks.
            container.setOnClickListener {
                // Don't perform click if the eq preset item is in a "swiped" state
                val isSwiped = container.translationX.toInt() != 0
                if (!isSwiped) {
                    onClickFunction(listItem.eqPreset)
                }
            }

            // On Android, the value returned here decides whether the touch is consumed before the
            // click listener sees it.
            container.setOnTouchListener { view, motionEvent -> dismissKeyboardListener.onTouch(view, motionEvent) }

            // Favorites get the filled star, and every other preset gets the sonar icon.
            sonarIcon.setImageResource(
                if (listItem.eqPreset.isFavorite) R.drawable.favorite_star_filled
                else R.drawable.sonar
            )

            // Only custom presets that are not favorites pass true to setGone. Favorites and
            // built-in presets pass false.
            sonarIcon.setGone(listItem.eqPreset.isFavorite.not() && listItem.eqPreset.isCustom)

            favoriteButton.setOnClickListener {
                // Slides the row back from its current offset to 0 over 100 ms. The favorite
                // callback runs in onAnimationEnd, which Android also calls after a cancel.
                val buttonSlideOffAnimator: ObjectAnimator = ObjectAnimator.ofFloat(container, "translationX", container.translationX, 0f).apply {
                    duration = 100
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            favoritePresetCallback(listItem.eqPreset)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
                }
                buttonSlideOffAnimator.start()
            }


            // Non-custom rows get their delete button hidden. For custom rows, visibility is left
            // to onFingerMovedForSwipeGesture, which shows the button during a right-to-left
            // swipe.
            if (isCustom) {
                deleteButton.setOnClickListener {
                    deletePresetFunction(listItem.eqPreset)
                }
            } else {
                deleteButton.visibility = View.GONE
            }
        }
    }
}
