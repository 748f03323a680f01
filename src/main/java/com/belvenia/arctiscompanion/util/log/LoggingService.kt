package com.belvenia.arctiscompanion.util.log

/**
 * Public API for Logging Service
 */
interface LoggingService {
    /**
     * Log an error message
     */
    fun error(tag: String, message: String)

    /**
     * Log a warning message
     */
    fun warning(tag: String, message: String)

    /**
     * Log an info message
     */
    fun info(tag: String, message: String)

    /**
     * Log a debug message
     */
    fun debug(tag: String, message: String)

    /**
     * Log a verbose message
     */
    fun verbose(tag: String, message: String)
}
