package com.belvenia.arctiscompanion.ui.assets

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont

object Font {
    /**
     * Only these four weights are declared. A requested weight that is not listed resolves to the
     * closest one.
     */
    val inter = FontFamily(
        Font(GoogleFont("Inter"), googleFontProvider, FontWeight.Normal),
        Font(GoogleFont("Inter"), googleFontProvider, FontWeight.Bold),
        Font(GoogleFont("Inter"), googleFontProvider, FontWeight.Medium),
        Font(GoogleFont("Inter"), googleFontProvider, FontWeight.SemiBold),
    )
}
