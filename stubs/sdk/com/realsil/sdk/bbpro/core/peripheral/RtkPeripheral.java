// Stand-in for the Realtek bbpro SDK (not served by any registry): the base of the SDK's
// peripherals (RtkSppTempPeripheral extends it). It owns the connect state, bonding, and sends
// vendor commands over its transport layer, waiting for the device's ACK when asked to.
// Field and method names follow the ones RtkSppTempPeripheral uses.
package com.realsil.sdk.bbpro.core.peripheral;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.core.transportlayer.AckPacket;
import com.realsil.sdk.bbpro.core.transportlayer.Command;
import com.realsil.sdk.bbpro.core.transportlayer.SppTransportLayer;
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerCallback;
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerPacket;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtkPeripheral implements Peripheral {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    private static final long ACK_TIMEOUT_MS = 1000L;

    /** Runs the bonding and connect tasks. */
    protected ExecutorService a = Executors.newSingleThreadExecutor();
    protected final Context c;
    /** Address of the device of the current connect attempt. */
    protected String e;
    /** Connect state, one of the STATE_* values. */
    protected int f = STATE_DISCONNECTED;
    protected SppTransportLayer j;
    /** Receives the transport layer's events. */
    protected final TransportLayerCallback m = new TransportLayerCallback() {
        @Override
        public void onConnectionStateChanged(int connectState) {
            setConnectState(connectState);
        }

        @Override
        public void onAckReceived(AckPacket packet) {
            synchronized (ackLock) {
                if (packet.getAckedOpcode() == ackOpcode) {
                    ackStatus = packet.getStatus();
                    ackLock.notifyAll();
                }
            }
            if (listener != null) listener.onAckReceived(packet);
        }

        @Override
        public void onDataReceived(TransportLayerPacket packet) {
            if (listener != null) listener.onDataReceived(packet);
        }
    };
    private TransportLayerCallback listener;
    private boolean bonding;
    private final Object ackLock = new Object();
    private int ackOpcode = -1;
    private Integer ackStatus;

    public RtkPeripheral(Context context, String deviceAddress) {
        this.c = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.e = deviceAddress;
    }

    public void setListener(TransportLayerCallback listener) {
        this.listener = listener;
    }

    @Override
    public String getDeviceAddress() {
        return e;
    }

    public BluetoothDevice a(String address) {
        return c.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(address);
    }

    /** Bonding is over. */
    protected void a() {
        bonding = false;
    }

    /** Drops a stale link before a new connect attempt. */
    protected void b() {
        if (j != null && j.getConnectionState() != STATE_DISCONNECTED) j.disconnect();
    }

    public void setConnectState(int state) {
        if (state == f) return;
        f = state;
        if (listener != null) listener.onConnectionStateChanged(state);
    }

    public int getConnectState() {
        return f;
    }

    public boolean isConnected() {
        return f == STATE_CONNECTED;
    }

    public boolean isDisConnected() {
        return f == STATE_DISCONNECTED;
    }

    public boolean isActiveDevice(BluetoothDevice device) {
        return device != null && device.getAddress().equals(e);
    }

    public boolean isDeviceChanged(BluetoothDevice device) {
        return !isActiveDevice(device);
    }

    /** Waits up to 30 s for the device to be bonded, then reports the outcome. */
    protected boolean waitForBond(BluetoothDevice device) {
        bonding = true;
        for (int i = 0; bonding && i < 300 && device.getBondState() != BluetoothDevice.BOND_BONDED; i++) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException ex) {
                break;
            }
        }
        boolean bonded = device.getBondState() == BluetoothDevice.BOND_BONDED;
        onBondCompleted(bonded);
        return bonded;
    }

    public void onBondCompleted(boolean completedSuccessfully) {
        ZLogger.d("bond completed: " + completedSuccessfully);
    }

    /** Without stored connection parameters there is nothing to reconnect with. */
    public int reconnect() {
        return 1;
    }

    public void disconnect() {
        if (j != null) j.disconnect();
    }

    public void destroy() {
        bonding = false;
        disconnect();
        a.shutdownNow();
        listener = null;
    }

    /** Writes the command; with write type 1 waits for the device's ACK of its opcode. */
    public BeeError sendVendorCommand(Command command) {
        SppTransportLayer layer = j;
        if (layer == null || !isConnected()) return new BeeError(BeeError.NOT_CONNECTED);
        synchronized (ackLock) {
            ackOpcode = command.getOpcode();
            ackStatus = null;
            if (!layer.write(command.getPayload())) return new BeeError(BeeError.WRITE_FAILED);
            if (command.getWriteType() != 1) return new BeeError(0);
            long deadline = System.currentTimeMillis() + ACK_TIMEOUT_MS;
            while (ackStatus == null) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) return new BeeError(BeeError.ACK_TIMEOUT);
                try {
                    ackLock.wait(left);
                } catch (InterruptedException ex) {
                    return new BeeError(BeeError.ACK_TIMEOUT);
                }
            }
            return new BeeError(ackStatus);
        }
    }
}
