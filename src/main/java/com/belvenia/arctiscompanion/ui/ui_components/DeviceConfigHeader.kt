/*
 * Embeds an XML header layout in Compose through AndroidView and shows a device name, a spinning
 * save indicator, a settings button and a notification dot. The factory inflates the layout once.
 * The update block rebinds that same root view and pushes the current parameter values into it on
 * each run. The previews render the header side by side in contrasting states.
 */
package com.belvenia.arctiscompanion.ui.ui_components

import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.databinding.StandardHeaderLayoutBinding

@Composable
fun DeviceConfigHeader(
    deviceName : String,
    isSavingSettings : Boolean,
    showNotificationDot : Boolean,
    onSettingsClicked : () -> Unit
) {
    // The factory runs only when the view is created, while update runs after that and again
    // whenever the parameters it reads change. That is why every parameter-driven property is set
    // in update. Inflating with a null parent and attachToParent false leaves attaching the root
    // to AndroidView itself.
    AndroidView(
        factory = { context ->
            val inflater = LayoutInflater.from(context)
            val binding = StandardHeaderLayoutBinding.inflate(inflater, null, false)
            return@AndroidView binding.root
        },
        modifier = Modifier.fillMaxWidth(),
        update = { view ->
            val binding = StandardHeaderLayoutBinding.bind(view)

            binding.headerTitleText.text = deviceName
            binding.headerTitleText.setTypeface(null, Typeface.BOLD)
            binding.headerTitleText.gravity = Gravity.CENTER

            // Show the header settings-save indicator while settings are being saved
            val settingsSavingImage = binding.settingsSavingImage
            settingsSavingImage.visibility = if (isSavingSettings) View.VISIBLE else View.GONE

            // Apply the rotate animation to the saving animation if we are in the process of
            // syncing settings
            if (isSavingSettings) {
                // Each update run while saving loads a fresh Animation instance, and
                // startAnimation replaces whatever animation the image already had.
                val rotateAnimation = AnimationUtils.loadAnimation(view.context, R.anim.rotate_counterclockwise)
                settingsSavingImage.startAnimation(rotateAnimation)
            } else {
                // Clearing detaches the rotation started in the branch above, so turning
                // isSavingSettings back to false stops the animation and does not only hide the
                // image.
                binding.settingsSavingImage.clearAnimation()
            }

            binding.headerTitleSettingsButton.setOnClickListener {
                // The listener is set again on every update, so a click always calls the
                // onSettingsClicked lambda captured by the latest update run.
                onSettingsClicked()
            }

            val settingsNotificationDot = binding.settingsNotificationDot
            settingsNotificationDot.visibility =
                if (!showNotificationDot) View.GONE else View.VISIBLE
        }
    )
}

/**
 * Renders both isSavingSettings states one above the other, with the dot hidden, so only the save
 * indicator differs.
 */
@Preview(showBackground = true, widthDp = 400)
@Composable
fun PreviewDeviceConfigScreenHeader_isSavingSettings() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("is saving settings:")
        DeviceConfigHeader(
            showNotificationDot = false,
            isSavingSettings = true,
            deviceName = "Arctis Nova 5",
            onSettingsClicked = {}
        )

        Text("is not saving settings:")
        DeviceConfigHeader(
            showNotificationDot = false,
            isSavingSettings = false,
            deviceName = "Arctis Nova 5",
            onSettingsClicked = {}
        )
    }
}

/**
 * Same layout as the saving preview, but it toggles showNotificationDot while saving stays off.
 */
@Preview(showBackground = true, widthDp = 400)
@Composable
fun PreviewDeviceConfigScreenHeader_showNotificationDot() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("showing notification dot:")
        DeviceConfigHeader(
            showNotificationDot = true,
            isSavingSettings = false,
            deviceName = "Arctis Nova 5",
            onSettingsClicked = {}
        )

        Text("not showing notification dot:")
        DeviceConfigHeader(
            showNotificationDot = false,
            isSavingSettings = false,
            deviceName = "Arctis Nova 5",
            onSettingsClicked = {}
        )
    }
}

/**
 * A long device name in a 400dp-wide preview checks that the bold, centred title wraps rather than
 * crowding the settings button.
 */
@Preview(showBackground = true, widthDp = 400)
@Composable
fun PreviewDeviceConfigScreenHeader_longName_expectTitleWrapsMultipleLines() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DeviceConfigHeader(
            showNotificationDot = false,
            isSavingSettings = false,
            deviceName = "Arctis Nova 7 Diablo IV Edition",
            onSettingsClicked = {}
        )
    }
}
