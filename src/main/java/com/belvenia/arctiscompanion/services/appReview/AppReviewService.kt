package com.belvenia.arctiscompanion.services.appReview

import android.app.Activity
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Callers get null when no review is started. Otherwise they get a flow that emits once the
 * launched review flow completes.
 */
interface AppReviewService {
    /**
     * Manages the app review flow based on launch count and whether the review was already triggered.
     * Checks lifecycleService for launch count.
     * @param activity The activity scope needed to launch the review flow
     */
    fun showAppReviewModal(activity: Activity) : MutableSharedFlow<Unit>?
}
