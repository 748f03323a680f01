package com.belvenia.arctiscompanion.fragments.settings.firmwareversionsfragment

/**
 * One row of the firmware versions list: the component's display name and its raw version.
 */
data class FirmwareVersion(val key: String, val value: String)
