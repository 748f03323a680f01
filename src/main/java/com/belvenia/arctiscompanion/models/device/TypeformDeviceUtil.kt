/*
 * Builds the feedback and NPS survey links from configured base URLs. Each method starts from its
 * base URL, appends a '#' fragment of key=value pairs joined by '&', then lets the headset state,
 * if present, append its own pairs. With a null headset state, the link holds only the common
 * fields.
 */
package com.belvenia.arctiscompanion.models.device

import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentService
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService

class TypeformDeviceUtil(
    val headsetState: HeadsetState?,
    val appConfigService: AppConfigService,
    val androidEnvironmentService: AndroidEnvironmentService,
    val appIDsService: AppIDsService
) {
    fun getTypeFormURL(): String {
        return StringBuilder(appConfigService.typeformFeedbackUrl).apply {
            // Everything after '#' is a URL fragment, so these pairs stay on the client side and
            // are not sent to the server as a query.
            append("#os=android")

            append("&osver=${androidEnvironmentService.androidVersion}")
            append("&ver=${appConfigService.appVersion.versionName}")
            append("&mfg=${androidEnvironmentService.phoneBrand}")
            append("&pm=${androidEnvironmentService.phoneModel}")

            headsetState?.addTypeformParams(this)
        }.toString()
    }

    fun getTypeFormNPSSurveyURL(): String {
        return StringBuilder(appConfigService.typeformNPSSurveyUrl).apply {
            append("#source=android_mobile_app")


            // If getAppIDs() returns null, the template appends the text "null" as the user ID.
            append("&user_id=${appIDsService.getAppIDs()?.anonymousID}")
            append("&product_category=headset")

            headsetState?.addTypeformNPSSurveyParams(this)
        }.toString()
    }
}
