package com.belvenia.arctiscompanion.services.appReview

import android.app.Activity
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Interface for managing app review functionality using the Google Play In-App Review API.
 * 
 * This service provides a simple way to trigger the Google Play review flow
 * which shows a system-provided review dialog to users.
 */
interface AppReviewManager {
    /**
     * Triggers the Google Play In-App Review flow.
     * 
     * This method requests a review info object from the ReviewManager
     * and then launches the review flow if the request is successful.
     * The review flow is managed by the Google Play Services, so we don't
     * have direct control over whether the dialog is shown to the user.
     * 
     * @param activity The current activity, required for launching the review flow
     * @param onCompleteFlow to notify when the review flow has completed
     */
    fun triggerReviewFlow(
        activity: Activity,
        onCompleteFlow: MutableSharedFlow<Unit>
    )
}
