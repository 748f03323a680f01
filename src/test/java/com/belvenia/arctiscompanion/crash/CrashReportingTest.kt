/*
 * Runs the app's crash handler and LoggingServiceImpl against a live Sentry client, where
 * beforeSend appends each event to a list so tests assert on it. Sentry is initialised before each
 * test and closed after it. Each environment's settings come from the shipped properties file with
 * only appEnvironment overwritten. A System.exit on the crash path is caught by a temporary
 * SecurityManager that turns the exit into an exception carrying its status.
 */
package com.belvenia.arctiscompanion.crash

import com.belvenia.arctiscompanion.app
import com.belvenia.arctiscompanion.services.appConfig.AppConfigModule
import com.belvenia.arctiscompanion.services.appConfig.AppConfigServiceImpl
import com.belvenia.arctiscompanion.services.log.LoggingServiceImpl
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.security.Permission
import java.util.Properties

/**
 * Crash and error reports through the real Sentry package. Sentry is set up with a DSN on this machine
 * and a beforeSend that keeps each event here and sends none.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportingTest {
    /**
     * Filled only by beforeSend; a new list comes with each test instance.
     */
    private val sent = mutableListOf<SentryEvent>()

    @Before
    fun sentry() = Sentry.init { options ->
        options.dsn = "http://key@localhost/1"
        // With client reports off, no report envelopes are produced beside the events.
        options.isSendClientReports = false
        // Sentry installs no handler of its own, so the default handler that crash() calls is the
        // one already in place.
        options.isEnableUncaughtExceptionHandler = false
        // Returning null drops the event after it is recorded, so nothing goes to the DSN.
        options.beforeSend = SentryOptions.BeforeSendCallback { event, _ -> sent.add(event); null }
    }

    @After
    fun closeSentry() = Sentry.close()

    /** The shipped settings in another environment. */
    private fun settingsIn(environment: String) = AppConfigServiceImpl(Properties().apply {
        // The !! fails at once if the properties resource is missing, and use closes the stream
        // after load.
        AppConfigModule::class.java.getResourceAsStream("/app_config.properties")!!.use { load(it) }
        setProperty("appEnvironment", environment)
    })

    /**
     * Extends SecurityException, the type checkExit may throw, so it unwinds out of System.exit up
     * to exitStatus.
     */
    private class Exit(val status: Int) : SecurityException()

    /** Runs [block], stopping a System.exit in it; gives the exit status. */
    @Suppress("DEPRECATION", "removal")
    private fun exitStatus(block: () -> Unit): Int? {
        // checkPermission does nothing so that every other permission check passes, including the
        // one for removing this manager in finally.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        // Returns null when the block returns, or the exit status when it called System.exit; the
        // manager is removed in every case.
        try { block(); return null } catch (e: Exit) { return e.status } finally { System.setSecurityManager(null) }
    }

    private fun crash() = exitStatus {
        // Calls the installed default handler directly on the current thread; the !! requires one
        // to be set.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
    }

    @Test
    fun uncaughtExceptionIsReportedInProductionAndEndsTheProcess() {
        app.appConfigService = settingsIn("PRODUCTION")
        assertEquals(1, crash())
        assertEquals("boom", sent.single().throwable!!.message)
    }

    @Test
    fun developmentCrashIsOnlyPrinted() {
        // appConfigService is not replaced here; Robolectric builds a new application for each
        // test, so the PRODUCTION setting from the other test does not carry over.
        assertEquals(1, crash())
        assertTrue(sent.isEmpty())
    }

    @Test
    fun stagingLogsGoToLogcatAndSentryWithErrorsAsEvents() {
        LoggingServiceImpl(settingsIn("STAGING")).apply { info("Tag", "hello"); error("Tag", "broken") }
        // In staging, logcat gets both messages in order.
        assertEquals(listOf("hello", "broken"), ShadowLog.getLogsForTag("Tag").map { it.msg })
        val event = sent.single()
        assertEquals("broken", event.message!!.formatted)
        assertEquals(SentryLevel.ERROR, event.level)
        // The info message and the error itself ride along as breadcrumbs on the error event, each
        // at its own level.
        assertEquals(listOf("hello" to SentryLevel.INFO, "broken" to SentryLevel.ERROR), event.breadcrumbs!!.map { it.message to it.level })
    }

    @Test
    fun productionLogsOnlyToSentryAndDevelopmentOnlyToLogcat() {
        LoggingServiceImpl(settingsIn("PRODUCTION")).error("Prod", "broken")
        LoggingServiceImpl(settingsIn("DEVELOPMENT")).error("Dev", "broken")
        // Production writes nothing to logcat and development writes one line. The single sent
        // event is the Prod error, with its tag as the category of its only breadcrumb.
        assertTrue(ShadowLog.getLogsForTag("Prod").isEmpty())
        assertEquals(1, ShadowLog.getLogsForTag("Dev").size)
        assertEquals("Prod", sent.single().breadcrumbs!!.single().category)
    }
}
