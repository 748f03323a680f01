/*
 * Shows a device status card in Compose by hosting an inflated view-binding layout inside
 * AndroidView, with up to three battery rows plus Bluetooth and 2.4 GHz connection icons. The
 * factory inflates the layout once, and the update block rebinds that same root view each time it
 * runs. The update block first hides every battery row, then shows only the rows whose level
 * argument is non-null. Each shown row is filled by setBatteryImageAndText, which turns a level
 * into a battery drawable and percentage text, with -1 meaning unknown. The remaining functions
 * are previews that feed sample level combinations.
 */
package com.belvenia.arctiscompanion.ui.ui_components

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.databinding.DeviceStatusLayoutBinding

/**
 * Each nullable level hides its row when null. Top and middle rows can be fed by a primary level
 * or a fallback level. The fallback blocks run after the primary ones, so when both are given, the
 * fallback's text and icon win and charging is shown as false.
 */
@Composable
fun DeviceStatusWidget(
    topBatteryLevel: Int? = null,
    isTopCharging: Boolean? = null,
    middleBatteryLevel: Int? = null,
    isMiddleCharging: Boolean? = null,
    topFallbackLevel: Int? = null,
    middleFallbackLevel: Int? = null,
    bottomBatteryLevel: Int? = null,
    deviceImageRes: Int,
    is24GhzConnected: Boolean,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .wrapContentWidth(Alignment.CenterHorizontally)
) {
    // Compose calls factory once to create the view and calls update after it and again on
    // recomposition with new arguments, so all per-argument state must be set in update rather
    // than factory.
    AndroidView(
        factory = { context ->
            val binding = DeviceStatusLayoutBinding.inflate(LayoutInflater.from(context), null, false)
            binding.root
        },
        modifier = modifier,
        update = { view ->
            val binding = DeviceStatusLayoutBinding.bind(view)

            binding.deviceStatusTopBatteryWrapper.visibility = View.GONE
            binding.deviceStatusMiddleBatteryWrapper.visibility = View.GONE
            binding.deviceStatusBottomBatteryWrapper.visibility = View.GONE

            topBatteryLevel?.let {
                // The rows were reset to GONE just above, so a row that showed a level on an
                // earlier update disappears once its argument becomes null.
                binding.deviceStatusTopBatteryWrapper.visibility = View.VISIBLE
                binding.deviceStatusTopBatteryLabelIcon.visibility = View.VISIBLE
                binding.deviceStatusTopBatteryLabelIcon.setImageResource(R.drawable.headset_filled)
                // A null charging flag is treated as not charging.
                setBatteryImageAndText(it, isTopCharging ?: false, binding.deviceStatusTopBatteryLevelText, binding.deviceStatusTopUnknownBatteryLevelText)
            }
            middleBatteryLevel?.let {
                binding.deviceStatusMiddleBatteryWrapper.visibility = View.VISIBLE
                binding.deviceStatusMiddleBatteryLabelIcon.visibility = View.VISIBLE
                binding.deviceStatusMiddleBatteryLabelIcon.setImageResource(R.drawable.battery_gamehub)
                // Without a 2.4 GHz connection the middle battery level is shown as unknown
                setBatteryImageAndText(
                    if (is24GhzConnected) it else -1,
                    isMiddleCharging ?: false,
                    binding.deviceStatusMiddleBatteryLevelText,
                    binding.deviceStatusMiddleUnknownBatteryLevelText
                )
            }

            topFallbackLevel?.let {
                // Unlike the primary path, the fallback path leaves the label icon's visibility
                // and image untouched and always passes false for charging.
                binding.deviceStatusTopBatteryWrapper.visibility = View.VISIBLE
                setBatteryImageAndText(it, false, binding.deviceStatusTopBatteryLevelText, binding.deviceStatusTopUnknownBatteryLevelText)
            }
            middleFallbackLevel?.let {
                binding.deviceStatusMiddleBatteryWrapper.visibility = View.VISIBLE
                setBatteryImageAndText(it, false, binding.deviceStatusMiddleBatteryLevelText, binding.deviceStatusMiddleUnknownBatteryLevelText)
            }
            bottomBatteryLevel?.let {
                // The bottom row has only this single source and is never drawn as charging.
                binding.deviceStatusBottomBatteryWrapper.visibility = View.VISIBLE
                setBatteryImageAndText(it, false, binding.deviceStatusBottomBatteryLevelText, binding.deviceStatusBottomUnknownBatteryLevelText)
            }

            binding.deviceStatusImage.setImageResource(deviceImageRes)
            binding.deviceStatusBtConnectionImage.visibility = View.VISIBLE
            binding.deviceStatusBtConnectionImage.setImageResource(R.drawable.bluetooth)
            binding.deviceStatusTwoFourGhzConnectionImage.setImageResource(
                if (is24GhzConnected) R.drawable.two_four_ghz else R.drawable.two_four_ghz_disconnected
            )
        }
    )
}

/**
 * Sets one battery row from a level: it toggles between the numeric text and the unknown text,
 * picks a start drawable and formats the percentage. For example, 80 while not charging falls in
 * 75..89, giving battery_bar_75 and text formatted from num_percentage with 80.
 */
private fun setBatteryImageAndText(level: Int, isCharging: Boolean, levelText: TextView, unknownText: TextView) {
    // Only exactly -1 counts as unknown. Other negative values still show as numeric text with the
    // low icon.
    val isUnknownBatteryLevel = level == -1

    levelText.visibility = if (isUnknownBatteryLevel) View.GONE else View.VISIBLE
    unknownText.visibility = if (isUnknownBatteryLevel) View.VISIBLE else View.GONE

    // The chosen drawable goes in the start slot; the zeros leave the top, end and bottom slots
    // empty.
    levelText.setCompoundDrawablesWithIntrinsicBounds(
        when {
            // Charging takes precedence over the level, so 30 while charging shows
            // battery_charging_full, not a bar.
            isCharging -> R.drawable.battery_charging_full
            // Values above 100 also get the full icon, and everything under 25, including 0 and
            // -1, falls through to the low icon.
            level >= 100 -> R.drawable.battery_full
            level in 90..99 -> R.drawable.battery_bar_90
            level in 75..89 -> R.drawable.battery_bar_75
            level in 50..74 -> R.drawable.battery_bar_50
            level in 25..49 -> R.drawable.battery_bar_25
            else -> R.drawable.battery_bar_low
        },
        0, 0, 0
    )

    // The text is set even for an unknown level; it is simply hidden by the visibility set above.
    levelText.text = levelText.context.getString(R.string.num_percentage, level)
}

/**
 * Compares the connected and disconnected 2.4 GHz icons. Only a top level is passed, so no middle
 * row appears and just the connection icon differs.
 */
@Preview(
    name = "2.4Ghz Connection Toggle",
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0xFF000000,
    device = "id:pixel_8"
)
@Composable
fun DeviceStatusWidget_24Ghz() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text("2.4ghz is connected")
        DeviceStatusWidget(80, true, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("2.4ghz is not connected")
        DeviceStatusWidget(80, true, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = false)
    }
}

@Preview(
    name = "headset, charging status",
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0xFF000000,
    device = "id:pixel_8"
)
/**
 * Shows the top row with the charging icon and then with the bar icon for the same level of 80.
 */
@Composable
fun DeviceStatusWidget_headset_chargingStatus() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text("headset, charging")
        DeviceStatusWidget(80, true, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("headset, not charging:")
        DeviceStatusWidget(80, false, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
    }
}

@Preview(
    name = "gamehub, charging status",
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0xFF000000,
    device = "id:pixel_8"
)
@Composable
fun DeviceStatusWidget_gamehub_chargingStatus() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text("gamehub, charging")
        // The middle level 30 with charging set shows the charging icon, because the 2.4 GHz flag
        // is true and charging overrides the level.
        DeviceStatusWidget(80, true, 30, true, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("headset, not charging:")
        // A middle level of -1 exercises the unknown-text branch, even though 2.4 GHz is
        // connected.
        DeviceStatusWidget(80, false, -1, false, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
    }
}

@Preview(
    name = "headset, battery levels",
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0xFF000000,
    device = "id:pixel_8"
)
@Composable
fun DeviceStatusWidget_headset_batteryLevels() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text("headset, -1 battery level:")
        // With -1, the row shows the unknown text instead of a percentage.
        DeviceStatusWidget(-1, false, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("headset, 0 battery level:")
        // The remaining calls walk the thresholds 0, 25, 50, 75, 90 and 100, one per icon band.
        DeviceStatusWidget(0, false, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("headset, 25 battery level:")
        DeviceStatusWidget(25, false, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("headset, 50 battery level:")
        DeviceStatusWidget(50, false, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("headset, 75 battery level:")
        DeviceStatusWidget(75, false, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("headset, 90 battery level:")
        DeviceStatusWidget(90, false, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("headset, 100 battery level:")
        DeviceStatusWidget(100, false, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
    }
}

@Preview(
    name = "gamebuds",
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0xFF000000,
    device = "id:pixel_8"
)
@Composable
fun DeviceStatusWidget_gamebuds() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text("gamebuds, -1 battery level:")
        // These rows are fed only through the fallback and bottom parameters, so no label icon is
        // set and none is drawn as charging. The first call mixes a full top row with two unknown
        // rows.
        DeviceStatusWidget(topFallbackLevel = 100, middleFallbackLevel = -1, bottomBatteryLevel = -1, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("gamebuds, 0 battery level:")
        DeviceStatusWidget(topFallbackLevel = 0, middleFallbackLevel = 0, bottomBatteryLevel = 0, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("gamebuds, 25 battery level:")
        DeviceStatusWidget(topFallbackLevel = 25, middleFallbackLevel = 25, bottomBatteryLevel = 25, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("gamebuds, 50 battery level:")
        DeviceStatusWidget(topFallbackLevel = 50, middleFallbackLevel = 50, bottomBatteryLevel = 50, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("gamebuds, 75 battery level:")
        DeviceStatusWidget(topFallbackLevel = 75, middleFallbackLevel = 75, bottomBatteryLevel = 75, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("gamebuds, 90 battery level:")
        DeviceStatusWidget(topFallbackLevel = 90, middleFallbackLevel = 90, bottomBatteryLevel = 90, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        Text("gamebuds, 100 battery level:")
        DeviceStatusWidget(topFallbackLevel = 100, middleFallbackLevel = 100, bottomBatteryLevel = 100, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
    }
}

/**
 * No device is given here, so the preview falls back to the default preview device. The result can
 * be compared with the fixed-device previews above.
 */
@Preview(
    name = "Different screen size",
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0xFF000000
)
@Composable
fun DeviceStatusWidget_differentSizeScreens() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        DeviceStatusWidget(topFallbackLevel = 100, middleFallbackLevel = 100, bottomBatteryLevel = 100, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
        DeviceStatusWidget(80, true, deviceImageRes = R.drawable.device_image_preview_placeholder, is24GhzConnected = true)
    }
}
