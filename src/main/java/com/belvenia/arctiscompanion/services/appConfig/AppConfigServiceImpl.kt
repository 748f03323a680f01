/*
 * Each value is looked up by key in the Properties given to the constructor; all but the contact
 * URL are read once, while the object is built, and kept in fields.
 */
package com.belvenia.arctiscompanion.services.appConfig

import java.util.Properties

/**
 * Reads every value from the settings file shipped with the app (app_config.properties).
 */
internal class AppConfigServiceImpl(private val settings: Properties) : AppConfigService {
    /**
     * getProperty gives null for a missing key, and Kotlin's check on the declared String return
     * then throws, so a missing key fails here rather than passing null on.
     */
    private fun setting(key: String): String = settings.getProperty(key)

    /**
     * valueOf needs the exact constant name, such as STAGING; "staging" or any other text throws
     * IllegalArgumentException.
     */
    override val appEnvironment = AppEnvironment.valueOf(setting("appEnvironment"))
    override val appVersion = AppVersion(setting("versionName"))
    override val supportUrl = setting("supportUrl")
    override val privacyPolicyUrl = setting("privacyPolicyUrl")
    override val supportedDevicesUrl = setting("supportedDevicesUrl")
    override val connectHelpUrl = setting("connectHelpUrl")
    override val initializationHelpUrl = setting("initializationHelpUrl")
    override val firmwareUpdateLearnMoreUrl = setting("firmwareUpdateLearnMoreUrl")
    override val typeformFeedbackUrl = setting("typeformFeedbackUrl")
    override val typeformNPSSurveyUrl = setting("typeformNPSSurveyUrl")
    override val anonymousAnalyticsWriteKey = setting("anonymousAnalyticsWriteKey")
    override val anonymousAnalyticsEndpoint = setting("anonymousAnalyticsEndpoint")
    override val identifiedAnalyticsWriteKey = setting("identifiedAnalyticsWriteKey")
    override val identifiedAnalyticsEndpoint = setting("identifiedAnalyticsEndpoint")

    /**
     * Read on every call, so a missing contactUsUrl key fails only when this is called.
     */
    override fun getContactUsUrl(): String = setting("contactUsUrl")
}
