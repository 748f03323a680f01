/*
 * Supplies the activity's default view model factory, read when invoked rather than at
 * construction.
 */
package com.belvenia.arctiscompanion.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class Nova5ActivityViewModelFactoryProducer(
    private val thisViewModels: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = thisViewModels.defaultViewModelProviderFactory
}
