package com.belvenia.arctiscompanion.util.log

// ***********************************************
// Extensions
// ***********************************************

val Any.TAG: String
    get() = javaClass.simpleName
