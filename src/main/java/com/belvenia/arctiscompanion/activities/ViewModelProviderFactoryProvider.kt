/*
 * Exposes the wrapped activity's default ViewModelProvider.Factory through an invoke operator,
 * read fresh on each call.
 */
package com.belvenia.arctiscompanion.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelProviderFactoryProvider(
    private val activity: ComponentActivity,
) {
    operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
