/*
 * Helpers for the Bluetooth code: they turn ints and bytes into hex text, pack ints into byte
 * arrays and read shorts back in either byte order, format percentages, normalise and compare
 * dot-separated firmware version strings, and ask a device whether it is connected.
 * firmwareVersionLessThan runs both inputs through parseFirmwareVersion, so differently padded
 * versions compare as equal. DECIMAL_FORMAT is one shared instance, and getStringForPercentage
 * changes its fraction digits before every format.
 */
package com.belvenia.arctiscompanion.services.bluetooth

import android.bluetooth.BluetoothDevice
import com.belvenia.arctiscompanion.util.extensions.toHumanReadableString
import java.text.DecimalFormat
import java.util.Locale

object Utils {

    const val BITS_IN_HEXADECIMAL = 4
    const val BYTES_IN_INT = 4
    private const val BYTES_IN_SHORT = 2
    private const val BITS_IN_BYTE = 8
    private val DECIMAL_FORMAT = DecimalFormat()

    private val TAG = Utils::class.java.simpleName

    fun getStringFromBytes(value: ByteArray?): String {
        return value?.toHumanReadableString() ?: "null"
    }

    fun getIntToHexadecimal(value: Int): String {
        // Only the low 16 bits are kept, so 0x12345 gives "0x2345" and -1 gives "0xFFFF".
        return String.format("0x%04X", (value and 0xFFFF.toInt()))
    }

    fun getByteToHexadecimal(value: Byte): String {
        return getStringFromBytes(byteArrayOf(value))
    }

    /**
     * Writes the low `length` bytes of sourceValue starting at targetOffset. Without reverse the
     * most significant byte comes first, so 0x1234 with length 2 gives [0x12, 0x34]. With reverse
     * the least significant comes first, giving [0x34, 0x12]. Length 0 writes nothing, and a range
     * past the end of target throws.
     */
    fun copyIntIntoByteArray(sourceValue: Int, target: ByteArray, targetOffset: Int, length: Int, reverse: Boolean) {
        var valueToBeCopied = sourceValue
        var arrayPosition = 0
        var shiftPosition = 0
        if (length in 0..4) {
            if (!reverse) {
                shiftPosition = (length - 1) * BITS_IN_BYTE
                arrayPosition = targetOffset
                while (arrayPosition < targetOffset + length) {
                    target[arrayPosition] = ((valueToBeCopied and (0xFF shl shiftPosition)) shr shiftPosition).toByte()
                    shiftPosition -= BITS_IN_BYTE
                    arrayPosition++
                }
            } else {
                var i = 0
                while (i < length) {
                    // Infix calls bind left to right, so this masks first and then shifts. toByte
                    // keeps only the low 8 bits, so sign extension from shr at shift 24 does not
                    // matter.
                    target[i + targetOffset] = ((0xFF shl shiftPosition) and valueToBeCopied shr shiftPosition).toByte()
                    shiftPosition += BITS_IN_BYTE
                    i++
                }

            }
        } else {
            throw (IndexOutOfBoundsException("Length must be between 0 and 4"))

        }
    }

    /**
     * Builds the value from `length` bytes, masking each with 0xFF so negative bytes do not
     * sign-extend. Reverse walks from the last byte down, so that byte becomes the most
     * significant: [0x34, 0x12] with reverse gives 0x1234. Length 0 returns 0, and [0xFF, 0xFF]
     * gives -1 after toShort.
     */
    fun extractShortFromByteArray(source: ByteArray, offset: Int, length: Int, reverse: Boolean): Short {
        var shiftPosition: Int
        var returnValue = 0
        if (length < 0 || length > BYTES_IN_SHORT) {
            throw (IndexOutOfBoundsException("Length must be between 0 and $BYTES_IN_SHORT"))
        }
        shiftPosition = (length - 1) * BITS_IN_BYTE
        if (reverse) {
            for (i in length + offset - 1 downTo offset) {
                returnValue = returnValue or ((0xFF and source[i].toInt()) shl shiftPosition)
                shiftPosition -= BITS_IN_BYTE
            }
        } else {
            for (i in offset until offset + length) {
                returnValue = returnValue or ((0xFF and source[i].toInt()) shl shiftPosition)
                shiftPosition -= BITS_IN_BYTE
            }

        }
        return returnValue.toShort()
    }

    fun getStringForPercentage(percentage: Double): String {

        // Fractions up to 1.0 keep two decimals and larger values keep one, in the default locale:
        // 0.456 gives "0.46 %" and 45.67 gives "45.7 %".
        if (percentage <= 1.0) {
            DECIMAL_FORMAT.maximumFractionDigits = 2
        } else {
            DECIMAL_FORMAT.maximumFractionDigits = 1
        }

        return DECIMAL_FORMAT.format(percentage) + " %"
    }

    /**
     * Parse bytes to a Hexadecimal string
     *
     *
     * e.g. ByteArray [31,112,57] will return a string "1F7039"
     *
     * @param buf the bytes to parse
     * @return String
     */
    fun parseByte2HexStr(buf: ByteArray): String {

        val sb = StringBuilder()

        for (aBuf in buf) {
            // The mask stops negative bytes from producing "ffffffff", so -1 gives "ff".
            var hex = Integer.toHexString((aBuf.toInt() and 0xFF))

            if (hex.length == 1) hex = "0$hex"

            sb.append(hex.uppercase(Locale.getDefault()))
        }

        return sb.toString()
    }

    fun parseFirmwareVersionByteToChar(byte: Byte): String {
        return when {
            byte == '.'.toByte() -> "."
            // Any other non-zero byte is turned into its distance from '0' as a decimal string, so
            // '7' gives "7". A zero byte gives an empty string.
            byte != 0x00.toByte() -> {
                (byte - '0'.toByte()).toString()
            }
            else -> ""
        }
    }

    /**
     * To avoid multiple types of string representation (i.e. V1.0.2 and V1.0.02, or V1.01.2 and V1.1.2)
     * from the firmware version, this will remove leading 0s from each part through regex and append
     * ".0" to versions with fewer than three parts.
     */
    fun parseFirmwareVersion(versionString: String): String {
        var parsedVersionNumber = ""
        if (versionString.isBlank()) { return "" }

        // Remove leading 0s from different parts of the versionNumber string
        with(versionString.split('.')) {
            for((index, part) in withIndex()) {
                val separator = if (index > 0) "." else ""
                // Strips leading zeros but keeps one zero when the part is all zeros, because of
                // the lookahead: "02" becomes "2" and "00" becomes "0".
                val cleanedVersionNumberPiece = part.replaceFirst("^0+(?!$)".toRegex(), "")

                parsedVersionNumber+= (separator + cleanedVersionNumberPiece)
            }

            // Only one ".0" is appended, so "1.2" becomes "1.2.0" and "1" becomes "1.0". A lone
            // "0" is left unchanged.
            if (size < 3 && parsedVersionNumber != "0") {
                parsedVersionNumber+= ".0"
            }
        }

        return parsedVersionNumber
    }


    /**
     * This function will check if a firmware version is lower than another.
     */

    fun firmwareVersionLessThan(versionKey: String, version: String, versionToCompareAgainst: String): Boolean {
        // Both sides are normalised first, so "1.2" against "1.10.0" compares 1.2.0 with 1.10.0
        // and returns true at the second part.
        val version1StringSplit = parseFirmwareVersion(version).split(*charArrayOf('.'))
        val version2StringSplit = parseFirmwareVersion(versionToCompareAgainst).split(*charArrayOf('.'))
        try {
            // Only version's parts are walked, and the result is decided by the first part that
            // differs. If version has more parts than the other, the index runs out of bounds. A
            // blank or non-numeric part fails to parse. Either error is rethrown as
            // FirmwareVersionLessThanException.
            for (index in version1StringSplit.indices) {
                when {
                    version1StringSplit[index].toInt() < version2StringSplit[index].toInt() -> return true
                    version1StringSplit[index].toInt() > version2StringSplit[index].toInt() -> return false
                }
            }
        } catch (e: Exception) {
            throw (FirmwareVersionLessThanException(e.message.toString(), versionKey, version, versionToCompareAgainst))
        }

        // Every compared part was equal, which includes version being a shorter equal prefix.
        return false
    }

    /**
     * This exception is the one that will be thrown if the firmwareVersionLessThan() functions throws an exception
     */
    data class FirmwareVersionLessThanException(override val message: String,
                                                val versionKey: String,
                                                val version: String,
                                                val versionToCompareAgainst: String): Exception(message)

    @Throws(Exception::class)
    fun isBluetoothDeviceConnected(device: BluetoothDevice) : Boolean {
        return device.isConnected()
    }

    @Throws(Exception::class)
    fun BluetoothDevice.isConnected(): Boolean {
        // Looks up isConnected on the runtime class by reflection. A missing method or a failed
        // invoke propagates, which is why @Throws is declared.
        val isConnectedMethod = javaClass.getMethod("isConnected")
        return isConnectedMethod.invoke(this) as Boolean
    }

    /**
     * Matches only strings made wholly of zeros and dots, such as "0.0.0". The + means an empty
     * string does not match.
     */
    private val zeroedFirmwareVersionStringRegex = Regex("[0.]+$")
    fun isFirmwareVersionStringZeroed(version: String): Boolean {
        return zeroedFirmwareVersionStringRegex.matches(version)
    }
}
