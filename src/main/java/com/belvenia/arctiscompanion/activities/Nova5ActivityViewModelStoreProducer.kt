/*
 * Returns the activity's view model store each time it is invoked.
 */
package com.belvenia.arctiscompanion.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class Nova5ActivityViewModelStoreProducer(
    private val thisViewModels: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}
