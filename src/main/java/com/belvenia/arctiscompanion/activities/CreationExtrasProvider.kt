/*
 * Supplies view-model creation extras from an optional producer, falling back to the activity's
 * default extras when the producer is missing or returns null.
 */
package com.belvenia.arctiscompanion.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) {
    operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
