/*
 * Runs QualcommGAIADevicePlugin against a fake sender. Every packet written is recorded in sent,
 * answer decides the reply, and writes decides whether the write reports success. Replies are fed
 * back on a new thread, so a waiting send resumes from another thread. The plugin is started while
 * the test object is built, and starting sends the auth packet. That is why every test finds the
 * auth packet first in sent.
 */
package com.belvenia.arctiscompanion.services.bluetooth.qualcomm

import com.belvenia.arctiscompanion.util.log.LoggingService
import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket
import com.qualcomm.qti.gaiaclient.core.gaia.core.sending.GaiaSender
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the Nova 7 jobs rest on: request matching, retries and timeout, error statuses, notification routing. */
class QualcommGAIADevicePluginTest {
    /**
     * Holds every packet the plugin writes, in order, including the auth packet and any repeated
     * sends.
     */
    private val sent = mutableListOf<GaiaPacket>()
    /** The far end: answers a command with the packet [answer] gives, or stays silent. */
    private var answer: (GaiaPacket) -> V1V2Packet? = { null }
    /**
     * This value is returned from sendPacket. Setting it to false makes the plugin see the write
     * as failed.
     */
    private var writes = true
    /**
     * The sender refers to plugin inside sendPacket, and the explicit type on the property allows
     * that reference inside its own initializer.
     */
    private val plugin: QualcommGAIADevicePlugin = QualcommGAIADevicePlugin(0x0A, object : GaiaSender {
        override fun sendPacket(packet: GaiaPacket): Boolean {
            sent += packet
            // Starting a thread lets sendPacket return before the reply arrives, as a real link
            // would.
            answer(packet)?.let { Thread { plugin.onReceiveGaiaPacket(it) }.start() }
            return writes
        }
    }, object : LoggingService {
        override fun error(tag: String, message: String) {}
        override fun warning(tag: String, message: String) {}
        override fun info(tag: String, message: String) {}
        override fun debug(tag: String, message: String) {}
        override fun verbose(tag: String, message: String) {}
    }).apply { start(object : QualcommGAIADevicePlugin.OnPluginStartedListener { override fun onPluginStarted() {} }) }

    /**
     * runBlocking bridges the suspend call, and the 20 ms wait per attempt keeps the timeout test
     * short.
     */
    private fun send(command: Int) = runBlocking { plugin.sendCommandToDevice(command, byteArrayOf(1), 20.milliseconds) }

    @Test
    fun startSendsTheAuthPacket() {
        assertEquals(QualcommGAIAVendorIDs.AUTH_COMMAND_ID, sent.single().command)
        assertArrayEquals(byteArrayOf(0x8C.toByte(), 0x9B.toByte()), sent.single().payload)
    }

    @Test
    fun responsesAndErrorStatusesCompleteTheRequestTheyAnswer() {
        // Only 0x911 gets a RESPONSE. The last argument is 0 for 0x911 and 1, 2 and 3 for 0x912 to
        // 0x914, and those three error packets map in order onto the exceptions asserted below.
        // The payload echoes the command's low byte.
        answer = { p -> V1V2Packet(if (p.command == 0x911) GaiaPacket.RESPONSE else GaiaPacket.ERROR, p.vendor, p.command, byteArrayOf(p.command.toByte()), p.command - 0x911) }
        // 0x11 is the low byte of 0x911, echoed back by answer.
        assertArrayEquals(byteArrayOf(0x11), send(0x911).getOrThrow())
        assertTrue(send(0x912).exceptionOrNull() is GaiaCommandNotSupported)
        assertTrue(send(0x913).exceptionOrNull() is GaiaInvalidParameter)
        assertTrue(send(0x914).exceptionOrNull() is GaiaUnsuccessfulHeadsetResponse)
    }

    @Test
    fun unansweredCommandIsSentThreeTimesThenTimesOut_unwrittenOneFailsAtOnce() {
        // The default answer never replies, so every attempt waits out its 20 ms.
        assertTrue(send(0x937).exceptionOrNull() is GaiaSendCommandTimeout)
        // Three sends of the same command come before the timeout is reported.
        assertEquals(3, sent.count { it.command == 0x937 })
        writes = false
        // With writes false, the call fails with GaiaRequestNotSent instead of a timeout.
        assertTrue(send(0x939).exceptionOrNull() is GaiaRequestNotSent)
    }

    @Test
    fun notificationsReachOnlyTheListenerOfTheirEvent() {
        // This acknowledges every command, including the registration that listenToSyncEvent sends
        // and waits for.
        answer = { p -> V1V2Packet(GaiaPacket.RESPONSE, p.vendor, p.command, byteArrayOf()) }
        val heard = mutableListOf<ByteArray>()
        runBlocking { plugin.listenToSyncEvent(0xB7.toByte()) { heard += it } }
        // Registration goes out as command 0x4001, with the event byte as its payload.
        assertArrayEquals(byteArrayOf(0xB7.toByte()), sent.last { it.command == 0x4001 }.payload)
        // The first payload byte names the event. No listener is registered for 0xBB, so this
        // notification reaches nobody.
        plugin.onReceiveGaiaPacket(V1V2Packet(GaiaPacket.NOTIFICATION, 0x0A, 0x4003, byteArrayOf(0xBB.toByte(), 1)))
        plugin.onReceiveGaiaPacket(V1V2Packet(GaiaPacket.NOTIFICATION, 0x0A, 0x4003, byteArrayOf(0xB7.toByte(), 42)))
        // The listener gets the whole payload, with the event byte still first.
        assertArrayEquals(byteArrayOf(0xB7.toByte(), 42), heard.single())
    }
}
