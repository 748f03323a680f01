/*
 * Defines a reusable Compose close icon for the NPS survey UI.
 */
package com.belvenia.arctiscompanion.featurenpssurvey.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvenia.arctiscompanion.ui.R

/**
 * Stored as a composable lambda value, so it can be passed straight to a slot parameter. It uses
 * the ui module's close drawable and accessible label, recoloured grey_40 through a tint filter.
 */
val npsSurveyCloseIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.close),
        contentDescription = stringResource(R.string.close),
        modifier = Modifier.padding(0.dp),
        colorFilter = ColorFilter.tint(color = colorResource(id = R.color.grey_40))
    )
}
