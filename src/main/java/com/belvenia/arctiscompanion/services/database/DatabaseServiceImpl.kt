package com.belvenia.arctiscompanion.services.database

/**
 * Log tag, private to this file because it is a private top-level constant.
 */
private const val TAG = "DatabaseService"
