/*
 * Connects app coroutines to the GAIA V1/V2 plugin callbacks. sendCommandToDevice builds a packet,
 * stores a CompletableDeferred under the packet's key in waitingForHeadsetResponse, and resends
 * the packet through awaitWithTimeout. Later, onResponse, onError or onFailed completes that
 * deferred with a payload or a typed exception. Notifications are routed by their first payload
 * byte to listeners registered through listenToSyncEvent. At startup, onStarted sends an auth
 * packet before the started listener is told that the plugin is ready.
 */
package com.belvenia.arctiscompanion.services.bluetooth.qualcomm

import com.qualcomm.qti.gaiaclient.core.data.Reason
import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket
import com.qualcomm.qti.gaiaclient.core.gaia.core.RunningStatus
import com.qualcomm.qti.gaiaclient.core.gaia.core.sending.GaiaSender
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.V1V2Plugin
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2ErrorStatus
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2PacketFactory
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.util.extensions.awaitWithTimeout
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.util.log.TAG
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class QualcommGAIADevicePlugin(
    vendor: Int,
    sender: GaiaSender,
    private val loggingService: LoggingService,
) : V1V2Plugin(vendor, sender) {
    /**
     * Pending requests, keyed by the sent packet's key. The callbacks read the same key from
     * sentPacket, so a reply completes only the deferred of the request that produced it. A
     * concurrent map lets senders and callbacks access it without extra locking.
     */
    private val waitingForHeadsetResponse: MutableMap<Int, CompletableDeferred<Result<ByteArray>>> = ConcurrentHashMap()

    /**
     * Sync-event listeners, keyed by the event byte as an Int. This is a plain map, so every
     * access is wrapped in synchronized(this). Registering the same event again replaces the
     * earlier listener.
     */
    private val syncMessageListeners = mutableMapOf<Int, (ByteArray) -> Unit>()

    interface OnPluginStartedListener {
        fun onPluginStarted()
    }

    private var pluginStartedListener: OnPluginStartedListener? = null

    /**
     * If status is already STARTED, the listener is called at once. Otherwise the base start() is
     * triggered and onStarted notifies the stored listener later.
     */
    fun start(listener: OnPluginStartedListener) {
        pluginStartedListener = listener
        if (status == RunningStatus.STARTED) {
            listener.onPluginStarted()
        } else {
            start()
        }
    }

    /**
     * The auth packet is sent before the listener learns the plugin is ready, so any command sent
     * from that callback goes out after it.
     */
    override fun onStarted() {
        auth()
        pluginStartedListener?.onPluginStarted()
    }

    override fun onStopped() {
    }

    /**
     * Suspends until the device answers. Success carries the response payload; failure carries one
     * of the Gaia exceptions or the timeout exception. Example: with timeBetweenRetry = null and
     * the default numberOfRetries, awaitWithTimeout gets 300 ms between sends and at most 3
     * attempts.
     */
    suspend fun sendCommandToDevice(
        command: Int,
        data: ByteArray,
        timeBetweenRetry: Duration?,
        numberOfRetries: Int = 3,
    ): Result<ByteArray> {
        val packet = V1V2PacketFactory.buildPacket(vendor, command, data)
        val requestId = packet.key

        val deferredResponse = CompletableDeferred<Result<ByteArray>>()
        // The deferred is registered before the first send, so a fast reply always finds it. A new
        // packet with the same key replaces any earlier entry.
        waitingForHeadsetResponse[requestId] = deferredResponse

        // This block runs on each retry and resends the same packet object. Every attempt
        // therefore carries the same key, and a reply to any attempt completes the deferred.
        val sendPacket = { attempt: Int ->
            loggingService.info(
                TAG,
                "Sending command to device. attempt: $attempt, Command: ${Utils.getIntToHexadecimal(
                    command,
                )}, payload: ${Utils.getStringFromBytes(data)}",
            )
            send(packet)
        }

        // Used once attempts run out. It logs, then yields GaiaSendCommandTimeout, with the
        // command and request key, as a failure Result.
        val onTimeoutCalled = {
            loggingService.error(
                TAG,
                "Gaia command timeout. Command: ${Utils.getIntToHexadecimal(
                    command,
                )}, timeBetweenRetry: $timeBetweenRetry, attempts: $numberOfRetries",
            )
            Result.success(Result.failure<ByteArray>(GaiaSendCommandTimeout(command, requestId)))
        }

        return deferredResponse.awaitWithTimeout(
            timeBetweenRetry = timeBetweenRetry ?: 300.toDuration(DurationUnit.MILLISECONDS),
            maxAttempts = numberOfRetries,
            blockToRunEachRetry = sendPacket,
            onTimeout = onTimeoutCalled,
        )
    }

    suspend fun listenToSyncEvent(
        event: Byte,
        listener: (ByteArray) -> Unit,
    ) {
        // The listener is stored before the device is asked to emit the event, so a notification
        // that arrives right after the command finds it.
        synchronized(this) {
            syncMessageListeners[event.toInt()] = listener
        }

        // Send the event id to the device
        val payload = byteArrayOf(event)
        // Subscribes on the device by sending the one-byte event id with command 0x4001. A null
        // timeBetweenRetry means the default 300 ms spacing and 3 attempts.
        sendCommandToDevice(command = 0x4001, data = payload, timeBetweenRetry = null)
    }

    /**
     * Incoming commands are never handled here.
     */
    override fun onCommand(packet: V1V2Packet): Boolean {
        return false
    }

    override fun onResponse(
        response: V1V2Packet,
        sentPacket: V1V2Packet?,
    ) {
        // A response without a sent packet is dropped, because there is no key to match against a
        // pending request.
        sentPacket?.let { sent ->
            val requestId = sent.key
            loggingService.info(
                TAG,
                "Received response from device: command: ${Utils.getIntToHexadecimal(
                    sent.command,
                )}\n${Utils.getStringFromBytes(response.payload)}",
            )
            // Nothing happens if no request is waiting under this key. complete has no effect on a
            // deferred that was already completed.
            waitingForHeadsetResponse[requestId]?.complete(Result.success(response.payload))
        }
    }

    override fun onNotification(packet: V1V2Packet): Boolean {
        // The event id is the first payload byte. An empty payload gives null, and the
        // notification is reported as unhandled. Example: payload [0x05, 0x01] invokes the
        // listener for 5 with the whole array, id byte included.
        val event = packet.payload.getOrNull(0)
        if (event != null) {
            val eventByte = event
            val data = packet.payload
            loggingService.info(
                TAG,
                "Received sync event. Command: ${Utils.getIntToHexadecimal(
                    eventByte.toInt(),
                )}, payload: ${Utils.getStringFromBytes(data)}",
            )
            // The elvis return fires only when no listener is registered for that byte, so unknown
            // events report false.
            synchronized(this) {
                syncMessageListeners[eventByte.toInt()]?.invoke(data)
                    ?: return false
            }

            return true
        }
        return false
    }

    override fun onError(
        response: V1V2Packet,
        sentPacket: V1V2Packet?,
    ) {
        sentPacket?.let { sent ->
            val requestId = sent.key
            // COMMAND_NOT_SUPPORTED and INVALID_PARAMETER get their own exceptions. Every other
            // status becomes GaiaUnsuccessfulHeadsetResponse.
            val message =
                if (response.status == V1V2ErrorStatus.COMMAND_NOT_SUPPORTED) {
                    GaiaCommandNotSupported(response, sent)
                } else if (response.status == V1V2ErrorStatus.INVALID_PARAMETER) {
                    GaiaInvalidParameter(response, sent)
                } else {
                    GaiaUnsuccessfulHeadsetResponse(response, sent)
                }

            // The !! holds because each of these exceptions passes a non-null message string to
            // Exception.
            loggingService.info(TAG, message.message!!)

            waitingForHeadsetResponse[requestId]?.complete(Result.failure(message))
        }
    }

    override fun onFailed(
        packet: GaiaPacket?,
        reason: Reason?,
    ) {
        packet?.let {
            val requestId = it.key
            // NO_RESPONSE leaves the deferred pending, so the caller's awaitWithTimeout attempts
            // continue. Every other reason fails the request at once.
            if (reason != Reason.NO_RESPONSE) {
                val exception = GaiaRequestNotSent(reason, it)
                loggingService.info(TAG, exception.message!!)
                waitingForHeadsetResponse[requestId]?.complete(Result.failure(exception))
            }
        }
    }

    /**
     * Sends a fixed two-byte payload under AUTH_COMMAND_ID. No deferred is registered for it, so
     * the caller gets no result and any reply is only logged.
     */
    private fun auth() {
        val payload =
            byteArrayOf(
                0x8C.toByte(),
                0x9B.toByte(),
            )
        val packet = V1V2PacketFactory.buildPacket(vendor, QualcommGAIAVendorIDs.AUTH_COMMAND_ID, payload)
        send(packet)
    }
}
