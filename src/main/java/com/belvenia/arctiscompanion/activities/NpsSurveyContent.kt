package com.belvenia.arctiscompanion.activities

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.belvenia.arctiscompanion.featurenpssurvey.components.NPSSurveyDialog
import com.belvenia.arctiscompanion.ui.R

/**
 * Compose entry point that shows the NPS survey dialog and sends dismiss and confirm back to the
 * owning activity.
 */
class NpsSurveyContent(
    private val friendlyName: String,
    private val activity: GameBudsActivity,
) {
    @Composable
    operator fun invoke() {
        NPSSurveyDialog(
            onDismiss = {
                activity.onDismissNPSSurvey()
            },
            onConfirm = {
                activity.onConfirmNPSSurvey()
            },
            text = stringResource(R.string.npssurvey_enjoying_your_device, friendlyName),
            feedbackText = stringResource(R.string.npssurvey_give_your_feedback),
            deviceImageRes = activity.deviceImageRes ?: com.belvenia.arctiscompanion.R.drawable.gamebuds_device_black_pc,
            friendlyName = friendlyName,
            shouldShowNPSSurvey = activity.shouldShowNPSSurvey,
        )
    }
}
