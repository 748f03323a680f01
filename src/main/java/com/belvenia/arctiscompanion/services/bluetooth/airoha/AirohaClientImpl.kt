/*
 * Keeps a Bluetooth serial socket open to a headset and trades request and response payloads over
 * it. connectToDevice opens the socket on an IO scope, then starts a once-a-second link monitor
 * and a read loop that splits incoming bytes into payloads for onResponseReceived.
 * sendCommandToDevice runs one command at a time under a mutex: it registers a deferred under the
 * payload's request identifier and gives awaitWithTimeout a block that writes the payload on each
 * attempt, while the read loop completes that deferred. Sync messages skip this matching and go to
 * a listener. Socket failures on any path call disconnectDevice, which stops both loops, closes
 * the socket and reports DISCONNECTED.
 */
package com.belvenia.arctiscompanion.services.bluetooth.airoha

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.belvenia.arctiscompanion.airoha_client.AirohaClient
import com.belvenia.arctiscompanion.airoha_client.AirohaDevicePayloadHelper
import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.util.CoroutineScopeProvider
import com.belvenia.arctiscompanion.util.extensions.awaitWithTimeout
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.util.log.getTAG
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class AirohaClientImpl @Inject constructor(
    private val log: LoggingService,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : AirohaClient {

    /**
     * Set by connectToDevice; sending a command before the first connect throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var commandHelper: AirohaDevicePayloadHelper
    /**
     * Keeps the device with its listener so disconnectDevice can both notify the listener and poll
     * the system's connection state for that device.
     */
    private var connectionListener: Pair<AirohaClient.ConnectionListener, BluetoothDevice>? = null
    private var monitorSocketConnectionJob: Job? = null
    private var readResponsesFromHeadsetJob: Job? = null
    private var socket: BluetoothSocket? = null
    private var syncMessageListener: AirohaClient.SyncMessageListener? = null
    /**
     * Holding this lock across the delay and the whole retry cycle keeps commands in sequence,
     * with each one starting at least delayBetweenSendingCommands after it gets the lock.
     */
    private val sendCommandMutex = Mutex()
    private val _observeStatus = MutableStateFlow(BluetoothConnectionState.DISCONNECTED)
    override val observeStatus: StateFlow<BluetoothConnectionState>
        get() = _observeStatus
    private val scope: CoroutineScope = coroutineScopeProvider.getIOOperationsCoroutineScope(true)
    /**
     * Keyed by request identifier; a parsed response whose identifier has no entry here is only
     * logged.
     */
    private val waitingForHeadsetResponse: MutableMap<Int, CompletableDeferred<Result<ByteArray>>> = ConcurrentHashMap()
    private val requestTimestamps: MutableMap<Int, Long> = ConcurrentHashMap() // Store the timestamp of requests to measure the duration until we receive the response
    private var delayBetweenSendingCommands = 100.milliseconds

    private companion object {
        private const val maxSendCommandRetries = 3
        /**
         * The standard Serial Port Profile service UUID, so the socket is a plain RFCOMM byte
         * stream.
         */
        private val socketUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        private val defaultTimeBetweenRetry = 1.seconds
    }

    override fun connectToDevice(
        device: BluetoothDevice,
        commandHelper: AirohaDevicePayloadHelper,
        connectionListener: AirohaClient.ConnectionListener,
    ) {
        this.commandHelper = commandHelper
        this.connectionListener = Pair(connectionListener, device)

        log.debug(getTAG(), "Connecting to device")
        _observeStatus.value = BluetoothConnectionState.CONNECTING
        // connect() blocks, so it runs on the IO scope; this method returns at once with the state
        // still CONNECTING.
        scope.launch {
            try {
                socket = device.createRfcommSocketToServiceRecord(socketUUID)
                socket?.connect()
            } catch (e: Exception) {
                log.info(getTAG(), "Error while trying to establish a bluetooth socket: $e")
                // Goes through the normal teardown, so a failed connect still ends with the
                // listener notified and the state DISCONNECTED.
                disconnectDevice()
                return@launch
            }

            // disconnectDevice cancels this job, so after a disconnect the loop stops at its next
            // delay instead of repeating the teardown every second.
            monitorSocketConnectionJob = scope.launch {
                while (true) {
                    try {
                        if (socket?.isConnected != true) {
                            log.info(getTAG(), "Bluetooth socket null or disconnected.")
                            disconnectDevice()
                        }
                    } catch (e: Exception) {
                        log.info(getTAG(), "Exception while monitoring socket: $e")
                        disconnectDevice()
                    }
                    delay(1.seconds)
                }
            }

            // The read blocks until bytes arrive; closing the socket in disconnectDevice makes it
            // throw, which ends this loop through the catch below.
            readResponsesFromHeadsetJob = scope.launch {
                try {
                    val buffer = ByteArray(1024)
                    log.debug(getTAG(), "read loop running")
                    while (true) {
                        // At end of stream read returns -1, and copyOf(-1) throws, so a closed
                        // stream also lands in the catch and disconnects.
                        val numberOfBytesRead: Int = socket!!.inputStream.read(buffer)
                        val fullPayload = buffer.copyOf(numberOfBytesRead)
                        // A single read may carry several headset payloads back to back, so each
                        // one is handled separately.
                        commandHelper.splitMultiplePayloadsReceivedFromHeadset(fullPayload).forEach { payload ->
                            onResponseReceived(payload)
                        }
                    }
                } catch (e: Exception) {
                    log.info(getTAG(), "Error while reading data from the headset bluetooth socket: $e")
                    disconnectDevice()
                }
            }

            // CONNECTED is set once the socket connects and both loops are started, without
            // waiting for any reply from the headset.
            _observeStatus.value = BluetoothConnectionState.CONNECTED
            connectionListener.onDeviceConnected(device)
        }
    }

    /**
     * Called by users and also by the monitor, the read loop and failed writes; it returns before
     * listeners are told, since notification runs on the scope.
     */
    override fun disconnectDevice() {
        readResponsesFromHeadsetJob?.cancel()
        monitorSocketConnectionJob?.cancel()
        socket?.close()
        val btDevice = connectionListener?.second
        scope.launch {
            // Listeners and observers see DISCONNECTED once the system no longer reports the
            // device as connected, or after five seconds while its audio keeps the link up. With
            // no device recorded, they are notified at once.
            withTimeoutOrNull(5.seconds) {
                while (btDevice != null && Utils.isBluetoothDeviceConnected(btDevice)) {
                    delay(100.milliseconds)
                }
            }

            connectionListener?.let {
                it.first.onDeviceDisconnected(it.second)
            }
            _observeStatus.value = BluetoothConnectionState.DISCONNECTED
        }
    }

    /**
     * With a null timeBetweenRetry, one second passes between attempts; the result is either the
     * response body or a failure carrying AirohaSendCommandTimeout.
     */
    override suspend fun sendCommandToDevice(
        commandId: Byte,
        data: ByteArray,
        timeBetweenRetry: Duration?
    ): Result<ByteArray> {
        sendCommandMutex.withLock {
            val rawPayload = commandHelper.createPayloadToSendToHeadset(commandId, data)

            val waitingForResponse = CompletableDeferred<Result<ByteArray>>()
            // Registered before anything is written, so a response that arrives quickly still
            // finds its deferred.
            waitingForHeadsetResponse[rawPayload.requestIdentifier] = waitingForResponse
            delay(delayBetweenSendingCommands)

            return waitingForResponse.awaitWithTimeout(
                maxAttempts = maxSendCommandRetries,
                timeBetweenRetry = timeBetweenRetry ?: defaultTimeBetweenRetry,
                blockToRunEachRetry = { attempt ->
                    log.info(
                        getTAG(),
                        "Sending command to device. attempt: $attempt, Command: ${Utils.getByteToHexadecimal(commandId)}, payload: ${Utils.getStringFromBytes(data)}, packet: ${rawPayload.requestIdentifier}",
                    )
                    try {
                        // Reset on every attempt, so the logged round trip counts from the latest
                        // write, not the first.
                        requestTimestamps[rawPayload.requestIdentifier] = System.currentTimeMillis()
                        // With no socket the write is skipped silently, and the attempt just waits
                        // out its timeout.
                        socket?.outputStream?.write(rawPayload.payload)
                    } catch (ex: IOException) {
                        log.info(getTAG(), "Error while writing data to the headset bluetooth socket: $ex")
                        // The connection is torn down, but the remaining attempts still run and
                        // will time out unless a response was already matched.
                        disconnectDevice()
                    }
                },
                onTimeout = {
                    log.error(
                        getTAG(),
                        "Command timeout. Command: ${Utils.getByteToHexadecimal(commandId)}, timeBetweenRetry: $timeBetweenRetry",
                    )
                    requestTimestamps.remove(rawPayload.requestIdentifier)
                    Result.success(Result.failure<ByteArray>(AirohaSendCommandTimeout(commandId, rawPayload.requestIdentifier)))
                },
            )
        }
    }

    override fun setSyncMessageListener(listener: AirohaClient.SyncMessageListener?) {
        syncMessageListener = listener
    }

    /**
     * Called only from the read loop, once per split payload.
     */
    private fun onResponseReceived(payload: ByteArray) {
        val parsedPayload = commandHelper.parsePayloadFromHeadset(payload)
        // Sync messages arrive without a request and go to the listener with the command id and
        // header-stripped body; all other payloads are matched to a waiting command.
        if (parsedPayload.isSyncMessage) {
            log.info(getTAG(), "Received sync message: ${Utils.getStringFromBytes(payload)}")
            syncMessageListener?.onSyncMessageReceived(
                parsedPayload.commandId,
                parsedPayload.payloadWithoutHeader
            )
        } else {
            // No timestamp is left once the command has timed out, so a late response is logged
            // without a duration.
            val duration = requestTimestamps[parsedPayload.requestIdentifier]?.let { System.currentTimeMillis() - it }
            val durationString = if (duration != null) "($duration" + "ms)" else ""
            log.info(
                getTAG(),
                "Received response from device $durationString: ${Utils.getStringFromBytes(payload)}, request id: ${parsedPayload.requestIdentifier}, command id: ${Utils.getByteToHexadecimal(parsedPayload.commandId)}"
            )
            requestTimestamps.remove(parsedPayload.requestIdentifier)
            val waitingForResponse = waitingForHeadsetResponse[parsedPayload.requestIdentifier]
            // complete() returns false on an already completed deferred, so a duplicate response
            // for the same identifier changes nothing.
            waitingForResponse?.complete(Result.success(parsedPayload.payloadWithoutHeader))
        }
    }
}
