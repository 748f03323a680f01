package com.belvenia.arctiscompanion.services.appReview

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.belvenia.arctiscompanion.util.log.LoggingService
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Implementation of [AppReviewManager] that uses the Google Play In-App Review API
 * to trigger the review flow.
 * 
 * This implementation is responsible for requesting a review info object from the ReviewManager
 * and launching the review flow if the request is successful.
 */
class AppReviewManagerImpl(
    private val context: Context,
    private val loggingService: LoggingService,
) : AppReviewManager {
    
    companion object {
        private const val TAG = "AppReviewManager"
    }
    
    // Initialize the ReviewManager instance
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)
    
    /**
     * Triggers the Google Play In-App Review flow.
     * 
     * This method requests a ReviewInfo object from the ReviewManager
     * and then launches the review flow if the request is successful.
     * The review flow is managed by the Google Play Services, so we don't
     * have direct control over whether the dialog is shown to the user. 
     * 
     * @param activity The current activity, required for launching the review flow
     * @param onCompleteFlow to notify when the review flow has completed
     */
    override fun triggerReviewFlow(
        activity: Activity,
        onCompleteFlow: MutableSharedFlow<Unit>
    ) {
        // Request a review info object from the ReviewManager
        val request = reviewManager.requestReviewFlow()
        
        // The listener runs once the request finishes. A failed request never emits to
        // onCompleteFlow, so collectors only hear back when the review flow was actually launched.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // task.result is read only on success, where the ReviewInfo is present.
                val reviewInfo = task.result

                // Launch the review flow
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                
                // Register callback after flow completes (regardless of success/failure)
                flow.addOnCompleteListener { _ ->
                    onCompleteFlow.tryEmit(Unit)
                }

            } else if (task.getException() is ReviewException) {
                // A ReviewException carries a Play error code and is logged at debug level. Any
                // other failure is logged as an error; its exception may be null, hence the safe
                // call.
                val reviewException = task.getException() as ReviewException
                val errorCode = reviewException.errorCode
                loggingService.debug(TAG, "There was an issue asking the user for the review: $errorCode")
            } else {
                loggingService.error(TAG, "There was an error asking the user for the review: ${task.exception?.message}")
            }
        }

    }
}
