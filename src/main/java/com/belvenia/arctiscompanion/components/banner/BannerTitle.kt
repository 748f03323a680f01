/*
 * Pairs banner title text with a colour held as an Int.
 */
package com.belvenia.arctiscompanion.components.banner

data class BannerTitle(
    val text: String,
    val color: Int
)
