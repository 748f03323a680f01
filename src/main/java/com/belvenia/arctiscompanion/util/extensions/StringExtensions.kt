package com.belvenia.arctiscompanion.util.extensions

/**
 * Characters that preset searches skip, so "stalker" finds "S.T.A.L.K.E.R." and "csgo" finds
 * "CS:GO".
 */
val specialCharacters = listOf(
    ' ', '.', ',', ':', ';', '\'', '’', '"', '-', '_', '!', '?', '&', '#', '+', '/', '(', ')', '™', '®', '©'
)

fun String.removeSpecialCharacters(): String = filterNot { it in specialCharacters }
