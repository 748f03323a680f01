/*
 * Returns both app identifiers together, or null when they cannot be read.
 */
package com.belvenia.arctiscompanion.services.appIDs

interface AppIDsService {
    fun getAppIDs(): AppIDs?
}
