package com.belvenia.arctiscompanion.extensions

// creates a new instance of the list that is independent of the original list
fun <T> List<T>.copy(): List<T> {
    // toList returns a new list, so later edits to the original don't show here; the elements
    // themselves are shared.
    return this.toList()
}
