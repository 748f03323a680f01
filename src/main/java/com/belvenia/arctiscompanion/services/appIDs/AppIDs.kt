/*
 * Immutable pair holding the anonymous and install identifier strings returned together.
 */
package com.belvenia.arctiscompanion.services.appIDs

data class AppIDs(
    val anonymousID: String,
    val installID: String
)
