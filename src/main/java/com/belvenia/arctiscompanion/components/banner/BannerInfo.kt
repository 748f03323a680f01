package com.belvenia.arctiscompanion.components.banner

import com.belvenia.arctiscompanion.ui.assets.ImageResource

/**
 * data class for a default banner: a simple rectangle with an icon, a title
 * and a call-to-action title
*/
data class BannerInfo(
    val icon: ImageResource,
    val title: BannerTitle,
    val ctaTitle: BannerTitle
)
