package com.belvenia.arctiscompanion.ui.assets

/**
 * This is used as a one-stop solution when passing around showable images.
 */
data class ImageResource(
    val imageRes: Int? = null,
    val contentDescription: String? = null,
)
