/*
 * Contract for reading and bumping a stored app launch count.
 */
package com.belvenia.arctiscompanion.services.lifecycle

interface LifecycleService {
    fun getNumberOfAppLaunches(): Int
    fun incrementNumberOfAppLaunches(): Int
}
