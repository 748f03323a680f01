/*
 * Draws the headset's settings screen from a UI state and turns user actions into view model
 * calls. Events the view model emits come back through its event stream and are mapped onto
 * navigation and review callbacks. The state comes from the caller when one is passed, and
 * otherwise from the view model's observed flow. Under a header and a battery and connection
 * status widget, the screen shows an optional banner and two tabs, audio and microphone, each with
 * its own widgets, followed by a feedback survey dialog. The preview passes a fixed state and no
 * view model, so every handler in it does nothing.
 */
package com.belvenia.arctiscompanion.activities

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.belvenia.arctiscompanion.models.device.novaElite.NovaElite24gStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteBatteryStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicMuted
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteSidetoneStatus
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteSpinColor
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.ui.assets.AppTheme
import com.belvenia.arctiscompanion.ui.assets.Font
import com.belvenia.arctiscompanion.ui.assets.ImageResource
import com.belvenia.arctiscompanion.ui.ui_components.DeviceConfigHeader
import com.belvenia.arctiscompanion.ui.ui_components.DeviceStatusWidget
import com.belvenia.arctiscompanion.ui.ui_components.MicLevelsWidget
import com.belvenia.arctiscompanion.ui.ui_components.MicNoiseControlWidget
import com.belvenia.arctiscompanion.ui.ui_components.MicNoiseControlWidgetOnEarConfig
import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlWidget
import com.belvenia.arctiscompanion.ui.ui_components.TabInfo
import com.belvenia.arctiscompanion.ui.ui_components.Tabs
import com.belvenia.arctiscompanion.ui.ui_components.VolumeLimiterWidget
import com.belvenia.arctiscompanion.ui.util.RunOnceLaunchedEffect
import com.belvenia.arctiscompanion.ui.util.edgeToEdge
import com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel
import com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel.NovaEliteSettingsTabType

/**
 * Uses the passed state if there is one; otherwise a view model is required, because the state is
 * then read from it with a non-null assertion, and passing null for both throws. Nothing is drawn
 * while the state has no device. Every view model call is made with a safe call, so a null view
 * model turns all handlers into no-ops.
 */
@Composable
fun NovaEliteDeviceConfigScreen(
    state: NovaEliteActivityViewModel.UIState? = null,
    viewModel: NovaEliteActivityViewModel?,
    onDismissDeviceConfigScreen: () -> Unit,
    onNavigateToSettingsScreen: () -> Unit = {},
    onNavigateToEQPresetListScreen: (EQPresetPeripheral) -> Unit,
    onTriggerAppReviewFlow: () -> Unit
) {
    // Collects the view model's event stream inside the effect and maps each event type onto the
    // matching callback. With a null view model the safe calls skip the collection, so the block
    // ends at once and no event reaches the callbacks.
    RunOnceLaunchedEffect {
        viewModel?.uiEvent?.collect { uiEvent ->
            when (uiEvent) {
                is NovaEliteActivityViewModel.UIEvent.DismissDeviceConfigScreen ->
                    onDismissDeviceConfigScreen()
                is NovaEliteActivityViewModel.UIEvent.NavigateToEqPresetList ->
                    onNavigateToEQPresetListScreen(uiEvent.forEQPresetPeripheral)

                is NovaEliteActivityViewModel.UIEvent.NavigateToSettingsScreen ->
                    onNavigateToSettingsScreen()

                is NovaEliteActivityViewModel.UIEvent.TriggerAppReviewFlow ->
                    onTriggerAppReviewFlow()
            }
        }
    }

    // The local name shadows the parameter. An explicit state always wins; otherwise
    // collectAsState subscribes to the view model's flow, so each new value recomposes the screen.
    val state = state ?: viewModel!!.observeUIState.collectAsState().value

    // Returning here exits the composable before AppTheme, so the screen stays blank until the
    // state carries a device.
    val device = state.device ?: return

    AppTheme {
        Column(modifier = Modifier
            .edgeToEdge(enableBottomInset = false)
            .verticalScroll(rememberScrollState())) {

            // The header's settings button only notifies the view model; the screen does not
            // navigate here itself.
            DeviceConfigHeader(device.friendlyName, state.isSavingSettings, state.notificationsAvailable) {
                viewModel?.onSettingsButtonClicked()
            }

            val batteryLevel = device.batteryLevel
            // A null charging status counts as not charging. The non-null assertion re-reads the
            // property after the null check.
            val isCharging =
                if (device.chargingStatus != null) {
                    NovaEliteBatteryStatus.fromInt(device.chargingStatus!!) == NovaEliteBatteryStatus.CHARGING
                } else false
            // True for any charger level other than exactly 100. For example, 85 gives true and
            // 100 gives false. The result is passed as the middle charging flag.
            val isPluggedIn = device.chargerBatteryLevel != 100
            // Without a battery inserted in the hub, -1 is passed as the middle level in place of
            // the charger's reading.
            val chargerLevel = if (device.isBatteryInsertedInGameHub()) device.chargerBatteryLevel else -1

            // Only SAGE_AND_GOLD gets its own image; every other spin color falls back to the
            // black image. The survey dialog below repeats the same choice.
            val presentImage = when(device.spinColor) {
                NovaEliteSpinColor.SAGE_AND_GOLD ->  R.drawable.nova_elite_device_sg
                else ->  R.drawable.nova_elite_device_black
            }

            // A missing 2.4 GHz status and every decoded status except CONNECTED both give false.
            val powerOn24G = device.status24G?.let {
                val status24G = NovaElite24gStatus.fromInt(it)
                when (status24G) {
                    NovaElite24gStatus.CONNECTED -> true
                    else -> false
                }
            } ?: false

            DeviceStatusWidget(
                topBatteryLevel = batteryLevel,
                isTopCharging = isCharging,
                isMiddleCharging = isPluggedIn,
                middleBatteryLevel = chargerLevel,
                deviceImageRes = presentImage,
                is24GhzConnected = powerOn24G
            )

            Column(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Both preset names are read up front, and the EQ widget below picks one of them
                // by the selected audio mode.
                val btEQPresetLabel = state.btEQPresetLongName
                val ghzEQPresetLabel = state.twoFourGhzEQPresetLongName

                // for updating the EQ widget if the audio mode is changed, calculate
                // the appropriate state to pass into the isCustom argument per the
                // selected audio mode
                val usedSpeakerPresetIsCustom =
                    if (state.selectedAudioMode == DeviceRadioType.TWO_FOUR_GHZ) {
                        // If the preset for the chosen mode is null, the elvis operator below
                        // turns the result into false.
                        device.current24SpeakerPreset?.isCustom
                    } else {
                        device.currentBTSpeakerPreset?.isCustom
                    } ?: false

                // The banner appears only when the state carries one. Its close action and its
                // underlined call-to-action text both report to the view model.
                state.banner?.let { banner ->
                    Banner(
                        resource = banner.icon,
                        onClose = { viewModel?.onBannerClosed() },
                        child = {
                            Text(
                                text = banner.title.text,
                                color = colorResource(banner.title.color),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = Font.inter,
                                lineHeight = 14.sp,
                            )

                            Text(
                                text = banner.ctaTitle.text,
                                modifier = Modifier.padding(start = 10.dp)
                                    .clickable { viewModel?.openBannerCallToActionButtonClicked() },
                                color = colorResource(banner.ctaTitle.color),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = Font.inter,
                                textDecoration = TextDecoration.Underline,
                                lineHeight = 14.sp,
                            )
                        },
                    )
                }

                // Tapping a tab only tells the view model. The visible tab changes only when a new
                // state arrives with a different selectedSettingsTab.
                val tabs = listOf(
                    TabInfo(
                        title = stringResource(R.string.deviceSetting_audio),
                        onClick = { viewModel?.onAudioSettingsTabClicked() },
                    ),
                    TabInfo(
                        title = stringResource(R.string.deviceSetting_microphone),
                        onClick = { viewModel?.onMicrophoneSettingsTabClicked() },
                    ),
                )

                // The selected index is the enum's ordinal, so this list must stay in the enum's
                // declaration order, AUDIO then MICROPHONE. Reordering either one would highlight
                // the wrong tab.
                Tabs(tabs, state.selectedSettingsTab.ordinal)

                when (state.selectedSettingsTab) {
                    NovaEliteSettingsTabType.AUDIO -> {
                        // The icon, the preset name and the peripheral sent on click are all
                        // chosen by whether the mode equals BLUETOOTH, and any other mode takes
                        // the 2.4 GHz branch. The custom flag is computed above.
                        EqualizerWidget(
                            title = stringResource(R.string.deviceSetting_equalizer_headsetEqPreset),
                            resource = if (state.selectedAudioMode == DeviceRadioType.BLUETOOTH) {
                                ImageResource(R.drawable.bluetooth, stringResource(R.string.deviceSetting_audioMode_iconDescription))
                            } else {
                                ImageResource(R.drawable.two_four_ghz, stringResource(R.string.deviceSetting_audioMode_iconDescription))
                            },
                            selectedAudioMode = state.selectedAudioMode,
                            onTwoFourGHZButtonClicked = { viewModel?.onTwoFourGHZAudioModeButtonClicked() },
                            onBluetoothButtonClicked = { viewModel?.onBluetoothAudioModeButtonClicked() },
                            currentlySelectedEQPresetName = if (state.selectedAudioMode == DeviceRadioType.BLUETOOTH) {
                                btEQPresetLabel
                            } else {
                                ghzEQPresetLabel
                            },
                            currentlySelectedEQPresetIsCustom = usedSpeakerPresetIsCustom,
                            onClicked = {
                                if (state.selectedAudioMode == DeviceRadioType.BLUETOOTH) {
                                    // The peripheral tells the view model which preset list to
                                    // open. Bluetooth mode sends SPEAKER_BT; otherwise
                                    // SPEAKER_24GHZ is sent.
                                    viewModel?.onEqualizerButtonClicked(EQPresetPeripheral.SPEAKER_BT)
                                } else {
                                    viewModel?.onEqualizerButtonClicked(EQPresetPeripheral.SPEAKER_24GHZ)
                                }
                            },
                        )

                        // The slider ranges and the icon come from the UI state, while the current
                        // levels and the mode come from the device. The ANC level is converted
                        // from its wrapped value to an Int, but the transparency level is passed
                        // as it is. ANC gets three labels and transparency gets two, and none of
                        // the labels has a second value.
                        NoiseControlWidget(
                            title = stringResource(R.string.deviceSetting_noiseControlTitle),
                            ancSliderRange = state.ancSliderRange,
                            transparencySliderRange = state.transparencySliderRange,
                            ancSliderValue = device.ancLevel.value.toInt(),
                            transparencySliderValue = device.transparencyLevel,
                            ancLabelList = listOf(
                                Pair(stringResource(R.string.general_low), null),
                                Pair(stringResource(R.string.general_medium), null),
                                Pair(stringResource(R.string.general_high), null)
                            ),
                            transparencyLabelList = listOf(
                                Pair(stringResource(R.string.general_low), null),
                                Pair(stringResource(R.string.general_high), null)
                            ),
                            noiseControlStatus = device.noiseCancelMode.toNoiseControlType(),
                            headphoneImageId = state.noiseControlIcon,
                            onNoiseControlToggleChecked = { viewModel?.onNoiseControlToggleChange(it) },
                            onSliderValueChanged = { viewModel?.onNoiseControlSliderChange(it) },
                            onAncButtonClicked = { viewModel?.onANCButtonClicked() },
                            onTransparencyButtonClicked = { viewModel?.onTransparencyButtonClicked() }
                        )

                        // The limiter's on/off flag is read from the UI state, not from the device
                        // model.
                        VolumeLimiterWidget(
                            title = stringResource(R.string.deviceSetting_volumeLimiter),
                            isEnabled = state.volumeLimiterIsEnabled,
                            onToggleChange = { viewModel?.onVolumeLimiterValueChange(it) }
                        )
                    }

                    // Mic controls mix sources: the noise reduction values come from the UI state,
                    // while the volume, sidetone and mute LED values come from the device.
                    NovaEliteSettingsTabType.MICROPHONE -> {
                        val micEQPresetLabel = state.micEQPresetLongName

                        // The mic EQ has no mode switch: the icon and the audio mode are null and
                        // both mode buttons are empty lambdas. Its custom flag always reads the
                        // Bluetooth mic preset, whatever the radio mode, and null counts as not
                        // custom.
                        EqualizerWidget(
                            title = stringResource(R.string.deviceSetting_equalizer_micEqPreset),
                            resource = null,
                            selectedAudioMode = null,
                            onTwoFourGHZButtonClicked = {},
                            onBluetoothButtonClicked = {},
                            currentlySelectedEQPresetName = micEQPresetLabel,
                            onClicked = {
                                viewModel?.onEqualizerButtonClicked(EQPresetPeripheral.MIC)
                            },
                            currentlySelectedEQPresetIsCustom = device.currentBTMicPreset?.isCustom ?: false
                        )

                        // The boom mic and on-ear settings each pair a range, a current value and
                        // a change handler, and every change goes to a separate view model method.
                        MicNoiseControlWidget(
                            title = stringResource(R.string.deviceSetting_noiseCancellation),
                            boomMicTitle = stringResource(R.string.deviceSetting_boomMic),
                            boomMicRange = state.boomNoiseReductionRange,
                            boomMicValue = state.boomNoiseReduction,
                            boomMicOnChange = { viewModel?.onBoomMicReductionChange(it) },
                            onEarMic = MicNoiseControlWidgetOnEarConfig(
                                title = state.onEarNoiseReductionTitle,
                                range = state.onEarNoiseReductionRange,
                                value = state.onEarNoiseReduction,
                                onValueChanged = { viewModel?.onEarMicReductionChange(it) },
                            ),
                        )

                        // Only MUTED shows the muted icon; any other value shows the active one.
                        // Each sidetone slider is marked enabled only when its status is ON. The
                        // on-ear sidetone settings are filled in through a lambda that assigns the
                        // config's fields.
                        MicLevelsWidget(
                            title = stringResource(R.string.deviceSetting_micLevels),
                            brandIcon = if (device.micMuted == NovaEliteMicMuted.MUTED) {
                                ImageResource(R.drawable.microphone_muted, stringResource(R.string.deviceSetting_microphone_muted))
                            } else {
                                ImageResource(R.drawable.microphone_unmuted, stringResource(R.string.deviceSetting_microphone_active))
                            },
                            micVolumeSliderRange = state.micVolumeSliderRange,
                            micVolume = device.micVolume,
                            onMicVolumeSliderValueChanged = { viewModel?.onMicVolumeSliderValueChange(it) },
                            boomSidetoneSliderRange = state.boomSidetoneSliderRange,
                            boomSidetone = device.boomSidetoneVolume,
                            boomSidetoneEnabled = device.boomSidetoneStatus == NovaEliteSidetoneStatus.ON,
                            onBoomSidetoneSliderValueChanged = { viewModel?.onBoomSidetoneSliderValueChange(it) },
                            onEarSidetone = {
                                levelRange = state.onEarSidetoneSliderRange
                                value = device.onEarSidetoneVolume
                                isEnabled = device.onEarSidetoneStatus == NovaEliteSidetoneStatus.ON
                                onValueChanged = {viewModel?.onOnEarSidetoneSliderValueChange(it)}
                            },
                            muteBrightnessSliderRange = state.muteBrightnessSliderRange,
                            muteBrightness = device.muteBrightness,
                            onMuteBrightnessSliderValueChanged = { viewModel?.onMuteLEDBrightnessSliderValueChange(it) }
                        )
                    }
                }
            }

            // The dialog is composed on every pass; showNPSSurvey only sets whether it starts out
            // shown. Its text and image description use the device's name, and both of its actions
            // report to the view model.
            NPSSurveyDialog(
                onDismissRequest = { viewModel?.onDismissNPSSurvey() },
                onConfirmation = { viewModel?.onConfirmNPSSurvey() },
                dialogText = stringResource(com.belvenia.arctiscompanion.ui.R.string.npssurvey_enjoying_your_device, device.friendlyName),
                confirmButtonText = stringResource(com.belvenia.arctiscompanion.ui.R.string.npssurvey_give_your_feedback),
                imageRes = when (device.spinColor) {
                    NovaEliteSpinColor.SAGE_AND_GOLD -> R.drawable.nova_elite_device_sg
                    else -> R.drawable.nova_elite_device_black
                },
                imageDescription = device.friendlyName,
                showInitially = state.showNPSSurvey
            )
        }
    }
}

/**
 * Layoutlib preview in a 395 by 360 dp frame.
 */
@Preview(
    group = "Layoutlib",
    device = "spec:width=395dp,height=360dp"
)
/**
 * The preview is rendered once for each state the provider yields. A state without a device
 * renders blank because of the early return.
 */
@Composable
fun PreviewNovaEliteDeviceConfigScreen(
    @PreviewParameter(NovaEliteDeviceConfigStatePreviewProvider::class)
    uiState: NovaEliteActivityViewModel.UIState) {
    // With a null view model, the event collection is skipped and every control handler does
    // nothing, so the preview shows only the given state.
    NovaEliteDeviceConfigScreen(
        state = uiState,
        viewModel = null,
        onDismissDeviceConfigScreen = {},
        onNavigateToSettingsScreen = {},
        onNavigateToEQPresetListScreen = {},
        onTriggerAppReviewFlow = {})
}
