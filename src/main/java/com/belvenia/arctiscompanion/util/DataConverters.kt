/*
 * Converts timestamps to and from strings in the yyyy-MM-dd HH:mm:ss pattern, and
 * EQPresetPeripheralDevice values to and from their Int value. Each converter substitutes a
 * fallback, the current time or SPEAKER, when given null or text that fails to parse, and logs a
 * warning instead of throwing.
 */
package com.belvenia.arctiscompanion.util

import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheralDevice
import com.belvenia.arctiscompanion.util.log.LoggingService

import java.sql.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class DataConverters(private var loggingService: LoggingService) {
    val TAG = "DataConverters"
    /**
     * SimpleDateFormat is not thread-safe, and this one instance is shared by every call, so the
     * converters that use it run one call at a time. It uses the default time zone and locale.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    @Synchronized
    fun toTimestamp(value: String?): Timestamp {
        if (value != null) {
            try {
                val parsedDate: Date? = sdf.parse(value)
                if (parsedDate != null) {
                    return Timestamp(parsedDate.time)
                }
            }
            catch (e: ParseException) {
                loggingService.error(TAG, e.stackTraceToString())
            }
        }

        loggingService.warning(TAG, "Cannot create Timestamp. Returning current Timestamp.")
        return Timestamp(System.currentTimeMillis())
    }

    @Synchronized
    fun fromTimestamp(stamp: Timestamp?): String {
        if (stamp != null) {
            // The java.sql.Date wrapper keeps the full millisecond value, so the pattern still
            // prints the time of day, and only the milliseconds are dropped.
            val date = java.sql.Date(stamp.time)

            val str = sdf.format(date)

            return str
        }

        loggingService.warning(TAG, "Cannot create formatted DateTime string. Returning formatted DateTime string for current time.")
        return sdf.format(java.sql.Date(System.currentTimeMillis()))
    }

    fun toEQPresetPeripheralDevice(value: Int?): EQPresetPeripheralDevice {
        if (value != null) {
            // Null maps to SPEAKER, while any non-null Int, including an unknown one, is left to
            // fromInt.
            return EQPresetPeripheralDevice.fromInt(value)
        }

        loggingService.warning(TAG, "Cannot create EQPresetPeripheralDevice. Returning EQPresetPeripheralDevice for SPEAKER.")
        return EQPresetPeripheralDevice.SPEAKER
    }

    fun fromEQPresetPeripheralDevice(peripheral: EQPresetPeripheralDevice?): Int {
        if (peripheral != null) {
            return peripheral.value
        }

        loggingService.warning(TAG, "Cannot create EQPresetPeripheralDevice Int value. Returning EQPresetPeripheralDevice Int value for SPEAKER.")
        return EQPresetPeripheralDevice.SPEAKER.value
    }
}
