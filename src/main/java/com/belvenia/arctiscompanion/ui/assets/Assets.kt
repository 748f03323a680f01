/*
 * Turns Android colour and string resource ids into Compose values while composing. Each lookup
 * reads the current resources, so it can only be called from a composable.
 */
package com.belvenia.arctiscompanion.ui.assets

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

/**
 * Read-only because it only reads resources. The Int receiver extension below forwards here.
 */
@Composable
@ReadOnlyComposable
fun toComposeColor(@ColorRes colorRes: Int): Color = colorResource(colorRes)

/** The same lookup called on the colour id, as in R.color.white.toComposeColor(). */
@Composable
@ReadOnlyComposable
@JvmName("colorIdToComposeColor")
fun @receiver:ColorRes Int.toComposeColor(): Color = toComposeColor(this)

/**
 * Returns the string from the current locale's resources.
 */
@Composable
@ReadOnlyComposable
fun toComposeString(@StringRes stringRes: Int): String = stringResource(stringRes)
