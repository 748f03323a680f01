/*
 * Shows the NPS survey dialog for the activity's device, sending dismiss and confirm back to the
 * activity and taking its device image and initial visibility from it.
 */
package com.belvenia.arctiscompanion.activities

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.featurenpssurvey.components.NPSSurveyDialog

internal class Nova5ActivityNpsSurveyContent(
    private val friendlyName: String,
    private val activity: Nova5Activity,
) {
    @Composable
    operator fun invoke() {
        NPSSurveyDialog(
            onDismissRequest = { activity.onDismissNPSSurvey() },
            onConfirmation = { activity.onConfirmNPSSurvey() },
            dialogText = stringResource(
                id = com.belvenia.arctiscompanion.ui.R.string.npssurvey_enjoying_your_device,
                friendlyName,
            ),
            confirmButtonText = stringResource(id = com.belvenia.arctiscompanion.ui.R.string.npssurvey_give_your_feedback),
            imageRes = activity.deviceImageRes ?: R.drawable.nova_5_device_black_pc,
            imageDescription = friendlyName,
            showInitially = activity.shouldShowNPSSurvey,
        )
    }
}
