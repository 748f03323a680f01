/*
 * Copies a list via toList; the elements themselves are not copied.
 */
package com.belvenia.arctiscompanion.util.extensions

fun <T> List<T>.copy(): List<T> = this.toList()
