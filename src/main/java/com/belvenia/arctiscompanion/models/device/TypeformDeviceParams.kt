/*
 * Lets a headset add its own query pairs to Typeform survey URLs; the default NPS variant
 * URL-encodes friendlyName as UTF-8 and appends it as both display and product name.
 */
package com.belvenia.arctiscompanion.models.device

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

interface TypeformDeviceParams {
    val friendlyName: String
    fun addTypeformParams(stringBuilder: StringBuilder)
    fun addTypeformNPSSurveyParams(stringBuilder: StringBuilder){
        // URLEncoder form-encodes, so a space becomes '+'.
        val encodedFriendlyName = URLEncoder.encode(friendlyName, StandardCharsets.UTF_8.toString())

        stringBuilder.append("&display_name=$encodedFriendlyName")
        stringBuilder.append("&product_name=$encodedFriendlyName")
    }
}
