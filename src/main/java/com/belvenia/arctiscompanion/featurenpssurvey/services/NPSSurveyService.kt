/*
 * Contract for per-device NPS survey eligibility and recording its display.
 */
package com.belvenia.arctiscompanion.featurenpssurvey.services

interface NPSSurveyService {
    fun shouldShowNPSSurvey(deviceBtAddress: String): Boolean
    fun markAsShownNPSSurvey(deviceBtAddress: String)
}
