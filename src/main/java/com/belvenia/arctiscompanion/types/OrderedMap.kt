/*
 * Creates empty maps that keep entries in insertion order, for stable iteration.
 */
package com.belvenia.arctiscompanion.types

import java.util.LinkedHashMap

fun <K, V> orderedMapOf(): LinkedHashMap<K, V> = LinkedHashMap()
