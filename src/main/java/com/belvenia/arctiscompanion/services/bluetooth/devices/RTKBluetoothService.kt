/*
 * Drives a headset over a classic Bluetooth serial link through the SDK's peripheral connection
 * manager, for subclasses that supply the business callback and the command bytes.
 * initializeAndConnectToDevice sets up the SDK, registers stateCallback and mBeeProManagerCallback
 * and starts the connection, and stateCallback then mirrors the manager's state into headsetState,
 * headsetStateData and _connectionStateFlow. Commands go from buildAndQueueCommand to
 * queueCommand, which applies an optional timer delay, then to a single-thread executor running
 * ExecuteCommandRunnable. That runnable records each send in commandTimeQueue, sends it through
 * sendCommand with retries and reconnects, and starts a watcher thread that resends until the
 * entry leaves that queue. Both queues are shared by the timer, executor and watcher threads, and
 * are guarded by synchronized blocks and the two semaphores.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices

import android.bluetooth.BluetoothDevice
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.realsil.sdk.bbpro.BeeProParams
import com.realsil.sdk.bbpro.BumblebeeCallback
import com.realsil.sdk.bbpro.MultiPeripheralConnectionManager
import com.realsil.sdk.bbpro.PeripheralConnectionManager
import com.realsil.sdk.bbpro.core.BeeError
import com.realsil.sdk.bbpro.core.peripheral.ConnectionParameters
import com.realsil.sdk.bbpro.core.peripheral.PeripheralParameters
import com.realsil.sdk.bbpro.core.spp.SppTransportConnParams
import com.realsil.sdk.bbpro.core.transportlayer.Command
import com.belvenia.arctiscompanion.analytics.HeadsetData
import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.device_registration.DeviceConnectionStateChange
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.rtk.RTKCommandTime
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.bluetooth.CommandResultWrapper
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.DeviceBluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.rtkCore.RTKCoreInitializationService
import com.belvenia.arctiscompanion.services.util.TimerProvider
import com.belvenia.arctiscompanion.util.CoroutineScopeProvider

import java.util.LinkedList
import java.util.Queue
import java.util.Timer
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore

import kotlin.concurrent.thread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * A service to handle Bluetooth communication with a device using RTK Core SDK.
 */
abstract class RTKBluetoothService constructor(
    open var appConfig: AppConfigService,
    private var appContext: Context,
    private val rtkCoreInitializationService: RTKCoreInitializationService,
    private val timerProvider: TimerProvider,
    deviceManager: ConnectedDeviceManagerService,
    coroutineScopeProvider: CoroutineScopeProvider,
) : DeviceBluetoothService {
    override val TAG: String = "RTKBluetoothService"

    /**
     * queueCommand uses this one timer to hold back every delayed command until its wait time has
     * passed, before the command enters the queue.
     */
    private val commandQueueTimeoutTimer = timerProvider.provideTimer()

    /**
     * Set only by destroy, and attemptDeviceReconnect checks it before each attempt, so no new
     * reconnect starts after teardown.
     */
    private var destroyed = false
    /**
     * reconnectToDevice dereferences this with !!, so it must be set by
     * initializeAndConnectToDevice before any reconnect.
     */
    override var btDevice: BluetoothDevice? = null // the connected device
    /**
     * Obtained per device address in initializeAndConnectToDevice and cleared by destroy; every
     * send, reconnect and disconnect check goes through it.
     */
    var peripheralConnectionManager: PeripheralConnectionManager? = null
    /**
     * stateCallback cancels any pending task on this timer when the manager reports the
     * disconnected state.
     */
    var saveTimer: Timer? = null

    /**
     * setState writes this under the object's monitor, while the connection changes made in this
     * class go to _connectionStateFlow.
     */
    override var mConnectionState = BluetoothConnectionState.CONNECTING
    /**
     * Commands are added in submission order under the queue's monitor, and dequeueCommand removes
     * the head rather than a specific command.
     */
    var commandQueue: Queue<CommandResultWrapper> = LinkedList()
    /**
     * Holds one entry per command actually sent, with its start time; a watcher thread keeps
     * resending while its entry is here, so removing the entry ends its resends.
     */
    var commandTimeQueue: Queue<RTKCommandTime> = ConcurrentLinkedQueue()
    /**
     * A single thread, so ExecuteCommandRunnable instances run one after another in the order
     * queueCommand submitted them.
     */
    private var mCommandExecutor: Executor = Executors.newSingleThreadExecutor()

    /**
     * Each connection or reconnect outcome posts the same headsetState object, so observers
     * receive the updated shared instance.
     */
    var headsetStateData: MutableLiveData<HeadsetState> = MutableLiveData()

    // Locks for sending commands and for the command time queue
    var mCommandLock = Semaphore(1, true)
    /**
     * Both semaphores are fair, so waiting threads acquire them in arrival order.
     */
    val mCommandTimeQueueLock = Semaphore(1, true)

    /**
     * Packet id attached to every command built in buildAndQueueCommand; subclasses may override
     * it.
     */
    open val eventId = 0x3000
    /**
     * Milliseconds that ExecuteCommandRunnable sleeps after each send while it still holds both
     * semaphores, which spaces out consecutive commands.
     */
    open var commandDelay: Long = 30
    /**
     * Number of copies that buildAndQueueCommand queues per call; a value of 0 queues nothing.
     */
    var commandRepeat = 1


    /**
     * Starts at CONNECTING. It is written by stateCallback, by the connect paths and by the
     * disconnect observer, and is exposed read-only below.
     */
    val _connectionStateFlow = MutableStateFlow<BluetoothConnectionState>(BluetoothConnectionState.CONNECTING)
    override val connectionStateFlow: StateFlow<BluetoothConnectionState> = _connectionStateFlow.asStateFlow()

    private val coroutineScope: CoroutineScope = coroutineScopeProvider.getIOOperationsCoroutineScope(true)
    private var observeOSJob: Job? = null

    /**
     * Registered first in initializeAndConnectToDevice. It switches on the manager's current state
     * rather than the state argument, and any value other than the four below is ignored.
     */
    val stateCallback: BumblebeeCallback = object : BumblebeeCallback() {
        override fun onStateChanged(state: Int)  {
            super.onStateChanged(state)
            when (peripheralConnectionManager?.state) {
                257 -> {
                    // Headset initialization state
                    loggingService.debug(TAG, "Headset init state")
                }

                264 -> {
                    // Headset data prepared state
                    loggingService.debug(TAG, "Headset data prepared state")
                }

                263 -> {
                    // Headset is ready to execute commands
                    loggingService.debug(TAG, "Device ready, getting device info")
                    headsetState.uxSettings.didGetConnectionState = true
                    headsetState.uxSettings.isDeviceConnected = true
                    headsetStateData.postValue(headsetState)
                    _connectionStateFlow.value = BluetoothConnectionState.CONNECTED

                    // The guard starts the observer at most once per service, even when the ready
                    // state repeats after reconnects.
                    if(observeOSJob == null) {
                        // Start observing for device disconnects
                        observeOSJob = coroutineScope.launch {
                            // Only events for the current btDevice pass the filter, and a
                            // DEVICE_DISCONNECTED among them marks this service disconnected even
                            // if the manager has not reported state 260.
                            deviceManager.connectionStateFlow
                                .filter { it?.device == btDevice }
                                .collect {
                                    // Detecting disconnects after ACL disconnection
                                    if(it?.state == DeviceConnectionStateChange.DEVICE_DISCONNECTED)
                                        _connectionStateFlow.value = BluetoothConnectionState.DISCONNECTED
                                }
                        }
                    }
                }
                260 ->{
                    // Device disconnect state
                    loggingService.debug(TAG, "Device disconnected state")
                    saveTimer?.cancel()
                    headsetState.uxSettings.didGetConnectionState = true
                    headsetState.uxSettings.isDeviceConnected = false
                    headsetStateData.postValue(headsetState)
                    _connectionStateFlow.value = BluetoothConnectionState.DISCONNECTED
                }
            }
        }
    }

    /**
     * Supplied by each subclass and registered after stateCallback on the same manager.
     */
    abstract val mBeeProManagerCallback: BumblebeeCallback

    /**
     * Returns false when the base check refuses or when startConnect gives anything but 0, and
     * true only means the connection was started; readiness arrives later through stateCallback.
     */
    override fun initializeAndConnectToDevice(device: BluetoothDevice): Boolean {
        loggingService.debug(TAG, "Connecting to ${device!!.address}")

        // When the base implementation refuses, SDK initialization and the connection are both
        // skipped.
        if (!super.initializeAndConnectToDevice(device)) return false

        // initialize if necessary
        initialize()

        // A device that is already set is kept, so a second call with another device still
        // connects to the first address.
        if (btDevice == null)
            btDevice = device

        // Classic transport with no data sync after connect; the same UUID and transport are
        // repeated in the SPP parameters below.
        val builder = BeeProParams.Builder()
            .uuid(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"))
            .transport(BluetoothDevice.TRANSPORT_BREDR)
            .syncDataWhenConnected(false)
            .build()

        // The manager is fetched for this address and initialized here, before the callbacks are
        // added and before startConnect is called.
        peripheralConnectionManager = MultiPeripheralConnectionManager.getInstance(appContext).getPeripheralConnectionManager(btDevice!!.address)
        peripheralConnectionManager?.initialize(builder)
        peripheralConnectionManager?.addManagerCallback(stateCallback) //1. monitor business connection state
        peripheralConnectionManager?.addManagerCallback(mBeeProManagerCallback) //2. handle business logic-related callback

        val sppTransportConnParams =
            SppTransportConnParams.Builder(btDevice!!.address)
                .uuid(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"))
                .transport(BluetoothDevice.TRANSPORT_BREDR)
                .build()

        val connectionParameters = ConnectionParameters.Builder(btDevice!!.address)
            .channelType(1) //choose the physical channel type
            .sppTransportConnParams(sppTransportConnParams)
            .peripheralParameters(
                PeripheralParameters.Builder()
                    .syncDataWhenConnected(false) //Set whether to support syncing data after connection.
                    .build()
            )
            .build()

        // The actual connection is done through the peripheral connection manager
        val connectionResult = peripheralConnectionManager?.startConnect(connectionParameters)

        // A null manager yields a null result, which also counts as a failure here.
        return if (connectionResult != 0) {
            loggingService.debug(TAG, "Error connecting to device: $connectionResult")
            _connectionStateFlow.value = BluetoothConnectionState.DISCONNECTED
            false
        } else {
            loggingService.debug(TAG, "Connection successful")
            true
        }

    }

    /**
     * Reconnect to the existing connection device, normally called after a device disconnect happens
     */
    override fun reconnectToDevice(): Boolean {
        // The callbacks registered at first connect stay attached, so success is again reported
        // through stateCallback, and a missing manager is reported as failure.
        loggingService.debug(TAG, "Reconnecting to ${btDevice!!.address}")
        val sppTransportConnParams = SppTransportConnParams.Builder(btDevice!!.address)
            .uuid(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"))
            .transport(BluetoothDevice.TRANSPORT_BREDR)
            .build()

        val connectionParameters = ConnectionParameters.Builder(btDevice!!.address)
            .channelType(1)
            .sppTransportConnParams(sppTransportConnParams)
            .peripheralParameters(PeripheralParameters.Builder().syncDataWhenConnected(false).build())
            .build()

        // CONNECTING is published before the attempt; DISCONNECTED overwrites it on failure, and
        // stateCallback overwrites it on success.
        _connectionStateFlow.value = BluetoothConnectionState.CONNECTING
        val connectionResult = peripheralConnectionManager?.startConnect(connectionParameters)

        return if (connectionResult != 0) {
            loggingService.debug(TAG, "Error on device reconnect: $connectionResult")
            _connectionStateFlow.value = BluetoothConnectionState.DISCONNECTED
            false
        } else {
            true
        }
    }

    // Initialization of the Bee Bluetooth finding service
    private fun initialize() {
        loggingService.debug(TAG, "Request received for initialization of the Bluetooth components")

        // Initialize the necessary RtkCore components
        rtkCoreInitializationService.initialize()

        loggingService.debug(TAG, "Initialization complete")
    }

    /**
     * Builds one packet of eventId and data per repeat and queues each with the same delay, where
     * a null waitTimeMs means no delay; lastCommandRun reads data[0], so data must not be empty.
     * Example: with commandRepeat 2 and waitTimeMs 100, two identical commands are each submitted
     * after 100 ms.
     */
    open fun buildAndQueueCommand(data: ByteArray, commandParam: Any?, waitTimeMs: Long? = null) {
        val delay = waitTimeMs ?: 0L
        for (i in 0 until commandRepeat) {
            val command = Command.Builder()
                .writeType(1)
                .packet(eventId, data)
                .build()
            queueCommand(CommandResultWrapper(command, commandParam), delay)
            headsetState.lastCommandRun = data[0].toInt()
        }
    }

    /**
     * Queues a single-byte payload with no parameter and no delay.
     */
    fun buildAndQueueCommand(commandId: Byte) { // byte variant of the same call
        val payload = byteArrayOf(commandId)
        buildAndQueueCommand(payload, null)
    }

    /**
     * The delay runs on commandQueueTimeoutTimer. When it fires, the add and the executor
     * submission happen together under the queue's monitor, so queue order matches execution
     * order.
     */
    fun queueCommand(command: CommandResultWrapper, waitForMs: Long = 0) {
        commandQueueTimeoutTimer.runAfterDelay(waitForMs) {
            synchronized(commandQueue) {
                commandQueue.offer(command)
                mCommandExecutor.execute(ExecuteCommandRunnable(command.command))
            }
        }
    }

    /**
     * Logs an error instead of throwing when the queue is empty; resendCommandIfNoResponse calls
     * it while holding both semaphores.
     */
    fun dequeueCommand() {
        synchronized(commandQueue) {
            if (!commandQueue.isEmpty())
                commandQueue.remove()
            else
                loggingService.error(TAG, "Error in dequeueCommand: Cannot remove from an empty commandQueue")
        }
    }

    /**
     * Takes commandQueue's monitor first, then commandTimeQueue's, and empties both, which stops
     * pending watcher threads at their next check.
     */
    fun flushQueues() {
        synchronized(commandQueue) {
            synchronized(commandTimeQueue) {
                commandQueue.clear()
                commandTimeQueue.clear()
            }
        }
    }
    
    /**
     * Actually sends a command to the peripheral using the peripheralConnectionManager.
     * It will attempt to resend the command up to three times if the send fails
     * and will then attempt to reconnect to the device unless reconnecting already failed.
     * @param command the command to send
     */
    fun sendCommand(command: Command): BeeError {
        // Builds a log label from payload bytes 2 and 3, or from byte 2 alone for shorter
        // payloads. Example: a five-byte payload whose bytes 2 and 3 are 1 and 7 logs as [1 7].
        val payloadList: String = if (command.payload.size >= 4) {
            "[${command.payload[2].toInt()} ${command.payload[3].toInt()}]"
        } else {
            command.payload[2].toString()
        }
        loggingService.debug(TAG, "Sending command payload: $payloadList")

        try {
            // There is one initial send plus up to three retries 30 ms apart, so at most four
            // sends happen before reconnecting; a result code of 0 counts as success.
            var result = peripheralConnectionManager!!.sendVendorCommand(command)
            repeat(3){
                if (result.code == 0) return BeeError(0)
                loggingService.debug(TAG,"Command $payloadList send attempt #${it + 1} failed.")
                Thread.sleep(30)
                result = peripheralConnectionManager!!.sendVendorCommand(command)
            }
            if (result.code == 0) return BeeError(0)

            loggingService.debug(TAG, "Error sending command $payloadList - all send retries failed.")
            // Reconnects only while no earlier reconnect has failed; once reconnectFailed is set,
            // a failed send returns code 32 directly.
            return if (!headsetState.uxSettings.reconnectFailed) {
                attemptDeviceReconnect(command)
            } else {
                BeeError(32)
            }
        } catch (ex: Exception) {
            loggingService.debug(TAG, "There was an error sending command $payloadList: $ex.message")
            return BeeError(32)
        }
    }

    /**
     * Resends the last command sent if there is no notification response within a second.
     * It will attempt to resend the command up to three times if each resend fails
     * and will remove the command from the `commandTimeQueue` if it receives no response.
     * @param commandTime the `RTKCommandTime` of the command to potentially resend
     */
    fun resendCommandIfNoResponse(commandTime: RTKCommandTime) {
        val payloadList: String
        // Builds the same log label as sendCommand; the !! throws if the command or its payload is
        // null.
        if (commandTime.command?.payload?.size!! >= 4) {
            val payloadEntry1 = commandTime.command?.payload?.get(2)
            val payloadEntry2 = commandTime.command?.payload?.get(3)
            payloadList = "[$payloadEntry1 $payloadEntry2]"
        } else {
            val payloadEntry1 = commandTime.command?.payload?.get(2)
            payloadList = payloadEntry1.toString()
        }
        // The byte bound widens to the range 1..3. Each round checks for the entry before and
        // after a one-second wait, so an entry removed during the wait ends the loop without a
        // resend, and the resends fall roughly 1, 2 and 3 seconds after the watcher starts.
        for (sendAttempt in 1..3.toByte()) { // resend up to three times
            if (!commandTimeQueue.contains(commandTime))
                return
            Thread.sleep(1000L) // wait for a response
            if (!commandTimeQueue.contains(commandTime))
                return

           loggingService.warning(TAG, "No response to attempt #$sendAttempt of command $payloadList after 1 second. Sending again...")
            // A disconnected headset empties both queues, which also stops the other watchers at
            // their next check.
            if (!headsetState.uxSettings.isDeviceConnected) {
                loggingService.debug(TAG, "Cannot send command $payloadList again - Device is disconnected.")
                flushQueues()
                return
            }
            // The resend bypasses the executor and both semaphores, and it adds no new entry to
            // commandTimeQueue.
            commandTime.command?.let { sendCommand(it) }
        }

        // Takes the time-queue semaphore and then the command semaphore, removes this entry, and
        // drops the head of commandQueue.
        if (commandTimeQueue.contains(commandTime)) {
            loggingService.error(TAG, "Failed to receive response to command $payloadList after 3 tries. Removing from queue...")
            // no callback if no response, so need to acquire the lock and dequeue the command
            mCommandTimeQueueLock.acquireUninterruptibly()
            mCommandLock.acquireUninterruptibly()
            try {
                commandTimeQueue.remove(commandTime)
                dequeueCommand()
            } catch (e: Exception) {
                loggingService.error(TAG, "Exception occurred when removing from command time queue: ${e.message}")
            } finally {
                mCommandLock.release()
                mCommandTimeQueueLock.release()
            }
        }
    }

    /**
     * Attempts to reconnect to the peripheral in the case of a peripheral not responding.
     * It will attempt to reconnect up to three times unless the service is destroyed.
     * If it reconnects, it will send the given command again.
     * Otherwise, the reconnect is marked as failed.
     * @param command the command to send if the device has reconnected
     */
    fun attemptDeviceReconnect(command: Command?): BeeError {
        // Each attempt waits 500 ms after reconnectToDevice so stateCallback can update
        // isDeviceConnected, and success needs both a started connection and that flag. Three
        // failures take about 1.5 seconds plus connect time before giving up.
        for (reconnectAttempt in 1..3) {
            if (destroyed) break // disconnect requested: stop trying to reconnect!
            val reconnected = reconnectToDevice()
            // wait for the asynchronous connection state processing
            Thread.sleep(500)
            if (reconnected && headsetState.uxSettings.isDeviceConnected) {
                loggingService.debug(TAG, "Device reconnect attempt #$reconnectAttempt succeeded.")
                // On success the original command goes back through sendCommand, which can itself
                // retry and reconnect again.
                return if (command != null)
                    sendCommand(command)
                else
                    BeeError(0)
            }
            loggingService.debug(TAG, "Device reconnect attempt #$reconnectAttempt failed.")
        }
        // device failed to reconnect after finite number of attempts: give up entirely
        headsetState.uxSettings.reconnectFailed = true
        headsetStateData.postValue(headsetState)
        return BeeError(33)
    }

    /**
     * Retrieve the device information from the database
     */
    override fun getDeviceFriendlyNameFromDatabase() {
        if (null == btDevice) return

        // The lookup uses the Bluetooth device name, not its address.
        val device = devicesService.getDeviceByBluetoothId(btDevice!!.name)

        if (null != device) {
            if(this.appContext.resources != null) {
                // Resolves the string resource named by friendlyNameKey. An id of 0 means there is
                // no such resource and leaves the friendly name unchanged, while deviceId is still
                // set.
                val resourceId = this.appContext.resources.getIdentifier(device.friendlyNameKey, "string", this.appContext.packageName)
                if(resourceId != 0)
                    deviceFriendlyName = this.appContext.getString(resourceId)

                // The database ID identifies the device internally
                headsetState.deviceId = device.id

            }
            else {
                loggingService.error(TAG, "Could not access resources package for the application.")
            }
        } else {
            loggingService.debug(TAG, "No supported device in database matches currently connected device")
        }
    }

    /**
     * Runs on the single executor thread. It holds both semaphores while it records, sends and
     * waits commandDelay, then releases them before it spawns the watcher, so the watcher and
     * other commands can take them. If recording throws, thisCommand keeps a start time of 0 and
     * is still watched.
     */
    inner class ExecuteCommandRunnable(private var mCommand: Command) : Runnable {
        /**
         * Sends a command from the commandQueue and then watches
         * for its response on a separate thread.
         */
        override fun run() {
            mCommandLock.acquireUninterruptibly()
            mCommandTimeQueueLock.acquireUninterruptibly()
            var thisCommand = RTKCommandTime(mCommand, 0L)
            try {
                try {
                    val startTime = System.currentTimeMillis()
                    if (!commandTimeQueue.isEmpty()) {
                        // Used only to log the gap since the newest entry, and it requires that
                        // entry's startTime to be non-null.
                        val lastCommandStart: Long = commandTimeQueue.last().startTime!!
                        val deltaTime = startTime - lastCommandStart
                        loggingService.debug(this@RTKBluetoothService.TAG, "Command queue is not empty. Time since last command was sent: $deltaTime ms")
                    }
                    thisCommand = RTKCommandTime(mCommand, startTime)
                    commandTimeQueue.add(thisCommand)
                    loggingService.debug(this@RTKBluetoothService.TAG, "COMMAND START TIME QUEUE: ${commandTimeQueue.toMutableList()}")
                    thisCommand.command?.let { sendCommand(it) }
                    Thread.sleep(commandDelay) // wait between sending commands
                } catch (e: Exception) {
                    loggingService.error(this@RTKBluetoothService.TAG, "Exception occurred while manipulating command time queue: ${e.message}")
                } finally {
                    mCommandTimeQueueLock.release()
                }
            } catch (e: Exception) {
                loggingService.error(this@RTKBluetoothService.TAG, "Exception occurred while sending command from queue: ${e.message}")
            } finally {
                mCommandLock.release()
            }
            // Starts one watcher thread for each command run, after both semaphores have been
            // released.
            thread { resendCommandIfNoResponse(thisCommand) }
        }
    }

    /**
     * Disconnected the device connection through peripheral connection manager
     */
    override fun disconnectDevice() {
        super.disconnectDevice()
        // disconnect is followed by a busy wait on isConnected, so this call blocks its caller
        // until the manager reports the link down.
        if ((peripheralConnectionManager != null) && peripheralConnectionManager!!.isConnected) {
            peripheralConnectionManager?.disconnect()

            // Blocks until the connection is broken
            while (peripheralConnectionManager != null && peripheralConnectionManager!!.isConnected) {
            }
        }
    }

     /**
      * destroyed is set first, so a reconnect loop on another thread stops at its next attempt.
      * The observer is cancelled before disconnecting, and the manager is destroyed and cleared
      * last, after which sendCommand fails with code 32.
      */
     override fun destroy() {

        destroyed = true // prevent reconnects

        observeOSJob?.cancel()

         // Disconnect device
        disconnectDevice()
        peripheralConnectionManager?.destroy()
        peripheralConnectionManager = null

        loggingService.debug(this.TAG, "Service destroyed for device: ${btDevice?.address}")
    }

    /**
     * This and the three overrides below delegate unchanged to the interface implementations.
     */
    override val baseDeviceInfo: HeadsetData
        get() = super.baseDeviceInfo

    override fun trackDeviceConnected() {
        super.trackDeviceConnected()
    }

    override fun trackDeviceSettingsChanged() {
        super.trackDeviceSettingsChanged()
    }

    override fun onDeviceConnected() {
        super.onDeviceConnected()
    }

    /**
     * Synchronized on this instance, so concurrent setState calls are applied one at a time.
     */
    @Synchronized
    override fun setState(newState: BluetoothConnectionState) {
        this.mConnectionState = newState
    }
}
