package com.belvenia.arctiscompanion.services.appConfig

/**
 * Where the app runs. Production and staging report to Sentry; development unlocks the developer
 * tools in the device settings.
 */
enum class AppEnvironment {
    DEVELOPMENT,
    STAGING,
    PRODUCTION,
}
