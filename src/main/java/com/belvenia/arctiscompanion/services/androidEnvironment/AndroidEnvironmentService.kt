package com.belvenia.arctiscompanion.services.androidEnvironment

import android.os.Build

/**
 * The phone's OS version, maker and model, as sent with feedback forms.
 */
interface AndroidEnvironmentService {
    val androidVersion: String
    val phoneBrand: String
    val phoneModel: String
}

internal class AndroidEnvironmentServiceImpl : AndroidEnvironmentService {
    override val androidVersion: String get() = Build.VERSION.RELEASE
    override val phoneBrand: String get() = Build.MANUFACTURER
    override val phoneModel: String get() = Build.MODEL
}
