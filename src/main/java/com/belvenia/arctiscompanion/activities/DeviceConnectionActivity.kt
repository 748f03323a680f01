/*
 * Runs the device connection screen: it draws every view from the view model's UI state, passes
 * button taps and lifecycle calls to the view model, and carries out its navigation events.
 * Bluetooth work goes through a bound service. onBluetoothInitialized binds and starts that
 * service, and the connection callback then hands its reference to this activity and tells the
 * view model. onDestroy unbinds and stops the service only if a bind was requested, so binding and
 * teardown depend on shared nullable fields.
 */
package com.belvenia.arctiscompanion.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.databinding.ActivityDeviceConnectionBinding
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment.SettingsBottomSheetFragment
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothDeviceManagerService
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothDeviceManagerServiceBinder
import com.belvenia.arctiscompanion.viewmodels.DeviceConnectionActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class DeviceConnectionActivity : Hilt_DeviceConnectionActivity() {
    @Inject
    override lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var appConfigService: AppConfigService

    @Inject
    lateinit var connectedDeviceManagerService: ConnectedDeviceManagerService

    /**
     * Set in onCreate before any listener or collector is attached. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDeviceConnectionBinding

    /**
     * Stays null until onServiceConnected runs. The null check in onBluetoothInitialized uses it
     * to decide whether to bind.
     */
    private var bluetoothDeviceManagerService: BluetoothDeviceManagerService? = null
    /**
     * Non-null only after bindService has been requested. onDestroy relies on that to skip
     * unbinding when nothing was bound.
     */
    private var bluetoothDeviceManagerServiceIntent: Intent? = null

    /**
     * A single instance is reused for the life of the activity, which is why the click handler
     * checks isAdded before showing it.
     */
    private lateinit var settingsBottomSheetFragment: SettingsBottomSheetFragment
    val viewModel: DeviceConnectionActivityViewModel by viewModels()

    /**
     * Activity result launchers must be registered before the activity is STARTED, which is why
     * this is a property initializer. The result is ignored; the callback only tells the view
     * model the config screen closed.
     */
    val deviceConfigLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onDeviceConfigScreenDismissed()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the window is already edge to edge when the content view
        // is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityDeviceConnectionBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        settingsBottomSheetFragment = SettingsBottomSheetFragment()

        binding.deviceConnectionLogoHeader.logoHeaderSettingsButton.setOnClickListener {
            // Showing a fragment that is already added fails. A second tap while the sheet is open
            // therefore does nothing and is not reported to the view model.
            if (!settingsBottomSheetFragment.isAdded) {
                viewModel.onSettingsScreenShown()
                settingsBottomSheetFragment.showNow(
                    supportFragmentManager,
                    "SettingsBottomSheetFragment",
                )
            }
        }

        binding.connectionContactUsButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appConfigService.getContactUsUrl()))
            startActivity(intent)
        }

        binding.connectionCancelText.setOnClickListener {
            viewModel.onCancelButtonClicked()
        }

        binding.connectionScanButton.setOnClickListener {
            viewModel.onScanForDevicesButtonClicked()
        }

        // Built once and reused on every tap, since it carries no extras.
        val pairingGuidesIntent = Intent(this, ConnectDeviceSelectionActivity::class.java)
        binding.connectionPairingGuidesButton.setOnClickListener {
            startActivity(pairingGuidesIntent)
        }

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvent.collect { event ->
                    when (event) {
                        is DeviceConnectionActivityViewModel.UIEvent.NavigateBluetoothPermissionDeniedScreen -> openDeniedActivity()
                        is DeviceConnectionActivityViewModel.UIEvent.NavigateToDeviceConfigScreen -> deviceConfigLauncher.launch(event.intent)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission rewrites every bound view, so no view keeps state from an earlier
                // emission, apart from the image.
                viewModel.uiState.collect { uiState ->
                    // Update UI elements from uiState
                    binding.statusImage.apply {
                        // A null imageRes leaves whatever image is already shown in place.
                        uiState.statusImage.imageRes?.let { setImageResource(it) }
                        contentDescription = getString(uiState.statusImageContentDescriptionRes)
                    }

                    binding.progressBar.visibility = if (uiState.shouldShowProgressBar) View.VISIBLE else View.GONE

                    binding.tvConnectionTitle.text = uiState.connectionTitleText
                    binding.connectionText.text = uiState.connectionText

                    binding.connectionHelpText.apply {
                        text = uiState.connectionHelpText
                        visibility = if (uiState.shouldShowHelpText) View.VISIBLE else View.GONE
                    }

                    binding.connectionHelpLink.apply {
                        visibility = if (uiState.shouldShowHelpLink) View.VISIBLE else View.GONE
                        text = uiState.helpLinkText
                        // The listener is replaced on each emission, so a tap opens the
                        // helpLinkUrl from the latest state.
                        setOnClickListener {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uiState.helpLinkUrl))
                            startActivity(intent)
                        }
                    }

                    binding.connectionCancelText.visibility = if (uiState.shouldShowCancelButton) View.VISIBLE else View.GONE

                    binding.connectionScanButton.apply {
                        text = uiState.scanButtonText
                        visibility = if (uiState.shouldShowScanButton) View.VISIBLE else View.GONE
                    }

                    binding.connectionPairingGuidesButton.visibility = if (uiState.shouldShowPairingGuidesButton) View.VISIBLE else View.GONE
                    binding.connectionContactUsButton.visibility = if (uiState.shouldShowContactUsButton) View.VISIBLE else View.GONE
                    binding.connectionUpdateFirmwareButton.apply {
                        visibility = if (uiState.shouldShowFirmwareUpdateButton) View.VISIBLE else View.GONE
                        // The listener is reattached on each emission even though its URL comes
                        // from appConfigService, not from uiState.
                        setOnClickListener {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appConfigService.firmwareUpdateLearnMoreUrl))
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the current Bluetooth and permission flags each time the activity returns to the
        // foreground, so the view model can choose the state to show.
        viewModel.onResume(bluetoothEnabled, permissionsFailure)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()

        // The intent is set only when bindService is called, so this checks that a bind was
        // actually requested.
        if (bluetoothDeviceManagerServiceIntent != null) {
            // A service that was both bound and started stops only after it is unbound and
            // stopped, so both calls are needed to end it.
            unbindService(mServerConn)
            stopService(bluetoothDeviceManagerServiceIntent)
        }
    }

    private val mServerConn: ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(
                className: ComponentName?,
                bluetoothDeviceManagerServiceBinder: IBinder?,
            ) {
                // The cast assumes the service returns a BluetoothDeviceManagerServiceBinder. Any
                // other binder, or null, makes the cast throw.
                bluetoothDeviceManagerService = (bluetoothDeviceManagerServiceBinder as BluetoothDeviceManagerServiceBinder).getService()

                // Only now is the service reference usable, so the view model is told here rather
                // than when binding was requested.
                viewModel.onBluetoothDeviceConnectionBroadcastReceiverConnected()
            }

            override fun onServiceDisconnected(className: ComponentName?) {
                // Clearing the reference lets onBluetoothInitialized bind again.
                bluetoothDeviceManagerService = null
            }
        }

    /**
     * Left empty; a successful Bluetooth request takes no action on this screen.
     */
    override fun onBluetoothRequestSuccess() {
    }

    override fun onBluetoothInitialized() {
        // Bind and start the device manager service only if it is not bound yet
        if (bluetoothDeviceManagerService == null) {
            bluetoothDeviceManagerServiceIntent = Intent(this, BluetoothDeviceManagerService::class.java)
            // BIND_AUTO_CREATE creates the service for the binding. The startService call below
            // also marks it as started, so it stays alive until onDestroy stops it.
            bindService(bluetoothDeviceManagerServiceIntent!!, mServerConn, Context.BIND_AUTO_CREATE)
            startService(bluetoothDeviceManagerServiceIntent)
        }
    }
}
