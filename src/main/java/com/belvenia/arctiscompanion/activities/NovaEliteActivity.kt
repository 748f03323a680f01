/*
 * Hosts the Nova Elite device configuration screen in Compose and maps its navigation callbacks to
 * the settings bottom sheet, an EQ preset dialog, the app review prompt or finish. System back is
 * disabled first, so the screen's dismiss callback is the only way out, and each dialog is guarded
 * against being opened twice. The view model is shared with the screen and is notified when the
 * activity pauses.
 */
package com.belvenia.arctiscompanion.activities

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.fragments.cards.equalizerfragment.EQPresetFragment
import com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment.SettingsBottomSheetFragment
import com.belvenia.arctiscompanion.services.appReview.AppReviewService
import com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The Nova Elite device config activity.
 */
@AndroidEntryPoint
class NovaEliteActivity : Hilt_NovaEliteActivity() {
    @Inject
    override lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var appReviewService: AppReviewService

    private val viewModel: NovaEliteActivityViewModel by viewModels()
    /**
     * One instance per activity, reused for every settings tap; the isAdded check below stops it
     * from being added again while it is already showing.
     */
    private val settingsBottomSheetFragment = SettingsBottomSheetFragment()

    /**
     * The last EQ preset dialog opened, kept so that a repeat tap while it is visible does not
     * stack another dialog on top.
     */
    private var currentlyShownEqPresetFragment: EQPresetFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is enabled and its handler is empty, so the system back gesture does
        // nothing.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disable native back
                }
            })

        setContent {
            NovaEliteDeviceConfigScreen(
                viewModel = viewModel,
                onDismissDeviceConfigScreen = { finish() },
                onNavigateToSettingsScreen = {
                    if (!settingsBottomSheetFragment.isAdded) {
                        settingsBottomSheetFragment.showNow(supportFragmentManager, "SettingsBottomSheetFragment")
                    }
                },
                onNavigateToEQPresetListScreen = { peripheral ->
                    if (currentlyShownEqPresetFragment?.isVisible == true) {
                        return@NovaEliteDeviceConfigScreen
                    }
                    EQPresetFragment.newInstance(peripheral).apply {
                        show(supportFragmentManager, "EQPresetFragment")
                        currentlyShownEqPresetFragment = this
                    }
                },
                onTriggerAppReviewFlow = {
                    onTriggerAppReviewFlow()
                }
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs after super so the view model hears every time the activity leaves the foreground.
        viewModel.onPause()
    }

    /**
     * The initial Bluetooth setup and a granted Bluetooth request both end in the same
     * onBluetoothEnabled handling.
     */
    override fun onBluetoothInitialized() {
        onBluetoothEnabled()
    }

    override fun onBluetoothRequestSuccess() {
        onBluetoothEnabled()
    }

    //region Actions

    private fun onTriggerAppReviewFlow() {
        appReviewService.showAppReviewModal(this@NovaEliteActivity)
    }

    //endregion
}
