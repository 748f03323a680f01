/*
 * Each public level method passes through one private log routine. That routine checks the
 * configured app environment on every call. Outside production it writes to logcat. In production
 * and staging it records a Sentry breadcrumb, and error-level messages also become Sentry events.
 */
package com.belvenia.arctiscompanion.services.log

import android.util.Log

import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.appConfig.AppEnvironment
import com.belvenia.arctiscompanion.util.log.LoggingService

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel

internal class LoggingServiceImpl(private val appConfigService: AppConfigService) :
    LoggingService {
    override fun debug(tag: String, s: String) {
        log(Log.DEBUG, tag, s)
    }

    override fun error(tag: String, s: String) {
        log(Log.ERROR, tag, s)
    }

    override fun info(tag: String, s: String) {
        log(Log.INFO, tag, s)
    }

    override fun verbose(tag: String, s: String) {
        log(Log.VERBOSE, tag, s)
    }

    override fun warning(tag: String, s: String) {
        log(Log.WARN, tag, s)
    }

    private fun log(logLevel: Int, tag: String, message: String) {
        // The environment is read on each call, not cached, so a changed config takes effect on
        // the next message.
        val isProduction: Boolean =
            appConfigService.appEnvironment == AppEnvironment.PRODUCTION

        val isStaging: Boolean =
            appConfigService.appEnvironment == AppEnvironment.STAGING

        // Staging matches both branches, so it logs to logcat and Sentry alike.
        if (!isProduction) {
            Log.println(logLevel, tag, message)
        }

        if (isProduction || isStaging) {
            val breadcrumb = Breadcrumb()

            breadcrumb.category = tag
            breadcrumb.message = message
            // Sentry has no verbose level, so VERBOSE maps to DEBUG. Any unexpected priority falls
            // back to INFO.
            breadcrumb.level = when (logLevel) {
                Log.DEBUG -> SentryLevel.DEBUG
                Log.ERROR -> SentryLevel.ERROR
                Log.INFO -> SentryLevel.INFO
                Log.VERBOSE -> SentryLevel.DEBUG
                Log.WARN -> SentryLevel.WARNING
                else -> SentryLevel.INFO
            }

            Sentry.addBreadcrumb(breadcrumb)

            // Only ERROR also creates a standalone Sentry event. Other levels stay as breadcrumbs,
            // which attach to a later event.
            if (logLevel == Log.ERROR) {
                Sentry.captureMessage(message, SentryLevel.ERROR)
            }
        }
    }
}
