package com.belvenia.arctiscompanion.services.appReview

import android.app.Activity
import android.content.Context
import com.belvenia.arctiscompanion.services.lifecycle.LifecycleService
import com.belvenia.arctiscompanion.util.log.LoggingService
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Implementation of [AppReviewService] that manages when the app review flow
 * should be displayed to users based on app launch count and whether it was already triggered.
 * 
 * This implementation checks the [LifecycleService] to determine the number of app launches
 * and ensures the review is only shown when the user has opened the app
 * at least 3 times.
 */
internal class AppReviewServiceImpl(
    context: Context,
    loggingService: LoggingService,
    private var lifecycleService: LifecycleService,
    private var appReviewManager: AppReviewManager = AppReviewManagerImpl(context, loggingService)
) : AppReviewService {
    
    companion object {
        private const val TAG = "AppReviewService"
    }
    // Track if we've triggered the review manager in this session
    // (actual completion is only known by the store)
    private var hasTriggeredReviewManager = false
    /**
     * Replay 1 with DROP_OLDEST means tryEmit always succeeds. A collector that subscribes after
     * completion still receives the signal.
     */
    private val appReviewCompleteFlow = MutableSharedFlow<Unit>(1, 1, BufferOverflow.DROP_OLDEST)
    
    /**
     * Manages the app review flow based on launch count and trigger status.
     * Only proceeds with the review flow if:
     * 1. The app has been launched at least 3 times
     * 2. We haven't already triggered the review manager in this session
     *
     * Important note: We cannot track if a user actually completed or abandoned the review flow,
     * as this information is private to the store.
     *
     * @param activity The activity used to launch the review flow
     */
    override fun showAppReviewModal(activity: Activity): MutableSharedFlow<Unit>? {
        // Locking on appReviewManager makes the launch-count check and the flag update atomic, so
        // concurrent calls start at most one review per instance.
        synchronized(appReviewManager) {
            val launchCount: Int = lifecycleService.getNumberOfAppLaunches()

            // Only proceed if we haven't triggered it in this session and if we've reached the threshold
            if (!hasTriggeredReviewManager && launchCount >= 3) {
                // Mark that we've triggered the review process in this session
                hasTriggeredReviewManager = true

                // The flag is never reset, so this runs at most once for the lifetime of this
                // instance.
                appReviewManager.triggerReviewFlow(activity, appReviewCompleteFlow)

                return appReviewCompleteFlow
            }

            // Returned when fewer than 3 launches are recorded or a review was already triggered;
            // for example, 2 launches gives null.
            return null
        }
    }
}
