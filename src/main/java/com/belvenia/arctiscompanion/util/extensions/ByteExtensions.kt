package com.belvenia.arctiscompanion.util.extensions

/**
 * Converts a byte to a bool; values other than 0 and 1 give null.
 */
fun Byte.toBool() = when (this.toInt()) {
    0 -> false
    1 -> true
    else -> null
}

/**
 * For example, -1 gives 255.
 */
fun Byte.toIntUnsigned(): Int = this.toInt() and 0xFF
