// Small working replacement of androidx.compose.ui.text.googlefonts (ui-text-google-fonts), which no
// registry serves. Only what ui/assets/Font.kt calls: GoogleFont(name), GoogleFont.Provider(...) and
// Font(googleFont, provider, weight). Instead of asking a downloadable-fonts provider, a font resolves
// to the file the app ships in res/font: the family name in lower case (spaces as '_') plus the
// weight's suffix, e.g. inter, inter_medium, inter_semibold, inter_bold. A family the app does not
// ship falls back to the default typeface, as a failed download would.
package androidx.compose.ui.text.googlefonts

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.ArrayRes
import androidx.compose.ui.text.font.AndroidFont
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.res.ResourcesCompat

class GoogleFont(val name: String) {
    /** Where the real library would download from; kept for callers, the fonts come from res/font. */
    class Provider(
        val providerAuthority: String,
        val providerPackage: String,
        @ArrayRes val certificates: Int
    )
}

fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal
): androidx.compose.ui.text.font.Font = ShippedGoogleFont(googleFont, weight, style)

private class ShippedGoogleFont(
    val googleFont: GoogleFont,
    override val weight: FontWeight,
    override val style: FontStyle
) : AndroidFont(FontLoadingStrategy.OptionalLocal, ShippedFontLoader, FontVariation.Settings(weight, style)) {
    /** The res/font name of this family and weight. */
    val resourceName: String
        get() = googleFont.name.lowercase().replace(' ', '_') + when (weight) {
            FontWeight.Medium -> "_medium"
            FontWeight.SemiBold -> "_semibold"
            FontWeight.Bold -> "_bold"
            else -> ""
        }
}

private object ShippedFontLoader : AndroidFont.TypefaceLoader {
    override fun loadBlocking(context: Context, font: AndroidFont): Typeface? {
        val name = (font as ShippedGoogleFont).resourceName
        val id = context.resources.getIdentifier(name, "font", context.packageName)
        return if (id == 0) null else ResourcesCompat.getFont(context, id)
    }

    override suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface? =
        loadBlocking(context, font)
}
