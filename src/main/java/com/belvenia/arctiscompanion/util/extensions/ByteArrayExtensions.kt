/*
 * Helpers for cutting, copying, converting and printing raw byte buffers. sliceHeadsetPayload uses
 * extractIntFromByteArray to read one-byte length fields, adds a fixed header length and splits
 * the buffer recursively into consecutive payloads. Most other functions are standalone range,
 * conversion and concatenation helpers that return new arrays or null instead of throwing.
 */
package com.belvenia.arctiscompanion.util.extensions

import java.nio.ByteBuffer
import java.nio.ByteOrder

private const val BITS_IN_BYTE = 8
const val BYTES_IN_INT = 4

fun ByteArray.sliceHeadsetPayload(
    indexesContainingLength: List<Int>,
    payloadHeaderByteLength: Int,
    payloadsSlicedSoFar: List<ByteArray> = emptyList()
): List<ByteArray> {
    // If any length index falls outside the remaining bytes, that tail is dropped and the payloads
    // collected so far are returned.
    if (indexesContainingLength.any { it >= this.size }) return payloadsSlicedSoFar
    // Each listed index is read as one unsigned byte and the values are summed, e.g. lengths 3 and
    // 2 with a 4-byte header give a 9-byte payload.
    val payloadTotalLength = indexesContainingLength.fold(0) { acc, index ->
        acc + extractIntFromByteArray(index, length = 1, reverse = true)
    } + payloadHeaderByteLength
    // A partial payload at the end is discarded rather than returned.
    if (this.size < payloadTotalLength) return payloadsSlicedSoFar
    val slicedPayload = this.slice(0 until payloadTotalLength).toByteArray()
    // Recursion ends when the remaining bytes exactly match one payload's size, or hold only a partial payload.
    return if (this.size == payloadTotalLength) {
        payloadsSlicedSoFar + slicedPayload
    } else {
        // The rest becomes the new receiver, so the length indexes are always relative to the
        // start of each payload.
        return this.slice(payloadTotalLength until this.size).toByteArray().sliceHeadsetPayload(
            indexesContainingLength = indexesContainingLength,
            payloadHeaderByteLength = payloadHeaderByteLength,
            payloadsSlicedSoFar = payloadsSlicedSoFar + slicedPayload
        )
    }
}

/**
 * Each Int keeps only its low 8 bits, so 0xFF becomes the byte -1.
 */
fun byteArrayOf(vararg elements: Int): ByteArray = elements.map(Int::toByte).toByteArray()

fun ByteArray.string() = String(this)

/**
 * Out-of-range or reversed bounds give null instead of an exception; from equal to to gives an
 * empty array.
 */
fun ByteArray.copyOfRangeOrNull(
    from: Int,
    to: Int
): ByteArray? = if (from < 0 || to > size || from > to) {
    null
} else {
    copyOfRange(from, to)
}

/**
 * The end is inclusive, so from 2 including 4 copies the three bytes at indexes 2, 3 and 4.
 */
fun ByteArray.getRangeOrNull(from: Int, including: Int): ByteArray? =
    copyOfRangeOrNull(
        from = from,
        to = including + 1
    )

fun ByteArray.removeBytes(byteToRemove: Byte) =
    this.toMutableList().apply {
        this.removeAll { it == byteToRemove }
    }.toByteArray()

/**
 * The first matching byte and everything after it are cut off; if the byte is absent, the same
 * array instance is returned.
 */
fun ByteArray.removeEverythingAfter(byte: Byte): ByteArray {
    val endOfRangeToCopyIsAtIndex = this.indexOf(byte)
    return if (endOfRangeToCopyIsAtIndex == -1) {
        this
    } else {
        copyOfRange(fromIndex = 0, endOfRangeToCopyIsAtIndex)
    }
}

/**
 * Only the first two bytes are read, as a signed little-endian short, e.g. 0x10 0x00 gives 16.0
 * and 0xFF 0xFF gives -1.0.
 */
fun ByteArray.toLittleEndianFloat(): Float =
    ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).short.toFloat()

/**
 * The result keeps the receiver's size and ignores its contents; startWith bytes beyond that size
 * are dropped.
 */
fun ByteArray.populate(startWith: ByteArray, fillInRemainingBytesWith: Byte): ByteArray =
    mapIndexed { index, byte ->
        when (index) {
            in startWith.indices -> startWith[index]
            else -> fillInRemainingBytesWith
        }
    }.toByteArray()

/**
 * The last chunk is shorter when the size does not divide the array length.
 */
infix fun ByteArray.chunked(size: Int) = toList().chunked(size).map(List<Byte>::toByteArray)

infix operator fun ByteArray.plus(other: Byte) = this + byteArrayOf(other)

infix operator fun Byte.plus(other: ByteArray) = byteArrayOf(this) + other

/**
 * The list is joined before appending, and an empty list makes reduce throw.
 */
infix operator fun ByteArray.plus(others: List<ByteArray>) =
    this + others.reduce(ByteArray::plus)

infix operator fun Byte.plus(others: List<ByteArray>) = byteArrayOf(this) + others

/**
 * Prints each byte as 0xNN, separated by spaces, with a dash after every eighth byte and a line
 * break after every sixteenth unless it is the last byte.
 */
fun ByteArray.toHumanReadableString() = buildString {
    val payload = this@toHumanReadableString
    val payloadSize = payload.size

    payload.forEachIndexed { index, byte ->
        if (index > 0 && index % 16 != 0 && index % 8 != 0) {
            append(" ")
        }
        append(String.format("0x%02X", byte))
        if ((index + 1) % 8 == 0 && (index + 1) % 16 != 0) {
            append("-")
        }
        if ((index + 1) % 16 == 0 && index + 1 < payloadSize) {
            append("\n")
        }
    }
}

/**
 * Reads [length] bytes starting at [offset] as an unsigned integer, most significant byte first,
 * or, when [reverse] is set, least significant byte first.
 */
fun ByteArray.extractIntFromByteArray(
    offset: Int,
    length: Int,
    reverse: Boolean
): Int {
    // A length of 0 returns 0 without reading any byte.
    if (length !in 0..BYTES_IN_INT) throw IndexOutOfBoundsException("Length must be between 0 and 4")

    var result = 0
    // The first byte read gets the highest shift, so reverse on bytes 0x01 0x02 gives 0x0201; four
    // bytes with the top bit set give a negative Int.
    var shift = BITS_IN_BYTE * (length - 1)

    if (reverse) {
        (offset + length - 1 downTo offset).forEach {
            result = result or ((this[it].toInt() and 0xFF) shl shift)
            shift -= BITS_IN_BYTE
        }
    } else {
        (offset until offset + length).forEach {
            result = result or ((this[it].toInt() and 0xFF) shl shift)
            shift -= BITS_IN_BYTE
        }
    }
    return result
}
