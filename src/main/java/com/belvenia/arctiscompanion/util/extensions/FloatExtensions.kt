/*
 * Returns the float itself if the closed range contains it, otherwise null.
 */
package com.belvenia.arctiscompanion.util.extensions

import kotlin.ranges.ClosedFloatingPointRange

fun Float.inRangeOrNull(range: ClosedFloatingPointRange<Float>): Float? =
    if (range.contains(this)) this else null
