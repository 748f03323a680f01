/*
 * A full-screen dialog fragment, with no dimming, that lets the user bind button gestures to
 * actions for one of two device groups. newInstance packs labels, images, gesture items and
 * actions into arguments, and onCreateView unpacks them. onCreateView then needs the hosting
 * DeviceActivity's service to be a ButtonControlsService; if it is not, the dialog dismisses
 * itself. One RecyclerView alternates between a gesture list (ButtonControlsAdapter) and an action
 * list for the chosen gesture (ButtonControlsActionAdapter), and the back button and header are
 * rewired on each switch. Both adapters share currentDeviceButtonControls, which is refilled from
 * the view model's ButtonBindingUIState while the fragment is started.
 */
package com.belvenia.arctiscompanion.fragments.settings.buttonControlsFragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.DeviceActivity
import com.belvenia.arctiscompanion.models.device.ButtonControl
import com.belvenia.arctiscompanion.models.device.ButtonControlAction
import com.belvenia.arctiscompanion.models.device.ButtonControlDeviceGroup
import com.belvenia.arctiscompanion.models.device.ButtonControlGesture
import com.belvenia.arctiscompanion.models.device.ButtonControlItem
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ButtonControlsService
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.ButtonBindingUIState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ButtonControlsFragment : Hilt_ButtonControlsFragment() {
    @Inject
    lateinit var loggingService: LoggingService

    /**
     * Resolved from the hosting activity in onCreateView. It stays null when that service does not
     * implement ButtonControlsService, and createActionAdapter asserts it is non-null.
     */
    private var buttonControlsService: ButtonControlsService? = null
    /**
     * The group that new action adapters are built for. triggerDeviceGroupChange updates it, so an
     * action list opened after a switch targets the selected group.
     */
    private var currentButtonControlDeviceGroup = ButtonControlDeviceGroup.FIRST_DEVICE
    /**
     * Assigned only after the service check passes. onDetach uses isInitialized to tell whether
     * any setup happened.
     */
    private lateinit var fragmentManager: FragmentManager

    /**
     * Both adapters hold this same list by reference. It is therefore cleared and refilled in
     * place rather than replaced, so notifyDataSetChanged shows the new content.
     */
    val currentDeviceButtonControls = arrayListOf<ButtonControl>()
    var buttonControlsAdapter: ButtonControlsAdapter? = null

    /**
     * Created only when a gesture row is chosen, so it stays null until then.
     */
    var actionBindingAdapter: ButtonControlsActionAdapter? = null

    companion object {
        const val TAG = "ButtonControlsFragment"

        /**
         * These argument keys must match the reads in onCreateView. The label and image ints are
         * resource ids, passed later to getString and setImageResource.
         */
        fun newInstance(
            firstDeviceGroupLabel: Int,
            firstDeviceImage: Int,
            secondDeviceGroupLabel: Int,
            secondDeviceImage: Int,
            buttonControlItems: ArrayList<ButtonControlItem>,
            actions: ArrayList<ButtonControlAction>
        ): ButtonControlsFragment {
            val fragment = ButtonControlsFragment()
            val args = Bundle()
            args.putInt("first_device_label", firstDeviceGroupLabel)
            args.putInt("first_device_image", firstDeviceImage)
            args.putInt("second_device_label", secondDeviceGroupLabel)
            args.putInt("second_device_image", secondDeviceImage)
            args.putParcelableArrayList("button_bindings", buttonControlItems)
            args.putParcelableArrayList("actions", actions)

            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // The null check skips the window calls when the fragment runs without a dialog.
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // The window fills the screen and gets a transparent background, so the layout's own
            // background shows, plus a horizontal slide animation.
            requireDialog().window!!.setLayout(width, height)
            requireDialog().window!!.setBackgroundDrawableResource(android.R.color.transparent)
            requireDialog().window!!.setWindowAnimations(R.style.HorizontalSlideAnimations)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.settings_device_button_controls_layout, container, false)
        // Cleared so that createButtonAdapter builds a fresh gesture adapter for this view. The
        // adapter's callback captures the view it was created with.
        buttonControlsAdapter = null
        actionBindingAdapter = null

        // Without arguments, the bare layout is returned with no listeners or adapters.
        val localArguments = arguments ?: return view
        val firstDeviceLabel = localArguments.getInt("first_device_label")
        val firstDeviceImage = localArguments.getInt("first_device_image")
        val secondDeviceLabel = localArguments.getInt("second_device_label")
        val secondDeviceImage = localArguments.getInt("second_device_image")
        // API 33 added the typed getParcelableArrayList, and older levels use the untyped one. A
        // missing key yields an empty list.
        val buttonBindings = (if (Build.VERSION.SDK_INT >= 33) localArguments.getParcelableArrayList("button_bindings", ButtonControlItem::class.java) else localArguments.getParcelableArrayList<ButtonControlItem>("button_bindings")) ?: arrayListOf()
        val actions = (if (Build.VERSION.SDK_INT >= 33) localArguments.getParcelableArrayList("actions", ButtonControlAction::class.java) else localArguments.getParcelableArrayList<ButtonControlAction>("actions")) ?: arrayListOf()

        // The safe casts give null when there is no activity, when the activity is not a
        // DeviceActivity, or when its service lacks the interface.
        buttonControlsService = (activity as? DeviceActivity)?.mService as? ButtonControlsService
        if (buttonControlsService == null) {
            loggingService.error(TAG, "The button controls fragment doesn't have access to the button binding service")
            this.dismiss()
            return view
        } else {
            fragmentManager = activity?.supportFragmentManager!!
            // The gesture list opens on FIRST_DEVICE. distinct drops items that are equal, so two
            // equal entries show as one row.
            val buttonBindingsForDeviceGroup = buttonBindings.filter { it.deviceGroup == ButtonControlDeviceGroup.FIRST_DEVICE }.distinct()
            createButtonAdapter(view, buttonBindingsForDeviceGroup, actions)
            val deviceGroupTextView = view.findViewById<TextView>(R.id.button_control_device_group_label) // will default to displaying first group
            deviceGroupTextView.text = getString(firstDeviceLabel)
            val firstDeviceImageView = view.findViewById<ImageView>(R.id.button_control_device_one_image)
            firstDeviceImageView.setImageResource(firstDeviceImage)
            val secondDeviceImageView = view.findViewById<ImageView>(R.id.button_control_device_two_image)
            secondDeviceImageView.setImageResource(secondDeviceImage)

            // Both listeners pass the full, unfiltered bindings, because triggerDeviceGroupChange
            // does the per-group filtering.
            firstDeviceImageView.setOnClickListener {
                triggerDeviceGroupChange(firstDeviceImageView, secondDeviceImageView, deviceGroupTextView, ButtonControlDeviceGroup.FIRST_DEVICE, buttonBindings, firstDeviceLabel)
            }
            secondDeviceImageView.setOnClickListener {
                triggerDeviceGroupChange(firstDeviceImageView, secondDeviceImageView, deviceGroupTextView, ButtonControlDeviceGroup.SECOND_DEVICE, buttonBindings, secondDeviceLabel)
            }
            // Wire up the activity's view model with the service's live data.
            val activity = (activity as DeviceActivity)
            val viewModel = activity.viewModel
            // The view model is fed the service's live data before its uiState is collected below.
            viewModel.initLiveData(activity.mService.liveData)
            lifecycleScope.launch {
                // Collection restarts each time the fragment reaches STARTED and is cancelled when
                // it drops below that state.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // States that are not ButtonBindingUIState are ignored. The list comparison
                    // skips work when an emitted list equals the current one, so the same controls
                    // arriving twice trigger no refresh.
                    viewModel.uiState.collect {
                        (it as? ButtonBindingUIState)?.let { buttonBindingsUIState ->
                            if (currentDeviceButtonControls != buttonBindingsUIState.mButtonControls) {
                                currentDeviceButtonControls.clear()
                                currentDeviceButtonControls.addAll(buttonBindingsUIState.mButtonControls)
                                // Both adapters are notified because either one may be attached to
                                // the RecyclerView at this moment.
                                buttonControlsAdapter?.notifyDataSetChanged()
                                actionBindingAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dim amount of zero removes the darkening behind the dialog.
        dialog.window?.setDimAmount(0f)
        return dialog
    }

    /**
     * The gesture-list back button makes the settings bottom sheet visible again before
     * dismissing. A bottom sheet that is still hidden here means the dialog closed some other way,
     * so the sheet is removed.
     */
    override fun onDetach() {
        super.onDetach()

        // Nothing was set up when the view creation bailed out early
        if (!::fragmentManager.isInitialized) return

        // Remove the settings bottom sheet if it was left hidden.
        val bottomSheetFragment = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")
        if (bottomSheetFragment != null) {
            val bottomSheetView = bottomSheetFragment.view
            if (bottomSheetView != null) {
                if (bottomSheetView.visibility != View.VISIBLE) {
                    // Allowing state loss lets the removal go through even if detach happens after
                    // the activity saved its state.
                    fragmentManager.beginTransaction().remove(bottomSheetFragment).commitAllowingStateLoss()
                }
            }
        }
    }

    // The button adapter is kept in an instance variable so returning from the action list reuses it.
    private fun createButtonAdapter(view: View, buttonBindingsForDeviceGroup: List<ButtonControlItem>, actions: List<ButtonControlAction>) {
        // Looked up once each time the gesture list is built, and captured by the back listener
        // below.
        val mainBottomSheet = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")
        val tempBackButton = view.findViewById<ImageButton>(R.id.button_controls_back_button)
        // In the gesture list, back restores the bottom sheet and closes the dialog. onDetach then
        // finds the sheet visible and leaves it in place.
        tempBackButton.setOnClickListener {
            if (mainBottomSheet != null) {
                val bottomSheetView = mainBottomSheet.view
                if (bottomSheetView != null) {
                    bottomSheetView.visibility = View.VISIBLE
                }
            }
            dismiss()
        }
        val tempHeaderLabel = view.findViewById<TextView>(R.id.button_controls_menu_label)
        tempHeaderLabel.text = getString(R.string.deviceSettings_buttonMapping)

        // This local function captures the view, the bindings and the actions, so the adapter's
        // row callback only has to supply the gesture.
        fun createActionBindingAdapter(gesture: ButtonControlGesture) {
            createActionAdapter(view, buttonBindingsForDeviceGroup, gesture, actions)
        }

        // Built only once per view. Coming back from an action list reattaches this same instance
        // with its current group filter.
        if (buttonControlsAdapter == null) {
            buttonControlsAdapter = ButtonControlsAdapter(requireContext(), buttonBindingsForDeviceGroup, currentDeviceButtonControls, ::createActionBindingAdapter)
        }
        val bindingRecyclerView = view.findViewById<RecyclerView>(R.id.button_control_binding_recycler_view)
        bindingRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@ButtonControlsFragment.context)
        }
        bindingRecyclerView?.adapter = buttonControlsAdapter
    }

    private fun createActionAdapter(view: View, buttonBindingsForDeviceGroup: List<ButtonControlItem>, gesture: ButtonControlGesture, actions: List<ButtonControlAction>) {
        val backButton = view.findViewById<ImageButton>(R.id.button_controls_back_button)
        val bindingRecyclerView = view.findViewById<RecyclerView>(R.id.button_control_binding_recycler_view)
        // In the action list, back rebuilds the gesture screen through createButtonAdapter. That
        // also resets this button to dismiss the dialog and restores the header text.
        backButton.setOnClickListener {
            createButtonAdapter(view, buttonBindingsForDeviceGroup, actions)
        }
        val tempHeaderLabel = view.findViewById<TextView>(R.id.button_controls_menu_label)
        tempHeaderLabel.text = getString(ButtonControlGesture.uiResourceStringFromGesture(gesture))
        // A new action adapter is built each time a gesture is opened. It uses a copy of the
        // actions and the group that is selected at this moment.
        actionBindingAdapter = ButtonControlsActionAdapter(requireContext(), currentButtonControlDeviceGroup, gesture, ArrayList(actions), buttonControlsService!!, currentDeviceButtonControls)
        bindingRecyclerView?.adapter = actionBindingAdapter
    }

    /**
     * The selected group's image is shown at full scale and opacity, and the other image is shrunk
     * and faded to 0.6.
     */
    private fun triggerDeviceGroupChange(firstDeviceImageView: ImageView, secondDeviceImageView: ImageView, deviceGroupTextView: TextView, groupToScaleUp: ButtonControlDeviceGroup, buttonBindings: List<ButtonControlItem>, deviceGroupLabel: Int) {
        when (groupToScaleUp) {
            ButtonControlDeviceGroup.FIRST_DEVICE -> {
                firstDeviceImageView.scaleX = 1.0f
                firstDeviceImageView.scaleY = 1.0f
                firstDeviceImageView.alpha = 1.0f
                secondDeviceImageView.scaleX = 0.6f
                secondDeviceImageView.scaleY = 0.6f
                secondDeviceImageView.alpha = 0.6f
            }
            ButtonControlDeviceGroup.SECOND_DEVICE -> {
                firstDeviceImageView.scaleX = 0.6f
                firstDeviceImageView.scaleY = 0.6f
                firstDeviceImageView.alpha = 0.6f
                secondDeviceImageView.scaleX = 1.0f
                secondDeviceImageView.scaleY = 1.0f
                secondDeviceImageView.alpha = 1.0f
            }
        }
        // For example, choosing SECOND_DEVICE filters the full list down to that group's distinct
        // items and swaps them into the existing gesture adapter.
        buttonControlsAdapter?.updateButtonBindings(buttonBindings.filter { it.deviceGroup == groupToScaleUp }.distinct())
        currentButtonControlDeviceGroup = groupToScaleUp
        // Keeps an open action list in step with the new group. This does nothing if no action
        // list has been opened yet.
        actionBindingAdapter?.updateCurrentButtonBindingDeviceGroup(groupToScaleUp)
        deviceGroupTextView.text = getString(deviceGroupLabel)
    }
}
