/*
 * Shows a full-screen list of equalizer presets for one peripheral, passed in through the fragment
 * arguments, with a search box, filter tabs and swipeable rows. User input goes one way, into the
 * activity-scoped view model: search text, tab choice, preset taps, deletes, favorites and the
 * peripheral. The view model's UI state comes back the other way and is collected while the
 * fragment is started. That state drives the adapter's list, the empty-custom view, the tab counts
 * and the selected tab. newInstance must set the arguments before onViewCreated reads them. The
 * keyboard listener must exist before the adapter and touch listeners that use it.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.databinding.EqualizerPresetsMenuLayoutBinding
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.extensions.setGone
import com.belvenia.arctiscompanion.fragments.handlers.DismissKeyboardListener
import com.belvenia.arctiscompanion.fragments.handlers.attachSwipeGestureListener
import com.belvenia.arctiscompanion.fragments.handlers.resetSwipeGestureStateToAllowPartialSwipe
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.EQPresetFragmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Create this fragment from [EQPresetFragment.newInstance] to ensure proper setup
 */

@AndroidEntryPoint
class EQPresetFragment: Hilt_EQPresetFragment() {

    /**
     * Scoped to the host activity, so the instance outlives this fragment's removal and is shared
     * with anything else in the activity asking for the same type.
     */
    private val viewModel by activityViewModels<EQPresetFragmentViewModel>()

    /**
     * Set in onCreateView, and onViewCreated stops early when it is still null.
     */
    private var binding: EqualizerPresetsMenuLayoutBinding? = null

    private var eqPresetAdapter: EQPresetAdapter? = null
    /**
     * Stays null until the swipe listener is attached further down in onViewCreated.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Assigned at the start of onViewCreated, and every touch listener and the adapter read it, so
     * nothing may use it before that point.
     */
    private lateinit var dismissKeyboardListener: DismissKeyboardListener

    /**
     * Opened only by the learn-more button shown in the empty custom-preset view.
     */
    private val learnMoreEQUrl = "https://help.vendor.example/articles/create-custom-equalizer-preset"

    @Inject
    lateinit var loggingService: LoggingService

    companion object {
        /**
         * The same key is written by newInstance and read by getEqPresetPeripheral.
         */
        const val KEY_EQPRESETPERIPHERAL = "eqPresetPeripheral"
        const val TAG = "EQPresetFragment"

        /**
         * Creates a new instance of EQPresetFragment with the required arguments bundled.
         * [eqPresetPeripheral] The EQPresetPeripheral object
         */
        fun newInstance(eqPresetPeripheral: EQPresetPeripheral): EQPresetFragment {

            // Keeping the peripheral in the arguments bundle lets the system restore it when it
            // recreates the fragment.
            return EQPresetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_EQPRESETPERIPHERAL, eqPresetPeripheral)
                }
            }
        }
    }

    /**
     * Either branch throws instead of returning null when the arguments or the entry are missing.
     * API 33 and later use the typed getSerializable overload.
     */
    private fun getEqPresetPeripheral(): EQPresetPeripheral {
        return arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_EQPRESETPERIPHERAL, EQPresetPeripheral::class.java)!!
            }
            else {
                @Suppress("DEPRECATION")
                it.getSerializable(KEY_EQPRESETPERIPHERAL) as EQPresetPeripheral
            }
        }!!
    }

    /**
     * The dialog window exists by onStart, so it is stretched to full screen with a transparent
     * background and slide animations. When there is no dialog, this is skipped.
     */
    override fun onStart() {
        super.onStart()

        if (dialog != null) {
            requireDialog().window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            requireDialog().window!!.setBackgroundDrawableResource(android.R.color.transparent)
            requireDialog().window!!.setWindowAnimations(R.style.HorizontalSlideAnimations)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The value from super is discarded, and the binding's root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = EqualizerPresetsMenuLayoutBinding.inflate(inflater, null /*root*/, false /*attachToRoot*/)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This local copy is non-null, so the lambdas below capture it rather than the mutable
        // property.
        val binding = binding ?: return

        // Created before everything else here because the wrapper, the recycler view and the
        // adapter all forward touches to it.
        dismissKeyboardListener = object : DismissKeyboardListener(
            requireContext(),
            binding.deviceEqPresetsSearchView
        ){}

        binding.deviceEqPresetsSearchViewWrapper.setOnTouchListener { v, event ->
            dismissKeyboardListener.onTouch(v, event)
        }

        binding.deviceEqPresetsBackButton.setOnClickListener {
            // The null-safe chain makes the tap do nothing once the fragment is detached from its
            // activity.
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()

        }

        binding.deviceEqPresetsNoCustomEqLearnMoreButton.setOnClickListener {
            openLearnMoreURL()
        }

        binding.deviceEqPresetsSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.searchEQPresets(query)
                // Both submits and every text change reach the view model, so the results follow
                // each keystroke. Returning false leaves the default submit handling to
                // SearchView.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.searchEQPresets(newText)
                return false
            }
        })

        binding.deviceEqPresetsTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                if (tab == null) return

                // This also fires when the state collector selects a tab, so the position is
                // reported back to the view model.
                viewModel.userSelectedTabView(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // nothing to do
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // nothing to do
            }

        })

//        Set up adapter

        eqPresetAdapter = EQPresetAdapter(
            requireContext(),
            viewModel::setEqPreset,
            dismissKeyboardListener,
            viewModel::deletePreset,
            viewModel::favoritePreset,
            {
                // The adapter is built before the swipe listener is attached at 181, so this
                // callback can run while itemTouchHelper is still null.
                if (itemTouchHelper != null) {
                    binding.eqPresetsRecyclerView.resetSwipeGestureStateToAllowPartialSwipe(itemTouchHelper!!)
                }
            }
        )

        // RecyclerView rejects changes to stable ids once an adapter has observers, so this must
        // run before the adapter is attached below.
        eqPresetAdapter!!.setHasStableIds(true)

        binding.eqPresetsRecyclerView.let {
            it.layoutManager = LinearLayoutManager(context)

            it.adapter = eqPresetAdapter

            itemTouchHelper = it.attachSwipeGestureListener<EQPresetAdapter.ViewHolder>()

            // Touches on the list also pass through the keyboard listener.
            it.setOnTouchListener { v, event ->
                dismissKeyboardListener.onTouch(v, event)
            }
        }

        // Runs after the list is wired up and before state collection starts, so the first emitted
        // state has a view to fill.
        viewModel.setup(getEqPresetPeripheral())

        lifecycleScope.launch(Dispatchers.Main) {
            // Collection stops at STOPPED and restarts at STARTED, so the screen redraws from the
            // current state each time it becomes visible again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeUIState.collect {
//                    Update recycler view
                    eqPresetAdapter?.eqPresetListUpdate(
                        it.listItems,
                        it.searchQuery != null
                    )

                    with(binding) {
//                        Hide show no custom screen
                        if (it.shouldShowEmptyViewForCustomPresets) {
                            // For example, a state with shouldShowEmptyViewForCustomPresets true
                            // hides the list and shows the learn-more panel instead.
                            deviceEqPresetsRecyclerWrapper.setGone(true)
                            deviceEqPresetsNoCustomEqWrapper.visibility = View.VISIBLE
                        } else {
                            deviceEqPresetsRecyclerWrapper.visibility = View.VISIBLE
                            deviceEqPresetsNoCustomEqWrapper.setGone(true)
                        }

//                        Number of presets under each tab
                        with(deviceEqPresetsTabLayout) {
                            // Tabs 0, 1 and 2 are taken as All, Custom and Sonar. If a position
                            // has no tab, the safe call skips it.
                            getTabAt(0)?.text = getString(R.string.general_filter_all, it.numberOfAllPresets)
                            getTabAt(1)?.text = getString(R.string.general_filter_custom, it.numberOfCustomPresets)
                            getTabAt(2)?.text = getString(R.string.general_filter_sonar, it.numberOfSonarPresets)

//                            Select tab based on state
                            getTabAt(it.selectedTabViewIndex)?.select()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog  {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dim of zero leaves whatever is behind the dialog undarkened.
        dialog.window?.setDimAmount(0f)

        return dialog
    }

    private fun openLearnMoreURL() {
        // Hands the fixed help link to whichever app handles ACTION_VIEW for that URI.
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(learnMoreEQUrl))
        )
    }

}
