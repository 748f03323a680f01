package com.belvenia.arctiscompanion.services.appConfig

/**
 * The app's plain settings: environment, version, help links, the Typeform forms and the two
 * analytics sources.
 */
interface AppConfigService {
    val appEnvironment: AppEnvironment
    val appVersion: AppVersion
    val supportUrl: String
    val privacyPolicyUrl: String
    val supportedDevicesUrl: String
    val connectHelpUrl: String
    val initializationHelpUrl: String
    val firmwareUpdateLearnMoreUrl: String
    val typeformFeedbackUrl: String
    val typeformNPSSurveyUrl: String
    val anonymousAnalyticsWriteKey: String
    val anonymousAnalyticsEndpoint: String
    val identifiedAnalyticsWriteKey: String
    val identifiedAnalyticsEndpoint: String

    fun getContactUsUrl(): String
}

data class AppVersion(val versionName: String)
