/*
 * Draws the equalizer card: a Card whose body stacks an optional radio-mode toggle row above a
 * read-only field that shows the current EQ preset name. The composable holds no state of its own.
 * It shows the mode and preset it is given and passes every tap out through the supplied lambdas,
 * so a new selection only appears once the caller recomposes it with new values. The previews
 * cover the no-mode, 2.4 GHz and Bluetooth cases.
 */
package com.belvenia.arctiscompanion.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.ui.assets.Font
import com.belvenia.arctiscompanion.ui.assets.ImageResource
import com.belvenia.arctiscompanion.ui.ui_components.Card

/**
 * The two radio callbacks go straight to AudioModeToggleButtons. onClicked fires for a tap
 * anywhere on the preset field, and the caller decides what that opens.
 */
@Composable
fun EqualizerWidget(
    title: String = stringResource(id = R.string.deviceSetting_equalizer),
    resource: ImageResource? = null,
    selectedAudioMode: DeviceRadioType?,
    onTwoFourGHZButtonClicked: () -> Unit,
    onBluetoothButtonClicked: () -> Unit,
    currentlySelectedEQPresetName: String,
    currentlySelectedEQPresetIsCustom: Boolean,
    onClicked: () -> Unit,
) {
    // The icon and its description both come from the optional resource, so with no resource both
    // are null.
    Card(
        title = title,
        icon = resource?.imageRes,
        iconDescription = resource?.contentDescription,
        child = {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // A null mode hides the toggle row completely, leaving only the preset field
                // inside the card.
                if(selectedAudioMode != null) {
                    AudioModeToggleButtons(
                        selectedAudioMode = selectedAudioMode,
                        on2FourGHZButtonClicked = onTwoFourGHZButtonClicked,
                        onBluetoothButtonClicked = onBluetoothButtonClicked
                    )
                }

                // The click handler sits on this Box because the field inside is disabled. A
                // disabled field takes no focus and opens no keyboard, so the tap reaches the Box
                // instead.
                Box(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onClicked)
                ) {
                    // enabled = false, readOnly = true and a no-op onValueChange mean the shown
                    // name changes only when the caller passes a new one. The disabled text and
                    // border colors are overridden so the field keeps the grey and trout styling
                    // rather than the default faded disabled look.
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = false,
                        readOnly = true,
                        value = currentlySelectedEQPresetName,
                        onValueChange = {},
                        colors = OutlinedTextFieldDefaults.colors(
                            disabledTextColor = colorResource(id = com.belvenia.arctiscompanion.ui.R.color.grey_100),
                            disabledBorderColor = colorResource(id = com.belvenia.arctiscompanion.ui.R.color.trout_60),
                        ),
                        // Custom presets are shown without the leading icon
                        leadingIcon = if(currentlySelectedEQPresetIsCustom) null else {{
                            // Non-custom presets show the same chevron drawable on both sides of
                            // the name.
                            Icon(
                                painter = painterResource(id = R.drawable.chevron_right_18dp),
                                contentDescription = null
                            )
                        }},
                        trailingIcon = {
                            Icon(
                                painter = painterResource(id = R.drawable.chevron_right_18dp),
                                contentDescription = null
                            )
                        },
                        label = {
                            Text(
                                text = "Preset",
                                style = TextStyle(
                                    color = colorResource(id = com.belvenia.arctiscompanion.ui.R.color.grey_100),
                                    fontFamily = Font.inter,
                                    fontSize = 14.sp
                                )
                            )
                        },
                        textStyle = TextStyle(
                            color = colorResource(id = com.belvenia.arctiscompanion.ui.R.color.grey_100),
                            fontSize = 14.sp,
                            fontFamily = Font.inter
                        )
                    )
                }
            }
        }
    )
}

/**
 * selectedAudioMode is null here, so only the preset field is drawn under the title.
 */
@Preview(name = "EqualizerWidgetPreview_noAudioMode")
@Composable
fun EqualizerWidgetPreview_noAudioMode() {
    val resource = ImageResource(
        imageRes = R.drawable.two_four_ghz
    )
    EqualizerWidget(
        title = "Headset EQ",
        resource = resource,
        selectedAudioMode = null,
        onTwoFourGHZButtonClicked = {  },
        onBluetoothButtonClicked = {  },
        currentlySelectedEQPresetName = "Sonar 2.4G Preset",
        currentlySelectedEQPresetIsCustom = false,
        onClicked = {}
    )
}

/**
 * The 2.4 GHz mode shows the toggle row with that mode selected. Because the preset is not custom,
 * both chevrons appear.
 */
@Preview(name = "EqualizerWidgetPreview_twoFour_differentSizes")
@Composable
fun EqualizerWidgetPreview_twoFour_differentSizes() {
    val resource = ImageResource(
        imageRes = R.drawable.two_four_ghz
    )
    val selectedAudioMode = DeviceRadioType.TWO_FOUR_GHZ
    EqualizerWidget(
        title = "Headset EQ",
        resource = resource,
        selectedAudioMode = selectedAudioMode,
        onTwoFourGHZButtonClicked = {  },
        onBluetoothButtonClicked = {  },
        currentlySelectedEQPresetName = "Sonar 2.4G Preset",
        currentlySelectedEQPresetIsCustom = false,
        onClicked = {}
    )
}

/**
 * Bluetooth is selected and the preset is marked custom, so the field drops its leading chevron
 * and keeps only the trailing one.
 */
@Preview(name = "EqualizerWidgetPreview_bluetooth_differentSizes")
@Composable
fun EqualizerWidgetPreview_bluetooth_differentSizes() {
    val resource = ImageResource(
        imageRes = R.drawable.bluetooth
    )
    val selectedAudioMode = DeviceRadioType.BLUETOOTH
    EqualizerWidget(
        title = "Headset EQ",
        resource = resource,
        selectedAudioMode = selectedAudioMode,
        onTwoFourGHZButtonClicked = {  },
        onBluetoothButtonClicked = {  },
        currentlySelectedEQPresetName = "Custom BT Preset",
        currentlySelectedEQPresetIsCustom = true,
        onClicked = {}
    )
}
