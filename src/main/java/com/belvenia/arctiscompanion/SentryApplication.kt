/*
 * Sets up the application: it records start-up metrics, installs a crash handler, initialises the
 * Qualcomm GAIA client and counts app launches. Uncaught exceptions are sent to Sentry in
 * production and staging and printed otherwise, and the process then exits.
 */
package com.belvenia.arctiscompanion

import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.appConfig.AppEnvironment
import com.belvenia.arctiscompanion.services.bluetooth.qualcomm.QualcommGaiaClient
import com.belvenia.arctiscompanion.services.lifecycle.LifecycleService
import dagger.hilt.android.HiltAndroidApp
import io.sentry.Sentry
import io.sentry.android.core.performance.AppStartMetrics
import javax.inject.Inject
import kotlin.system.exitProcess

@HiltAndroidApp
class SentryApplication : Hilt_SentryApplication() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var appConfigService: AppConfigService

    @Inject
    lateinit var lifecycleService: LifecycleService

    override fun onCreate() {
        // This call and the post-create call at the end bracket the work in onCreate, which lets
        // Sentry measure application start time.
        AppStartMetrics.onApplicationCreate(this)

        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            handleUncaughtException(e)
        }

        QualcommGaiaClient.init(this)
        // Hilt's generated base class injects the fields here, so the injected services can only
        // be used after this call, and the launch counter must come after it.
        super.onCreate()
        lifecycleService.incrementNumberOfAppLaunches()

        AppStartMetrics.onApplicationPostCreate(this)
    }

    private fun handleUncaughtException(e: Throwable) {
        when (appConfigService.appEnvironment) {
            AppEnvironment.PRODUCTION, AppEnvironment.STAGING -> {
                Sentry.captureException(e)
            }

            else -> e.printStackTrace()
        }
        // The previous default handler is replaced and not chained, so the process ends with
        // status 1 right after the exception is reported.
        exitProcess(1)
    }
}
