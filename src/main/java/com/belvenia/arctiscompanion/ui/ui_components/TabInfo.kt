package com.belvenia.arctiscompanion.ui.ui_components

/**
 * One tab of Tabs: its label and what a tap on it does.
 */
data class TabInfo(
    val title: String,
    val onClick: () -> Unit
)
