/*
 * Connects to a Bluetooth device over SPP, with startConnect choosing one of three routes. A
 * bonded device is connected directly. If the cached UUIDs lack the wanted one and isFreshUuid()
 * is true, an SDP UUID refresh runs before connecting. An unbonded device is paired first. The
 * last parameters passed to startConnect stay in pendingConnParams so onBondCompleted and
 * reconnect can resume with them, and the UUID receiver and the waiting SDP task hand off through
 * uuidLock. Connection state is read from an SppTransportLayer created on first use.
 */
package com.realsil.sdk.bbpro.core.peripheral;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.realsil.sdk.bbpro.core.Utils;
import com.realsil.sdk.bbpro.core.spp.SppServerThreadCallback;
import com.realsil.sdk.bbpro.core.spp.SppTransportConnParams;
import com.realsil.sdk.bbpro.core.transportlayer.SppTransportLayer;
import com.realsil.sdk.core.bluetooth.compat.BluetoothDeviceCompat;
import com.realsil.sdk.core.bluetooth.utils.BluetoothHelper;
import com.realsil.sdk.core.compat.RtkContextCompat;
import com.realsil.sdk.core.logger.ZLogger;

import java.io.IOException;

public class RtkSppTempPeripheral extends RtkPeripheral {

    /**
     * Last parameters given to startConnect, read again after bonding and by reconnect.
     */
    public SppTransportConnParams pendingConnParams;
    /**
     * Monitor shared by the SDP connect task, which waits on it, and InnerBroadcastReceiver, which
     * notifies it when UUIDs arrive.
     */
    public final Object uuidLock = new Object();
    public final InnerBroadcastReceiver uuidReceiver;

    public RtkSppTempPeripheral(Context context, String deviceAddress) {
        super(context, deviceAddress);
        new SppServerThreadCallback() {
            @Override
            public void onConnectionStateChanged(BluetoothDevice device, boolean connected, BluetoothSocket socket) {
                if (!connected) {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            ZLogger.w(e.getMessage());
                        }
                    }
                    startSppServerThread();
                } else {
                    if (socket == null || device == null) {
                        ZLogger.v("something error");
                        return;
                    }
                    ZLogger.d("auto connect as server");
                }
            }
        };
        InnerBroadcastReceiver receiver;
        // The receiver listens for ACTION_UUID so a pending SDP connect can be woken. Keeping it
        // in uuidReceiver lets destroy unregister it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_UUID);
        receiver = new InnerBroadcastReceiver();
        this.uuidReceiver = receiver;
        RtkContextCompat.registerReceiver(c, receiver, filter);
        startSppServerThread();
    }

    public void startSppServerThread() {
    }

    public void stopSppServerThread() {
    }

    @Override
    public void destroy() {
        super.destroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so a repeated destroy only logs a warning.
        try {
            c.unregisterReceiver(uuidReceiver);
        } catch (Exception e) {
            ZLogger.w(e.getMessage());
        }
        stopSppServerThread();
    }

    /**
     * Synchronized so concurrent first calls create and register only one transport layer; later
     * calls return the stored instance.
     */
    public final synchronized SppTransportLayer getSppTransportLayer() {
        if (j == null) {
            ZLogger.d(true, "create SppTransportLayer");
            j = new SppTransportLayer(c);
            ((SppTransportLayer) j).register(m);
        }
        return ((SppTransportLayer) j);
    }

    /**
     * A successful bond resumes a connect that startConnect postponed for pairing; without
     * pendingConnParams only a() and b() run. A failed bond resets the state to 0.
     */
    @Override
    public void onBondCompleted(boolean completedSuccessfully) {
        super.onBondCompleted(completedSuccessfully);
        if (completedSuccessfully) {
            a();
            b();
            if (this.pendingConnParams != null) {
                setConnectState(1);
                e = this.pendingConnParams.getDeviceAddress();
                if (processSppConnect(this.pendingConnParams)) {
                    // do nothing
                } else {
                    ZLogger.w("connect failed");
                    setConnectState(0);
                }
            }
        } else {
            setConnectState(0);
        }
    }

    private boolean processSppConnect(SppTransportConnParams connParams) {
        return getSppTransportLayer().connect(connParams);
    }

    /**
     * Returns true when the connect task was queued, or when the SDP request was refused and the
     * direct connect succeeded. When a is null the task is not run and false is returned.
     */
    public final boolean processSdpConnect(final SppTransportConnParams connParams) {
        boolean result = false;
        final BluetoothDevice device = a(connParams.getDeviceAddress());
        ZLogger.v("processSdpConnect:" + connParams.toString());
        // fetchUuidsWithSdp returns false when the SDP request cannot be started, and the code
        // then connects at once without waiting.
        if (device.fetchUuidsWithSdp()) {
            // wait for the UUID update broadcast before connecting
            Runnable connectTask = () -> {
                try {
                    synchronized (uuidLock) {
                        // The wait ends on the receiver's notifyAll or after 5000 ms, and the
                        // connect is attempted either way.
                        uuidLock.wait(5000L);
                    }
                } catch (InterruptedException ex) {
                    // On interrupt, the flag is restored and the connect is dropped without
                    // touching the connect state.
                    ZLogger.w(ex.getMessage());
                    Thread.currentThread().interrupt();
                    return;
                }
                setConnectState(1);
                e = connParams.getDeviceAddress();
                if (processSppConnect(connParams)) {
                    // do nothing
                } else {
                    ZLogger.w("connect failed");
                    setConnectState(0);
                }
            };
            if (a != null) {
                a.execute(connectTask);
                result = true;
            } else {
                ZLogger.d("syncExecutor == null");
            }
        } else {
            ZLogger.d("fetchUuidsWithSdp failed");
            setConnectState(1);
            e = connParams.getDeviceAddress();
            if (processSppConnect(connParams)) {
                result = true;
            } else {
                ZLogger.w("connect failed");
                setConnectState(0);
            }
        }
        return result;
    }

    /**
     * Returns 0 when a connect was started, queued or not needed. Returns 1 when an immediate step
     * failed or disconnect() was called for another device.
     */
    public int startConnect(SppTransportConnParams connParams) {
        int result = 0;
        this.pendingConnParams = connParams;
        final BluetoothDevice device = a(connParams.getDeviceAddress());
        // For the active device, an existing connection just sets state 2, and f equal to 1
        // returns with nothing done. For any other device with f equal to 1, disconnect is called
        // and this call starts no new connect.
        if (isActiveDevice(device)) {
            if (isConnected()) {
                ZLogger.d("device " + BluetoothHelper.formatAddress(device.getAddress(), true) + " already connected");
                setConnectState(2);
                return result;
            }
            if (f == 1) {
                ZLogger.d("device " + BluetoothHelper.formatAddress(device.getAddress(), true) + " is already in connecting");
                return result;
            }
        } else if (f == 1) {
            ZLogger.d("old device " + BluetoothHelper.formatAddress(device.getAddress(), true) + " is already in connecting");
            disconnect();
            result = 1;
            return result;
        }

        // Example: if the wanted UUID is absent from device.getUuids() and isFreshUuid() is true,
        // SDP is refreshed first. If it is absent with the flag false, or present, the SPP connect
        // runs directly.
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            if (!Utils.checkUuid(device.getUuids(), connParams.getUuid(), true)) {
                if (connParams.isFreshUuid()) {
                    if (!this.processSdpConnect(connParams)) {
                        result = 1;
                    }
                } else {
                    setConnectState(1);
                    // e holds the address that isConnected checks, so it is set before connecting.
                    e = connParams.getDeviceAddress();
                    if (processSppConnect(connParams)) {
                        // do nothing
                    } else {
                        ZLogger.d("connect failed");
                        setConnectState(0);
                        result = 1;
                    }
                }
            } else {
                setConnectState(1);
                e = connParams.getDeviceAddress();
                if (processSppConnect(connParams)) {
                    // do nothing
                } else {
                    ZLogger.d("connect failed");
                    setConnectState(0);
                    result = 1;
                }
            }
        } else {
            // A false result is only logged. The pair task still runs and sets state 0 when
            // waitForBond returns false.
            if (!BluetoothDeviceCompat.createBond(device, BluetoothDevice.TRANSPORT_BREDR)) {
                ZLogger.d("createBond failed, maybe need to confirm pair dialog");
            }
            Runnable pairTask = () -> {
                if (!waitForBond(device)) {
                    setConnectState(0);
                }
            };
            if (a != null) {
                a.execute(pairTask);
            } else {
                ZLogger.d("syncExecutor == null");
                result = 1;
            }
        }
        return result;
    }

    @Override
    public int reconnect() {
        // Repeats the whole startConnect decision with the stored parameters, so the bond and UUID
        // checks are redone.
        if (pendingConnParams != null) {
            return startConnect(pendingConnParams);
        }
        return super.reconnect();
    }

    @Override
    public int getConnectState() {
        return getSppTransportLayer().getConnectionState();
    }

    @Override
    public boolean isConnected() {
        // Asks the transport layer about the address stored in e by the last connect attempt.
        return getSppTransportLayer().isConnected(this.e);
    }

    @Override
    public boolean isDisConnected() {
        return getSppTransportLayer().getConnectionState() == 0;
    }

    public class InnerBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothDevice.ACTION_UUID.equals(action)) {
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // When isDeviceChanged returns true, the broadcast is ignored and no waiting task
                // is woken.
                if (isDeviceChanged(device)) {
                    // do nothing
                    return;
                }

                ZLogger.v(true, "uuid update.");
                synchronized (uuidLock) {
                    // notifyAll wakes every task currently waiting on uuidLock.
                    uuidLock.notifyAll();
                }
            }
        }
    }
}
