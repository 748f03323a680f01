// Host-side stand-in headsets (tests and the start command only): the base every model's stand-in
// builds on, and StandIns.bond, which pairs one with Robolectric's Bluetooth adapter.
// A stand-in sits at the far end of each RFCOMM socket the app opens to its address
// (ShadowStandInBluetoothDevice hands it the socket) and speaks its transport's frame format.
package com.belvenia.arctiscompanion.standins

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothDeviceManagerService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

abstract class StandInHeadset(val name: String, val address: String) {
    /** The stored values, one per command id: a get answers with it, a set replaces it. */
    val values = ConcurrentHashMap<Int, ByteArray>()
    private val outgoing = LinkedBlockingQueue<ByteArray>()
    @Volatile private var link: Link? = null
    var device: BluetoothDevice? = null
        internal set

    /** Reads one frame the app sent and answers it through [send]. */
    protected abstract fun answer(input: DataInputStream)

    /** Queues a frame for the app; the stand-in's own thread writes it. */
    fun send(frame: ByteArray) {
        outgoing.add(frame)
    }

    internal fun attach(socket: BluetoothSocket) {
        val link = Link(socket).also { link = it }
        thread(isDaemon = true, name = "stand-in $name") {
            try {
                val input = DataInputStream(link)
                while (true) answer(input)
            } catch (e: IOException) {
                // the app closed the socket or the headset went away
            }
        }
    }

    /** The headset goes away: the app's socket reaches its end and the OS reports the ACL link down. */
    fun powerOff() {
        dropLink()
        device?.let { shadowOf(it).setConnected(false) }
        StandIns.broadcast(BluetoothDevice.ACTION_ACL_DISCONNECTED, this)
    }

    /** The serial link ends while the OS may still report the ACL link (the headset's audio) up. */
    fun dropLink() {
        link?.let { it.closed = true; shadowOf(it.socket).inputStreamFeeder.close() }
    }

    /** The app's side of the link as the stand-in reads it; between frames the newest link writes what is queued. */
    private inner class Link(val socket: BluetoothSocket) : InputStream() {
        private val shadow = shadowOf(socket)
        @Volatile var closed = false
        private var seenConnected = false

        override fun read(): Int {
            while (shadow.outputStreamSink.available() == 0) {
                if (closed || link !== this) return -1 // a later socket took over
                if (socket.isConnected) seenConnected = true else if (seenConnected) return -1
                if (link === this) outgoing.poll()?.let { shadow.inputStreamFeeder.write(it); shadow.inputStreamFeeder.flush() }
                Thread.sleep(2)
            }
            return shadow.outputStreamSink.read()
        }
    }
}

object StandIns {
    private val byAddress = ConcurrentHashMap<String, StandInHeadset>()

    /**
     * The phone's side: Bluetooth on, its permissions granted, and the app's device manager service
     * created when an activity binds it, as Android would (Robolectric binds nothing by itself).
     */
    fun host(): Application {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        val service = Robolectric.buildService(BluetoothDeviceManagerService::class.java).create().get()
        val intent = Intent(app, BluetoothDeviceManagerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(intent.component, service.onBind(intent))
        return app
    }

    /** Pairs the stand-in under its name; connected = the OS already reports its ACL link up. */
    fun bond(headset: StandInHeadset, connected: Boolean = false): BluetoothDevice {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        val device = adapter.getRemoteDevice(headset.address)
        shadowOf(device).apply { setName(headset.name); setBondState(BluetoothDevice.BOND_BONDED); setConnected(connected) }
        shadowOf(adapter).setBondedDevices(adapter.bondedDevices.filter { it.address != headset.address }.toSet() + device)
        headset.device = device
        byAddress[headset.address] = headset
        return device
    }

    /** One stand-in of each model, bonded under the first name its model's entry lists. */
    fun bondAll() = listOf(
        NovaEliteStandIn(), Nova7StandIn(), RealtekStandIn(RealtekStandIn.Model.NOVA3),
        RealtekStandIn(RealtekStandIn.Model.NOVA5), RealtekStandIn(RealtekStandIn.Model.GAMEBUDS),
    ).map { bond(it) }

    internal fun answer(address: String, socket: BluetoothSocket) {
        byAddress[address]?.attach(socket)
    }

    internal fun broadcast(action: String, headset: StandInHeadset) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.sendBroadcast(Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, headset.device))
    }
}
