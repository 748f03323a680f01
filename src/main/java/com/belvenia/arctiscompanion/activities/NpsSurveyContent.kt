/*
 * Shows the NPS survey dialog for a GameBudsActivity, sending dismiss and confirm back to the
 * activity and inserting the device's friendly name into the text.
 */
package com.belvenia.arctiscompanion.activities

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.belvenia.arctiscompanion.featurenpssurvey.components.NPSSurveyDialog
import com.belvenia.arctiscompanion.ui.R

class NpsSurveyContent(
    private val friendlyName: String,
    private val activity: GameBudsActivity,
) {
    @Composable
    operator fun invoke() {
        NPSSurveyDialog(
            onDismissRequest = {
                activity.onDismissNPSSurvey()
            },
            onConfirmation = {
                activity.onConfirmNPSSurvey()
            },
            dialogText = stringResource(R.string.npssurvey_enjoying_your_device, friendlyName),
            confirmButtonText = stringResource(R.string.npssurvey_give_your_feedback),
            imageRes = activity.deviceImageRes ?: com.belvenia.arctiscompanion.R.drawable.gamebuds_device_black_pc,
            imageDescription = friendlyName,
            showInitially = activity.getShouldShowNPSSurvey(),
        )
    }
}
