/*
 * Wraps app content in a Material 3 dark theme. Its background and surface colours come from
 * resources, and bodySmall uses Inter at 12sp. Colours not set here keep darkColorScheme's
 * defaults, and text styles other than bodySmall keep Typography's defaults.
 */
package com.belvenia.arctiscompanion.ui.assets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.belvenia.arctiscompanion.ui.R

/**
 * Place this around composables so the Material components inside read these colours and text
 * styles.
 */
@Composable
fun AppTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            background = colorResource(id = R.color.black_secondary),
            onBackground = colorResource(id = R.color.white),
            surface = colorResource(id = R.color.black_secondary),
            onSurface = colorResource(id = R.color.white),
        ),
        typography = Typography(
            bodySmall = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = Font.inter,
            ),
        ),
        content = content,
    )
}
