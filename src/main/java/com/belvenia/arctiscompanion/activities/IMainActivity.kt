package com.belvenia.arctiscompanion.activities

import com.belvenia.arctiscompanion.analytics.AnalyticsService

/**
 * The app's top-level screens that stand without a device (the launcher and the Bluetooth
 * disabled screen).
 */
interface IMainActivity {
    val analyticsService: AnalyticsService
}
