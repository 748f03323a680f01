/*
 * Defines the Inter font family, which is downloaded at runtime from Google's fonts provider. The
 * provider is checked against the certificate array in resources. The family declares four
 * weights, and the theme's text styles draw on it.
 */
package com.belvenia.arctiscompanion.ui.assets

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import com.belvenia.arctiscompanion.ui.R

/** Google's downloadable-fonts provider, which the Inter family is requested from. */
val googleFontProvider = GoogleFont.Provider(
    providerAuthority = "com.google.android.gms.fonts",
    providerPackage = "com.google.android.gms",
    certificates = R.array.com_google_android_gms_fonts_certs
)

/**
 * Holds the app's font families as singletons, so each FontFamily is built once and shared by
 * every style that uses it.
 */
object Font {
    // Each entry asks for the same Inter family at a different weight.
    val inter = FontFamily(
        Font(GoogleFont("Inter"), googleFontProvider, FontWeight.Normal),
        Font(GoogleFont("Inter"), googleFontProvider, FontWeight.Bold),
        Font(GoogleFont("Inter"), googleFontProvider, FontWeight.Medium),
        Font(GoogleFont("Inter"), googleFontProvider, FontWeight.SemiBold),
    )
}
