/*
 * Shows a modal card with a message, an image, one confirm button and a close icon in the top-end
 * corner. Whether it is visible is kept in a local remembered flag that starts from showInitially.
 * Back press, a tap outside, the confirm button and the close icon each call the caller's callback
 * first and then set that flag false. The dialog therefore hides itself without the caller
 * changing any parameter. Two previews render the shown and the hidden starting states.
 */
package com.belvenia.arctiscompanion.featurenpssurvey.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.foundation.Image
import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.assets.Font

@Composable
fun NPSSurveyDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogText: String,
    confirmButtonText: String,
    imageRes: Int,
    imageDescription: String,
    showInitially: Boolean
) {
    // The initializer runs only on first composition, so a later change to showInitially has no
    // effect. Once the flag is false, the dialog stays hidden while this call remains in the
    // composition.
    val showDialog = remember { mutableStateOf(showInitially) }

    if (showDialog.value) {
        // Dialog calls this handler on back press or a tap outside the card. It runs the caller's
        // callback first, and only then hides the dialog locally.
        Dialog(
            onDismissRequest = {
                onDismissRequest.let {
                    // The callback is a non-nullable function type, so let only names it here;
                    // both the call and the hide always run.
                    it()
                    showDialog.value = false
                }
            }
        )
        {
            // Dim the background behind the dialog window
            val view = LocalView.current
            // Inside Dialog content, the parent of the current view provides the dialog window,
            // which is what the cast relies on. A dim amount of 0.8f darkens everything behind the
            // window to 80 percent.
            val window = (view.parent as DialogWindowProvider).window
            window.setDimAmount(0.8f)

            Card(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .background(colorResource(R.color.transparent)),
                shape = MaterialTheme.shapes.medium,
                colors = CardDefaults.cardColors(
                    containerColor = colorResource(R.color.black_secondary)
                )
            ) {
                // The Box lets the close button overlap the column: the column stays centred while
                // the button is aligned to the top-end corner.
                Box(
                    modifier = Modifier.wrapContentWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The fixed 180dp width makes longer messages wrap into a narrow, centred
                        // block instead of widening the card.
                        Text(
                            text = dialogText,
                            modifier = Modifier
                                .width(180.dp)
                                .padding(top = 32.dp, bottom = 16.dp),
                            color = colorResource(R.color.grey_100),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Font.inter,
                            textAlign = TextAlign.Center
                        )

                        // The image is drawn in a fixed 120dp square whatever the drawable's own
                        // size; imageRes must be a resource id that painterResource can load.
                        Image(
                            painter = painterResource(imageRes),
                            contentDescription = imageDescription,
                            modifier = Modifier
                                .size(120.dp),
                            alignment = Alignment.Center
                        )

                        // Confirming calls onConfirmation and then hides the dialog.
                        // containerColor replaces the transparent container that text-button
                        // colors would otherwise give.
                        Button(
                            onClick = {
                                onConfirmation.let {
                                    it()
                                    showDialog.value = false
                                }
                            },
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(
                                    start = 32.dp,
                                    top = 16.dp,
                                    end = 32.dp,
                                    bottom = 32.dp
                                ),
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonDefaults.textButtonColors(
                                containerColor = colorResource(R.color.purple_90)
                            )
                        ) {
                            Text(
                                text = confirmButtonText,
                                color = colorResource(R.color.grey_100),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = Font.inter,
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    // The close icon calls the same onDismissRequest as back press and a tap
                    // outside, so the caller receives one signal for all three ways of dismissing.
                    IconButton(
                        onClick = {
                            onDismissRequest.let {
                                it()
                                showDialog.value = false
                            }
                        },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                    ) {
                        // With a null contentDescription, accessibility services get no label for
                        // this close button.
                        Icon(
                            painter = painterResource(id = R.drawable.baseline_close_24),
                            contentDescription = null,
                            tint = colorResource(R.color.grey_100)
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF333333)
@Composable
fun NPSSurveyDialogPreview_shown() {
    // Renders the open dialog with a formatted message string and an empty image description.
    NPSSurveyDialog(
        onDismissRequest = {},
        onConfirmation = {},
        dialogText = stringResource(R.string.npssurvey_enjoying_your_device, "Arctis Nova Elite"),
        confirmButtonText = stringResource(R.string.npssurvey_give_your_feedback),
        imageRes = R.drawable.battery_charging_full,
        imageDescription = "",
        showInitially = true
    )
}

@Preview(showBackground = true, backgroundColor = 0xFF333333)
@Composable
fun NPSSurveyDialogPreview_hidden() {
    // With showInitially false, the if block never runs, so this preview shows only its grey
    // background and no dialog.
    NPSSurveyDialog(
        onDismissRequest = {},
        onConfirmation = {},
        dialogText = stringResource(R.string.npssurvey_enjoying_your_device, "Arctis Nova Elite"),
        confirmButtonText = stringResource(R.string.npssurvey_give_your_feedback),
        imageRes = R.drawable.battery_charging_full,
        imageDescription = "",
        showInitially = false
    )
}
