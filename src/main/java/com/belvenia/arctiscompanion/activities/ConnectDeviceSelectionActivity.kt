/*
 * Shows the devices the provider reports as supported in a vertical list, ordered by display
 * priority, and opens the pairing tutorial for whichever row is tapped. onCreate sets the layout
 * and header title, builds the list and its adapter, then wires the settings button to a bottom
 * sheet and the help link to a configured web page. Hilt fills the injected services during
 * super.onCreate, so this class reads the provider and the config service only after that call.
 */
package com.belvenia.arctiscompanion.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.device_registration.SupportedDevice
import com.belvenia.arctiscompanion.device_registration.SupportedDevicesProvider
import com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment.SettingsBottomSheetFragment
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.util.log.LoggingService

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ConnectDeviceSelectionActivity : Hilt_ConnectDeviceSelectionActivity() {

    private lateinit var settingsBottomSheetFragment: SettingsBottomSheetFragment

    override val TAG = "ConnectDeviceSelectionActivity"

    /**
     * Refers to the activity itself and is the Context handed to
     * PairingTutorialActivity.createIntent in the row callback.
     */
    private val activity = this

    @Inject
    override lateinit var loggingService: LoggingService

    @Inject
    lateinit var supportedDevicesProvider: SupportedDevicesProvider

    @Inject
    override lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var appConfigService: AppConfigService

    /**
     * Returns a new list sorted by ascending displayPriority. sortedBy is stable, so priorities 2,
     * 1, 2 come out as 1, 2, 2, with the two 2s kept in provider order. An empty provider list
     * gives an empty menu.
     */
    private fun getListOfDevicesToDisplay() : List<SupportedDevice> {
        return supportedDevicesProvider.getSupportedDevices().sortedBy{ it.selectDeviceSelectionScreenData.displayPriority }
    }

    override fun onBluetoothInitialized() {
    }

    override fun onBluetoothRequestSuccess() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.connect_device_selection_layout)
        findViewById<TextView>(com.belvenia.arctiscompanion.ui.R.id.header_title_text).text = getString(R.string.connection_connectToDevice)
        var devicesList = getListOfDevicesToDisplay()

        //Populates the recycler menu
        val adapter = ConnectDeviceSelectionAdapter(devicesList) { selectedDevice ->
            // Handle the selection and navigate to the PairingTutorialActivity
            startActivity(PairingTutorialActivity.createIntent(activity, selectedDevice.pairingTutorialScreenData))
        }
        // If the layout has no view with this id, the safe calls leave the list without a layout
        // manager or adapter instead of throwing.
        val recycler = findViewById<RecyclerView>(R.id.connect_device_selection_devices_list)
        recycler?.layoutManager = LinearLayoutManager(this.baseContext)
        recycler?.adapter = adapter

        setupSettingsIconHandlers()
        setupHelpHandler()
    }

    private fun setupSettingsIconHandlers() {
        // A fresh fragment is built each time onCreate runs, and the click listener below always
        // shows this same instance.
        settingsBottomSheetFragment = SettingsBottomSheetFragment()
        findViewById<ImageButton>(com.belvenia.arctiscompanion.ui.R.id.header_title_settings_button).setOnClickListener {
            // The fragment is created once per onCreate, so repeated taps would reach the same
            // instance; showNow() attaches it at once, and the isAdded check skips it while attached.
            if (!settingsBottomSheetFragment.isAdded) {
                settingsBottomSheetFragment.showNow(supportFragmentManager, "SettingsBottomSheetFragment")
            }
        }
    }

    private fun setupHelpHandler() {
        findViewById<TextView>(R.id.getHelpLink).setOnClickListener {
            // Opens the configured supported-devices address in whichever app handles a VIEW
            // intent for that URI.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appConfigService.supportedDevicesUrl)))
        }
    }
}
