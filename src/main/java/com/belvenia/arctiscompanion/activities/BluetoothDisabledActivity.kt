/*
 * Full-screen activity that stays up while Bluetooth is off and closes itself once it is on. Its
 * button launches the system enable request and finishes the activity when the user accepts, and
 * onResume also finishes it if Bluetooth was turned on elsewhere. Back presses are consumed and do
 * nothing. The header button opens a settings bottom sheet.
 */
package com.belvenia.arctiscompanion.activities

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment.SettingsBottomSheetFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BluetoothDisabledActivity : Hilt_BluetoothDisabledActivity(), IMainActivity {

    override val TAG = "BluetoothDisabledActivity"
    @Inject
    override lateinit var analyticsService: AnalyticsService

    private lateinit var settingsBottomSheetFragment: SettingsBottomSheetFragment

    @SuppressLint("MissingSuperCall")
    public override fun onBluetoothRequestSuccess() {
    }

    @SuppressLint("MissingSuperCall")
    public override fun onBluetoothInitialized() {
    }

    @SuppressLint("MissingSuperCall")
    public override fun openBluetoothDisabledActivity() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bluetooth_disabled)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // just stay, and don't do anything
            }
        })

        // Registered inside onCreate, before the activity starts, as the result API requires. A
        // refused request leaves this screen open so the user can press the button again.
        val requestLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                finish()
            }
        }

        // One intent is built here and reused for every click.
        val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        findViewById<Button>(R.id.enableBluetoothButton).setOnClickListener {
            requestLauncher.launch(enableBluetoothIntent)
        }

        setupSettingsIconHandlers()
    }

    override fun onResume() {
        super.onResume()
        // Covers Bluetooth being switched on outside this screen, for example from system
        // settings, while the activity was paused.
        if (bluetoothEnabled) {
            finish()
        }
    }

    /**
     * The body is empty and super is not called, so no inherited focus handling runs for this
     * screen.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // intentionally does nothing
    }

    /**
     * Settings
     */

    private fun setupSettingsIconHandlers() {
        // A single instance is created in each onCreate and reused for every click, which is why
        // the isAdded check below is needed.
        settingsBottomSheetFragment = SettingsBottomSheetFragment()

        findViewById<ImageButton>(R.id.logo_header_settings_button).setOnClickListener {
            // Prevents showing the single reused fragment instance again while it is already
            // added.
            if (!settingsBottomSheetFragment.isAdded) {
                settingsBottomSheetFragment.showNow(
                    supportFragmentManager,
                    "SettingsBottomSheetFragment"
                )
            }
        }
    }
}
