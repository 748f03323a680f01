/*
 * Renders the settings screen for one headset from a view-model UI state. It has an audio tab
 * (headset EQ preset, 2.4 GHz or Bluetooth mode, volume limiter) and a microphone tab (mic EQ
 * preset, mic volume, optional sidetone, mute LED brightness). Every user action is forwarded to
 * the view model through a null-safe call, so with no view model the screen only displays.
 * Navigation runs the other way: view-model UI events are collected and turned into the caller's
 * callbacks. The preview supplies a ready state and a null view model.
 */
package com.belvenia.arctiscompanion.activities

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.components.EqualizerWidget
import com.belvenia.arctiscompanion.components.banner.Banner
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.featurenpssurvey.components.NPSSurveyDialog
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.ui.assets.AppTheme
import com.belvenia.arctiscompanion.ui.assets.Font
import com.belvenia.arctiscompanion.ui.assets.ImageResource
import com.belvenia.arctiscompanion.ui.ui_components.Card
import com.belvenia.arctiscompanion.ui.ui_components.DeviceConfigHeader
import com.belvenia.arctiscompanion.ui.ui_components.DeviceStatusWidget
import com.belvenia.arctiscompanion.ui.ui_components.Slider
import com.belvenia.arctiscompanion.ui.ui_components.TabInfo
import com.belvenia.arctiscompanion.ui.ui_components.Tabs
import com.belvenia.arctiscompanion.ui.ui_components.VolumeLimiterWidget
import com.belvenia.arctiscompanion.ui.util.RunOnceLaunchedEffect
import com.belvenia.arctiscompanion.ui.util.edgeToEdge
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel

/**
 * At least one of state and viewModel must be non-null, or the state lookup below throws. A given
 * state takes priority over the view model's flow, while events are still collected from viewModel
 * whenever it is present.
 */
@Composable
fun nova7DeviceConfigScreen(state: Nova7ActivityViewModel.UIState? = null, viewModel: Nova7ActivityViewModel?, onDismissDeviceConfigScreen: () -> Unit,
                            onNavigateToSettingsScreen: () -> Unit = {}, onNavigateToEQPresetListScreen: (EQPresetPeripheral) -> Unit,
                            onTriggerAppReviewFlow: () -> Unit) {
	RunOnceLaunchedEffect {
		// Each event is mapped to exactly one navigation callback. With a null view model the safe
		// calls skip collection, so no navigation is ever triggered.
		viewModel?.uiEvent?.collect { event ->
			when (event) {
				is Nova7ActivityViewModel.UIEvent.DismissDeviceConfigScreen -> {
					onDismissDeviceConfigScreen()
				}

				is Nova7ActivityViewModel.UIEvent.NavigateToEqPresetList -> {
					onNavigateToEQPresetListScreen(event.forEQPresetPeripheral)
				}

				is Nova7ActivityViewModel.UIEvent.NavigateToSettingsScreen -> {
					onNavigateToSettingsScreen()
				}

				is Nova7ActivityViewModel.UIEvent.TriggerAppReviewFlow -> {
					onTriggerAppReviewFlow()
				}
			}
		}
	}

	// collectAsState subscribes to the view model's state flow and recomposes the screen on each
	// new value; this path is only taken when no explicit state was passed.
	val uiState = state ?: viewModel!!.observeUIState.collectAsState().value
	// Until the state holds a device, nothing is drawn. The event collector above is set up before
	// this return, so events are still handled while the screen is empty.
	val device = uiState.device ?: return
	val icon = R.drawable.two_four_ghz
	val icon24GHz = ImageResource(imageRes = icon, contentDescription = stringResource(id = R.string.deviceSetting_audioMode_iconDescription))
	val bluetoothIcon = ImageResource(imageRes = R.drawable.bluetooth, contentDescription = stringResource(id = R.string.deviceSetting_audioMode_iconDescription))
	// Four text-only labels (off, low, medium, high) with no icon ids. The sidetone and mute LED
	// sliders share them. The casts give the list the Pair<String, Int?> type the Slider labels
	// expect.
	val sliderOptions: List<Pair<String, Int?>> = listOf(
		stringResource(id = R.string.general_off) to null as Int?,
		stringResource(id = R.string.general_low) to null as Int?,
		stringResource(id = R.string.general_medium) to null as Int?,
		stringResource(id = R.string.general_high) to null as Int?,
	)

	// Two labels with drawable ids, one for each end of the mic volume slider.
	val volumeSliderOptions: List<Pair<String, Int?>> = listOf(
		stringResource(R.string.general_lowVolume) to R.drawable.volume_low as Int?,
		stringResource(R.string.general_fullVolume) to R.drawable.volume_full as Int?,
	)

	AppTheme {
		Column(
			modifier = Modifier
				.edgeToEdge(transparent = false)
				.verticalScroll(rememberScrollState()),
		) {
			DeviceConfigHeader(deviceName = device.friendlyName, isSavingSettings = uiState.isSavingSettings, showNotificationDot = uiState.notificationsAvailable, onSettingsClicked = { viewModel?.onSettingsButtonClicked() })
			// A missing battery level is passed on as -1.
			DeviceStatusWidget(topBatteryLevel = device.batteryLevel ?: -1, isTopCharging = device.isHeadsetCharging(), deviceImageRes = uiState.deviceImage, is24GhzConnected = device.is24GhzConnected())
			Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
				val banner = uiState.banner
				// The banner appears only when the state carries one. Closing it and tapping its
				// underlined call-to-action text are both reported to the view model.
				if (banner != null) {
					Banner(resource = banner.icon, onClose = { viewModel?.onBannerClosed() }) {
						Text(banner.title.text, fontFamily = Font.inter, fontWeight = FontWeight.Bold, fontSize = 14.sp, lineHeight = 14.sp, color = colorResource(banner.title.color))
						Text(banner.ctaTitle.text, modifier = Modifier.padding(start = 10.dp).clickable {
							viewModel?.openBannerCallToActionButtonClicked()
						}, fontFamily = Font.inter, fontWeight = FontWeight.Medium, textDecoration = TextDecoration.Underline, fontSize = 14.sp, lineHeight = 14.sp, color = colorResource(banner.ctaTitle.color))
					}
				}
				val tabs = listOf(
					TabInfo(title = stringResource(id = R.string.deviceSetting_audio), onClick = { viewModel?.onAudioSettingsTabClicked() }),
					TabInfo(title = stringResource(id = R.string.deviceSetting_microphone), onClick = { viewModel?.onMicrophoneSettingsTabClicked() }),
				)
				// The selected index is the enum ordinal, so the tabs list must follow the
				// declaration order of Nova7SettingsTabType. For example, AUDIO needs ordinal 0
				// for the first tab to be highlighted.
				Tabs(tabs, selectedTabIndex = uiState.selectedSettingsTab.ordinal)
				// Tab types other than AUDIO and MICROPHONE fall to the empty else branch, which
				// leaves the area below the tabs blank.
				when (uiState.selectedSettingsTab) {
					Nova7ActivityViewModel.Nova7SettingsTabType.AUDIO -> {
						// The icon follows the selected audio mode: BLUETOOTH shows the Bluetooth
						// icon, and any other mode, null included, shows the 2.4 GHz icon.
						EqualizerWidget(title = stringResource(id = R.string.deviceSetting_equalizer_headsetEqPreset), resource = if (uiState.selectedAudioMode == DeviceRadioType.BLUETOOTH) bluetoothIcon else icon24GHz, selectedAudioMode = uiState.selectedAudioMode, onTwoFourGHZButtonClicked = {
							viewModel?.onTwoFourGHZAudioModeButtonClicked()
						}, onBluetoothButtonClicked = {
							viewModel?.onBluetoothAudioModeButtonClicked()
						}, currentlySelectedEQPresetName = uiState.currentlySelectedSpeakerEQPresetName.presetName, currentlySelectedEQPresetIsCustom = uiState.currentlySelectedSpeakerEQPresetName.isCustom, onClicked = {
							viewModel?.onSpeakerEqualizerButtonClicked()
						})
						VolumeLimiterWidget(
							title = stringResource(id = R.string.deviceSetting_volumeLimiter),
							isEnabled = device.volumeLimiter,
							onToggleChange = { viewModel?.onVolumeLimiterToggleChange(it) }
						)
					}

					Nova7ActivityViewModel.Nova7SettingsTabType.MICROPHONE -> {
						// The mic EQ card passes a null audio mode and empty mode callbacks, so
						// switching modes does nothing here. Only the preset button reaches the
						// view model.
						EqualizerWidget(title = stringResource(id = R.string.deviceSetting_equalizer_micEqPreset), resource = icon24GHz, selectedAudioMode = null, onTwoFourGHZButtonClicked = {  }, onBluetoothButtonClicked = { }, currentlySelectedEQPresetName = uiState.currentlySelectedMicEQPresetName.presetName, currentlySelectedEQPresetIsCustom = uiState.currentlySelectedMicEQPresetName.isCustom, onClicked = {
							viewModel?.onMicEqualizerButtonClicked()
						})
						// The card's icon and its description come straight from the state, so the
						// mute indicator changes only when the view model publishes a new state.
						Card(title = stringResource(id = R.string.deviceSetting_microphone), icon = uiState.micMuteImage, iconDescription = uiState.micMuteDescription) {
							Column(modifier = Modifier.fillMaxWidth()) {
								// Each slider starts from the device's current value and its range
								// from the state. Every change is handed to the matching
								// view-model method.
								Slider(modifier = Modifier
									.fillMaxWidth()
									.padding(bottom = 20.dp),
									title = stringResource(id = R.string.deviceSetting_volume),
									labels = volumeSliderOptions,
									sliderRange = uiState.micVolumeRange,
									initialPosition = device.micVolume,
									onSlideValueChanged = {
										viewModel?.onMicVolumeChange(it)
									})
								// The sidetone slider is left out entirely for devices that report
								// no sidetone feature.
								if (device.hasMicSidetoneFeature()) {
									Slider(modifier = Modifier
										.fillMaxWidth()
										.padding(bottom = 20.dp),
										title = stringResource(id = R.string.deviceSetting_sidetone),
										labels = sliderOptions,
										sliderRange = uiState.sidetoneRange,
										initialPosition = device.sidetoneLevel,
										onSlideValueChanged = {
											viewModel?.onSidetoneChange(it)
										})
								}
								Slider(modifier = Modifier
									.fillMaxWidth(),
									title = stringResource(id = R.string.deviceSetting_muteLEDBrightness),
									labels = sliderOptions,
									sliderRange = uiState.muteBrightnessRange,
									initialPosition = device.muteBrightness,
									onSlideValueChanged = {
										viewModel?.onMuteBrightnessChange(it)
									})
							}
						}
					}

					else -> {}
				}
			}
			// The survey dialog is always composed. Whether it shows at first depends on
			// showNPSSurvey. Its strings come from the ui module's resources, and the device name
			// is filled into the prompt text.
			NPSSurveyDialog(onDismissRequest = {
				viewModel?.onDismissNPSSurvey()
			}, onConfirmation = {
				viewModel?.onConfirmNPSSurvey()
			}, dialogText = stringResource(id = com.belvenia.arctiscompanion.ui.R.string.npssurvey_enjoying_your_device, device.friendlyName), confirmButtonText = stringResource(id = com.belvenia.arctiscompanion.ui.R.string.npssurvey_give_your_feedback), imageRes = uiState.deviceImage, imageDescription = device.friendlyName, showInitially = uiState.showNPSSurvey)
		}
	}
}

@Preview(name = "DeviceConfig-custom-Preview", showBackground = true)
@Composable
fun previewNova7DeviceConfigScreen(
	@PreviewParameter(Nova7DeviceConfigStatePreviewProvider::class) uiState: Nova7ActivityViewModel.UIState
) {
	// With a null view model the provider's state is used directly, the event collector does
	// nothing, and all four navigation callbacks are empty lambdas.
	nova7DeviceConfigScreen(uiState, null, {}, {}, {}, {})
}
