/*
 * Encodes a short as two bytes, low byte first, e.g. 0x0102 becomes 0x02 0x01.
 */
package com.belvenia.arctiscompanion.util.extensions

import java.nio.ByteBuffer
import java.nio.ByteOrder

fun Short.toLittleEndianBytes() = ByteBuffer
    .allocate(2)
    .order(ByteOrder.LITTLE_ENDIAN)
    .putShort(this)
    .array()
