/*
 * Checks both directions of the helper's framing: building an outgoing frame, and splitting and
 * parsing one read that holds several frames or ends in a partial frame. The helper keeps a
 * request counter across calls. JUnit builds a new instance for each test method, so each test
 * counts from a fresh helper.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Nova Elite's frame rules: [0x05, type, N + 3, 0x00, command, 0x81, request index, data (N)]. */
class NovaEliteAirohaDevicePayloadHelperTest {
    private val helper = NovaEliteAirohaDevicePayloadHelper()

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun commandsCarryTheirLengthAndARequestIndexThatWrapsAfter255() {
        val first = helper.createPayloadToSendToHeadset(0x37, bytes(6))
        // The length byte is 4 because there is one data byte plus 3. The request index is 0 on
        // the first call.
        assertArrayEquals(bytes(0x05, 0x5A, 4, 0, 0x37, 0x81, 0, 6), first.payload)
        // These 255 calls use indices 1 through 255, so the next call, the 257th in all, wraps
        // back to 0.
        repeat(255) { helper.createPayloadToSendToHeadset(0x09, ByteArray(0)) }
        assertEquals(0, helper.createPayloadToSendToHeadset(0x09, ByteArray(0)).requestIdentifier)
    }

    @Test
    fun oneReadHoldingAResponseAndASyncMessageIsSplitAndParsed() {
        // The length 3 means this frame has no data, so its payloadWithoutHeader is empty. The
        // sync frame's length 6 carries three data bytes.
        val response = bytes(0x05, 0x5B, 3, 0, 0x1E, 0x81, 7)
        val sync = bytes(0x05, 0x5A, 6, 0, 0xB7, 0x81, 0, 80, 100, 2)
        val (a, b) = helper.splitMultiplePayloadsReceivedFromHeadset(response + sync).map { helper.parsePayloadFromHeadset(it) }
        assertEquals(listOf(false, 7, 0x1E.toByte(), 0), listOf(a.isSyncMessage, a.requestIdentifier, a.commandId, a.payloadWithoutHeader.size))
        assertEquals(listOf(true, 0xB7.toByte()), listOf(b.isSyncMessage, b.commandId))
        assertArrayEquals(bytes(80, 100, 2), b.payloadWithoutHeader)
    }

    @Test
    fun aReadEndingInPartOfAFrameKeepsTheWholeFramesBeforeIt() {
        val response = bytes(0x05, 0x5B, 3, 0, 0x1E, 0x81, 7)
        val sync = bytes(0x05, 0x5A, 6, 0, 0xB7, 0x81, 0, 80, 100, 2)
        // copyOf(5) cuts the sync frame inside its header, so only the complete response frame
        // comes back and the fragment is left out.
        assertEquals(listOf(response.toList()), helper.splitMultiplePayloadsReceivedFromHeadset(response + sync.copyOf(5)).map { it.toList() })
    }
}
