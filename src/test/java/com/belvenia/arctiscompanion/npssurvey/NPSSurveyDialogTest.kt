/*
 * Mounts the survey dialog composable on its own in the activity and drives it through the Compose
 * test rule. The dialog must show its text at first, and a click on the confirm button must both
 * remove it and fire only the confirmation callback.
 */
package com.belvenia.arctiscompanion.npssurvey

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.belvenia.arctiscompanion.activities.ConnectDeviceSelectionActivity
import com.belvenia.arctiscompanion.featurenpssurvey.components.NPSSurveyDialog
import com.belvenia.arctiscompanion.ui.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The survey dialog the device screens show: confirming reports once and closes it for good. */
@RunWith(RobolectricTestRunner::class)
class NPSSurveyDialogTest {
    @get:Rule
    val compose = createAndroidComposeRule<ConnectDeviceSelectionActivity>()

    @Test
    fun confirmReportsOnceAndClosesTheDialog() {
        // Each callback appends its name here in the order it fires, so one equality check at the
        // end catches a missing confirm as well as an extra dismiss.
        val calls = mutableListOf<String>()
        // setContentView replaces the activity's own screen with this ComposeView, so the text
        // lookups below can only match nodes of the dialog.
        compose.activity.setContentView(ComposeView(compose.activity).apply { setContent {
            NPSSurveyDialog(
                onDismissRequest = { calls += "dismiss" },
                onConfirmation = { calls += "confirm" },
                dialogText = "Enjoying your Nova?",
                confirmButtonText = "Give us your feedback",
                imageRes = R.drawable.close,
                imageDescription = "Nova",
                showInitially = true,
            )
        } })
        compose.onNodeWithText("Enjoying your Nova?").assertExists()
        compose.onNodeWithText("Give us your feedback").performClick()
        compose.onNodeWithText("Enjoying your Nova?").assertDoesNotExist()
        // A single "confirm" entry shows that pressing confirm did not also fire onDismissRequest.
        assertEquals(listOf("confirm"), calls)
    }
}
