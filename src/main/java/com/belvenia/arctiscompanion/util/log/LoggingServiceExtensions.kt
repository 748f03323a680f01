package com.belvenia.arctiscompanion.util.log

// ***********************************************
// Extensions
// ***********************************************

val Any.TAG: String
    get() = javaClass.simpleName

/**
 * The same tag as TAG, for callers that ask for it as a function.
 */
@JvmName("tagOf")
fun Any.getTAG(): String = TAG
