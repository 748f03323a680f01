/*
 * Uses the review service built by the app's own module and checks when it asks for a review. The
 * first two requests return null. After two launch increments the third request returns a non-null
 * result. With no Play Store present, that request then takes the failure path and logs once under
 * AppReviewManager. The launch count lives in the app's lifecycle service, so the requests and the
 * increments must run in the order written.
 */
package com.belvenia.arctiscompanion.review

import android.util.Log
import com.belvenia.arctiscompanion.app
import com.belvenia.arctiscompanion.launcher
import com.belvenia.arctiscompanion.loggingService
import com.belvenia.arctiscompanion.services.appReview.AppReviewServiceModule
import com.belvenia.arctiscompanion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The review prompt as the app's module builds it, on the real Play review package (no Play Store here). */
@RunWith(RobolectricTestRunner::class)
class AppReviewTest {
    private val main = launcher()
    private val review = AppReviewServiceModule().provideAppReviewService(app, loggingService(), app.lifecycleService)

    @Test
    fun reviewIsAskedOnceFromTheThirdLaunchAndEndsInTheErrorPathWithoutPlay() {
        // Null means the user was not asked.
        assertNull(review.showAppReviewModal(main))
        app.lifecycleService.incrementNumberOfAppLaunches()
        assertNull(review.showAppReviewModal(main))
        app.lifecycleService.incrementNumberOfAppLaunches()

        assertNotNull(review.showAppReviewModal(main))
        // The failure is reported asynchronously after the call returns, so the test waits for the
        // log entry before reading it.
        waitFor { ShadowLog.getLogsForTag("AppReviewManager").isNotEmpty() }
        val logged = ShadowLog.getLogsForTag("AppReviewManager").single()
        assertEquals(Log.DEBUG to "There was an issue asking the user for the review: -1", logged.type to logged.msg)
        // Once the user has been asked, the service returns null again even though the launch
        // count still qualifies.
        assertNull(review.showAppReviewModal(main))
    }
}
