/*
 * Hosts the Compose device configuration screen and turns its callbacks into activity actions:
 * finishing, opening the settings sheet or an EQ preset sheet, and starting the app review modal.
 * The view model supplies the UI state, and it receives the volume limiter result and pause
 * events. The volume limiter check runs once, at the end of onCreate, against the state at that
 * moment.
 */
package com.belvenia.arctiscompanion.activities

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.fragments.cards.equalizerfragment.EQPresetFragment
import com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment.SettingsBottomSheetFragment
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.appReview.AppReviewService
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

// This Activity is to show NOVA 7 related config options to users
@AndroidEntryPoint
class Nova7Activity : Hilt_Nova7Activity() {

    @Inject
    override lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var appConfigService: AppConfigService
    @Inject
    lateinit var appReviewService: AppReviewService

    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration
     * changes.
     */
    private val viewModel: Nova7ActivityViewModel by viewModels()

    // Keep track of currently presented sheets, so we don't try to present multiple ones
    private var currentlyShownEqPresetFragment: EQPresetFragment? = null
    /**
     * One instance is reused for every settings request, so the isAdded check below can stop it
     * being added twice.
     */
    private val settingsBottomSheetFragment = SettingsBottomSheetFragment()

    // Shows the volume limiter modal when the UI state asks for it and forwards its result to the view model
    private fun showEUVolumeLimiterWarningIfNeeded() {
        // This reads a snapshot of the state, and it is only checked from onCreate.
        val shouldShowVolumeLimiterWarning = viewModel.observeUIState.value.showVolumeLimiter
        if (shouldShowVolumeLimiterWarning) {
            // registerForActivityResult must run before the activity reaches STARTED, which holds
            // here because this is called from onCreate.
            val result = registerForActivityResult(VolumeLimiterModalActivity.ResultContract()) {
                viewModel.handleVolumeLimiterWarningResult(it)
            }
            result.launch(VolumeLimiterModalActivity.createIntent(this@Nova7Activity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prevent the default back button behavior.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            // The callback is enabled with an empty body, so back presses are swallowed and the
            // screen only closes through onDismissDeviceConfigScreen.
            override fun handleOnBackPressed() {
            }
        })
        setContent {
            nova7DeviceConfigScreen(
                viewModel = viewModel,
                onDismissDeviceConfigScreen = {
                    finish()
                },
                onNavigateToSettingsScreen = {
                    if (!settingsBottomSheetFragment.isAdded) {
                        // showNow commits synchronously, so isAdded is already true if a second
                        // tap arrives.
                        settingsBottomSheetFragment.showNow(supportFragmentManager, "SettingsBottomSheetFragment")
                    }
                },
                onNavigateToEQPresetListScreen = {
                    if(currentlyShownEqPresetFragment == null || !currentlyShownEqPresetFragment!!.isVisible) {
                        // A new sheet is created only when none exists yet or the previous one is
                        // no longer visible.
                        currentlyShownEqPresetFragment = EQPresetFragment.newInstance(it).apply {
                            show(supportFragmentManager, "EQPresetFragment")
                        }
                    }
                },
                onTriggerAppReviewFlow = {
                    onTriggerAppReviewFlow()
                }
            )
        }
        showEUVolumeLimiterWarningIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onBluetoothInitialized() {
        // Both Bluetooth readiness callbacks lead to the same onBluetoothEnabled handling.
        onBluetoothEnabled()
    }

    override fun onBluetoothRequestSuccess() {
        onBluetoothEnabled()
    }

    private fun onTriggerAppReviewFlow() {
        appReviewService.showAppReviewModal(this@Nova7Activity)
    }
}
