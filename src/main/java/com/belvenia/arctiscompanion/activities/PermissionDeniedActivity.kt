/*
 * Inflates the permission-denied layout and wires three controls: the settings button, and the
 * header's back and settings buttons. The back button is hidden by default and is shown here. The
 * screen has no way of granting permissions itself. It overrides the base class's
 * onBluetoothInitialized callback, and that override finishes the screen when the callback fires.
 */
package com.belvenia.arctiscompanion.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.databinding.ActivityPermissionDeniedBinding
import com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment.SettingsBottomSheetFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Explains that the app cannot work without the Bluetooth permissions and sends the user to the
 * app's system settings. It closes itself once the permissions are granted and Bluetooth is on.
 */
@AndroidEntryPoint
class PermissionDeniedActivity : Hilt_PermissionDeniedActivity() {

    override val TAG = "PermissionDeniedActivity"

    @Inject
    override lateinit var analyticsService: AnalyticsService

    /**
     * One sheet instance lives as long as the activity, so the isAdded check below can tell
     * whether it is already showing.
     */
    private val settingsBottomSheetFragment = SettingsBottomSheetFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val binding = ActivityPermissionDeniedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.goSettingsButton.setOnClickListener {
            // The "package" URI built from this app's package name opens this app's own details
            // page in system settings.
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
        binding.permissionDeniedLogoHeader.logoHeaderBackButton.visibility = View.VISIBLE
        binding.permissionDeniedLogoHeader.logoHeaderBackButton.setOnClickListener { finish() }
        binding.permissionDeniedLogoHeader.logoHeaderSettingsButton.setOnClickListener {
            if (!settingsBottomSheetFragment.isAdded) {
                // showNow commits synchronously, so isAdded is already true when a quick second
                // tap arrives, and that tap does nothing.
                settingsBottomSheetFragment.showNow(supportFragmentManager, "SettingsBottomSheetFragment")
            }
        }
    }

    override fun onBluetoothInitialized() {
        finish()
    }
}
