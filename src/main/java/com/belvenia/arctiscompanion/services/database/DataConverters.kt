/*
 * Room type converters that map java.sql.Timestamp to and from a "yyyy-MM-dd HH:mm:ss" string
 * using one shared SimpleDateFormat, and in both directions fall back to the current time instead
 * of failing.
 */
package com.belvenia.arctiscompanion.services.database

import androidx.room.TypeConverter

import com.belvenia.arctiscompanion.util.log.LoggingService

import java.text.ParseException
import java.text.SimpleDateFormat

class DataConverters(private var loggingService: LoggingService) {
	val TAG = "DataConverters"
    /**
     * SimpleDateFormat is not thread-safe, so every use below locks on this instance.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    @TypeConverter
    fun toTimestamp(value: String?): java.sql.Timestamp {
		try {
			// Check if value exists
			if(value != null) {
				// Parse using SimpleDateFormat
				val parsedDate = synchronized(sdf) { sdf.parse(value) }
				// Check if return date exists
				if(parsedDate != null) {
					// Return timestamp
					return java.sql.Timestamp(parsedDate.time)
				}
			}
		} catch (error: ParseException) {
				loggingService.error(TAG, error.stackTraceToString())
		}
		// If date is missing or not well formed return current timestamp
		loggingService.warning(TAG, "Cannot create Timestamp. Returning current Timestamp.")
		// Reached on null input, a ParseException or a null parse result, so callers can't tell a
		// bad value from a real current time.
		return java.sql.Timestamp(System.currentTimeMillis())
	}

    @TypeConverter
    fun fromTimestamp(stamp: java.sql.Timestamp?): String {
		if(stamp != null) {
			// The pattern has no milliseconds, so a round trip truncates a timestamp to whole
			// seconds.
			return synchronized(sdf) { sdf.format(java.sql.Date(stamp.time)) }
		}
		loggingService.warning(TAG, "Cannot create formatted DateTime string. Returning formatted DateTime string for current time.")
		return synchronized(sdf) { sdf.format(java.sql.Date(System.currentTimeMillis())) }
	}
}
