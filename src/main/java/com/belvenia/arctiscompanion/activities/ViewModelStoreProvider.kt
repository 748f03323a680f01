/*
 * Returns the wrapped activity's ViewModelStore each time it is invoked, reading the property at
 * call time.
 */
package com.belvenia.arctiscompanion.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) {
    operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
