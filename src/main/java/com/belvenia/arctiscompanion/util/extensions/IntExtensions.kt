/*
 * Returns the int itself if the range contains it, otherwise null.
 */
package com.belvenia.arctiscompanion.util.extensions

import kotlin.ranges.IntRange

fun Int.inRangeOrNull(range: IntRange): Int? = when(this) {
    in range -> this
    else -> null
}
