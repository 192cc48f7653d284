/*
 * Runs one device's GATT connection from connectGatt through service discovery, then handles
 * notification set-up and packet writes on it. CoreCallback posts each system callback to a
 * main-looper handler. Connection-state and discovery events are acted on only if their gatt is
 * still the current field, so events from a closed earlier attempt are ignored. The connection
 * counts as made only after services are discovered; the owner's Listener then gets onConnected,
 * and a close, cancel or failure reports onClosed. Only one write runs at a time: its packets wait
 * in writePackets, and each write confirmation sends the next.
 */
package com.bravalia.module.device.lib.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bravalia.common.log.LogUtils;
import com.bravalia.commponent.module.device.BleDevice;
import com.bravalia.module.device.lib.callback.BleGattCallback;
import com.bravalia.module.device.lib.callback.BleNotifyCallback;
import com.bravalia.module.device.lib.callback.BleWriteCallback;
import com.bravalia.module.device.lib.exception.BleException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

/**
 * 一个设备的 GATT 连接：连接（失败重试、超时）、通知通道、分包写入。回调都在主线程。
 */
public class BleBluetooth {

    private static final String TAG = "BleBluetooth";
    /**
     * Written with ENABLE_NOTIFICATION_VALUE in notify to turn notifications on at the device.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public interface Listener {
        void onConnected(BleBluetooth bluetooth);

        void onClosed(BleBluetooth bluetooth);
    }

    private final BleDevice bleDevice;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();

    /**
     * Set to null by cancel, which silences every later connect callback from this object.
     */
    private BleGattCallback gattCallback;
    private BluetoothGatt gatt;
    /**
     * True only from successful service discovery until the next disconnect. onDisconnected and
     * onServicesDiscovered both branch on it.
     */
    private boolean connected;
    /**
     * Once set, onDisconnected does not retry, and the disconnect callback passes the flag on.
     */
    private boolean activeDisconnect;
    /**
     * Retries left for this connect. Each drop before the connection completes uses one.
     */
    private int retryLeft;

    /**
     * Non-null while a write is running; write checks it to tell whether it is busy.
     */
    private Queue<byte[]> writePackets;
    /**
     * Packet count of the current write, used to report the 1-based index of each packet written.
     */
    private int writeTotal;
    private BleWriteCallback writeCallback;
    private BluetoothGattCharacteristic writeCharacteristic;

    public BleBluetooth(BleDevice bleDevice, Listener listener) {
        this.bleDevice = bleDevice;
        this.listener = listener;
    }

    public BleDevice getDevice() {
        return bleDevice;
    }

    public String getMac() {
        return bleDevice.getMac();
    }

    public boolean isConnected() {
        return connected;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public void connect(Context context, BleGattCallback callback, int retryCount, long retryInterval, long overTime) {
        gattCallback = callback;
        // A retryCount of 0 makes the first drop final.
        retryLeft = retryCount;
        if (callback != null) {
            callback.onStartConnect(bleDevice);
        }
        openGatt(context, retryInterval, overTime);
    }

    /**
     * Fires when one attempt, first or retry, has not finished service discovery within overTime.
     * It fails at once and does not retry.
     */
    private final Runnable timeout = () -> {
        // 超时：放弃这次连接
        LogUtils.w(TAG, "connect timeout " + getMac());
        closeGatt();
        fail(new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timeout"));
    };

    private Runnable retry;

    private void stopTimers() {
        handler.removeCallbacks(timeout);
        if (retry != null) {
            handler.removeCallbacks(retry);
        }
    }

    private void openGatt(Context context, long retryInterval, long overTime) {
        // Old timers are cleared first, so every attempt gets its own full timeout.
        stopTimers();
        handler.postDelayed(timeout, overTime);
        BluetoothDevice device = bleDevice.getDevice();
        // Each attempt gets a new CoreCallback that carries the retry settings, so a retry can
        // call openGatt again with them.
        gatt = device.connectGatt(context, false, new CoreCallback(context, retryInterval, overTime),
                BluetoothDevice.TRANSPORT_LE);
        // With no gatt object, the timeout is withdrawn and the failure is reported at once rather
        // than posted.
        if (gatt == null) {
            stopTimers();
            fail(new BleException(BleException.ERROR_CODE_GATT, "connectGatt returned null"));
        }
    }

    private void fail(BleException exception) {
        // The owner is told first, so its maps drop this object before onConnectFail runs.
        listener.onClosed(this);
        if (gattCallback != null) {
            gattCallback.onConnectFail(bleDevice, exception);
        }
    }

    /**
     * 取消还没有连上的连接，不回调
     */
    public void cancel() {
        // gattCallback is cleared before closing, so the caller gets no callback even if a system
        // event is still queued.
        stopTimers();
        gattCallback = null;
        closeGatt();
        listener.onClosed(this);
    }

    /**
     * 主动断开：断开回调里 isActiveDisConnected 为 true
     */
    public void disconnect() {
        activeDisconnect = true;
        // A live connection is disconnected and finishes in onDisconnected. Anything short of that
        // is cancelled at once, with no callback.
        if (gatt != null && connected) {
            gatt.disconnect();
        } else {
            cancel();
        }
    }

    private void closeGatt() {
        if (gatt != null) {
            gatt.close();
        }
    }

    public void setPhy2M() {
        if (gatt != null) {
            // Asks for the 2M PHY in both directions. This class does not handle the outcome.
            gatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK,
                    BluetoothDevice.PHY_OPTION_NO_PREFERRED);
        }
    }

    private BluetoothGattCharacteristic findCharacteristic(String serviceUuid, String characteristicUuid) {
        if (gatt == null) {
            return null;
        }
        // UUID.fromString throws IllegalArgumentException for a malformed string.
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    public void notify(String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);
        if (characteristic == null) {
            handler.post(() -> callback.onNotifyFailure(getMac(),
                    new BleException(BleException.ERROR_CODE_OTHER, "characteristic not found " + characteristicUuid)));
            return;
        }
        // The callback is stored before enabling, so onDescriptorWrite can find it by the
        // characteristic UUID.
        notifyCallbacks.put(characteristic.getUuid(), callback);
        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            notifyCallbacks.remove(characteristic.getUuid());
            handler.post(() -> callback.onNotifyFailure(getMac(),
                    new BleException(BleException.ERROR_CODE_GATT, "setCharacteristicNotification failed")));
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            // Without the configuration descriptor, enabling on the local side alone counts as
            // success.
            handler.post(() -> callback.onNotifySuccess(getMac()));
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // If the descriptor write cannot start, onNotifyFailure is posted, but the callback stays
        // registered for incoming changes.
        if (!gatt.writeDescriptor(descriptor)) {
            handler.post(() -> callback.onNotifyFailure(getMac(),
                    new BleException(BleException.ERROR_CODE_GATT, "writeDescriptor failed")));
        }
    }

    /**
     * 写一条数据。需要拆包时按 splitNum（未给时 20）字节一包，一包写完再写下一包。
     */
    public void write(String serviceUuid, String characteristicUuid, byte[] data, boolean split, int splitNum,
                      BleWriteCallback callback) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);
        if (characteristic == null || data == null) {
            handler.post(() -> callback.onWriteFailure(
                    new BleException(BleException.ERROR_CODE_OTHER, "characteristic not found or data is null")));
            return;
        }
        Queue<byte[]> packets;
        if (split) {
            packets = SplitWriter.splitByte(data, splitNum > 0 ? splitNum : 20);
        } else {
            packets = new LinkedList<>();
            packets.offer(data);
        }
        // If splitting produces no packets, data is sent whole as one packet.
        if (packets.isEmpty()) {
            packets.offer(data);
        }
        // Only one write at a time: a second write while packets remain is rejected rather than
        // queued.
        if (writePackets != null) {
            handler.post(() -> callback.onWriteFailure(
                    new BleException(BleException.ERROR_CODE_OTHER, "previous write not finished")));
            return;
        }
        writeCharacteristic = characteristic;
        writePackets = packets;
        // For example, 3 packets give writeTotal 3, and onWriteSuccess then reports 1 of 3, 2 of 3
        // and 3 of 3.
        writeTotal = packets.size();
        writeCallback = callback;
        writeNext();
    }

    @SuppressWarnings("deprecation")
    private void writeNext() {
        // peek, not poll: the packet stays queued until onPacketWritten confirms it.
        byte[] packet = writePackets.peek();
        writeCharacteristic.setValue(packet);
        // If the stack refuses to start the write, the whole transfer ends. writePackets is
        // cleared so the next write is accepted, and onWriteFailure is posted.
        if (!gatt.writeCharacteristic(writeCharacteristic)) {
            BleWriteCallback callback = writeCallback;
            writePackets = null;
            handler.post(() -> callback.onWriteFailure(
                    new BleException(BleException.ERROR_CODE_GATT, "writeCharacteristic failed")));
        }
    }

    private void onPacketWritten(int status) {
        // A write confirmation with no transfer running, for example after a failure or a
        // disconnect, is ignored.
        if (writePackets == null) {
            return;
        }
        BleWriteCallback callback = writeCallback;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            writePackets = null;
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write status " + status));
            return;
        }
        byte[] packet = writePackets.poll();
        // Index of the packet just confirmed. With writeTotal 3 and one packet left after poll,
        // current is 2.
        int current = writeTotal - writePackets.size();
        boolean more = !writePackets.isEmpty();
        // writePackets is cleared before the last onWriteSuccess, so that callback may start a new
        // write.
        if (!more) {
            writePackets = null;
        }
        callback.onWriteSuccess(current, writeTotal, packet);
        if (more) {
            writeNext();
        }
    }

    private class CoreCallback extends BluetoothGattCallback {
        private final Context context;
        private final long retryInterval;
        private final long overTime;

        CoreCallback(Context context, long retryInterval, long overTime) {
            this.context = context;
            this.retryInterval = retryInterval;
            this.overTime = overTime;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                // Drops events from a gatt that a retry has already replaced.
                if (g != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Only the link is up at this point; the connection counts once services are
                    // discovered.
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    onDisconnected(status);
                }
            });
        }

        private void onDisconnected(int status) {
            // Every disconnect closes this gatt, and a retry opens a new one.
            closeGatt();
            if (connected) {
                connected = false;
                // Notification callbacks do not carry over to a new connection, so notify must be
                // called again.
                notifyCallbacks.clear();
                if (writePackets != null) {
                    writePackets = null;
                    // A transfer cut off by the disconnect fails before the owner and the caller
                    // are told of the disconnect.
                    writeCallback.onWriteFailure(
                            new BleException(BleException.ERROR_CODE_GATT, "disconnected during write"));
                }
                listener.onClosed(BleBluetooth.this);
                if (gattCallback != null) {
                    gattCallback.onDisConnected(activeDisconnect, bleDevice, gatt, status);
                }
            } else if (retryLeft > 0 && !activeDisconnect) {
                // A drop before the connection completes uses one retry unless disconnect was
                // requested. For example, retryCount 2 allows three attempts in all before
                // onConnectFail, while a timeout fails at once.
                retryLeft--;
                LogUtils.i(TAG, "connect retry " + getMac() + " left " + retryLeft);
                stopTimers();
                // Kept in a field so that stopTimers can cancel a pending retry.
                retry = () -> openGatt(context, retryInterval, overTime);
                handler.postDelayed(retry, retryInterval);
            } else {
                stopTimers();
                fail(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                // Also ignores repeated discovery results once connected.
                if (g != gatt || connected) {
                    return;
                }
                // The timeout is cancelled whatever the status is.
                stopTimers();
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    listener.onConnected(BleBluetooth.this);
                    if (gattCallback != null) {
                        gattCallback.onConnectSuccess(bleDevice, g, status);
                    }
                } else {
                    // After failed discovery, the link is dropped and closed, and fail reports it
                    // without a retry.
                    g.disconnect();
                    closeGatt();
                    fail(new BleException(BleException.ERROR_CODE_GATT, "discover services status " + status));
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                // Sends the result to the callback registered for that characteristic. Descriptor
                // writes for characteristics with no registered callback are ignored.
                BleNotifyCallback callback = notifyCallbacks.get(descriptor.getCharacteristic().getUuid());
                if (callback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onNotifySuccess(getMac());
                } else {
                    callback.onNotifyFailure(getMac(), new BleException(BleException.ERROR_CODE_GATT,
                            "descriptor write status " + status));
                }
            });
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // The older, deprecated form forwards the characteristic's current value to the newer
            // overload.
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            // The value is copied now, because the array may change before the posted block runs.
            byte[] data = value == null ? null : value.clone();
            handler.post(() -> {
                BleNotifyCallback callback = notifyCallbacks.get(characteristic.getUuid());
                if (callback != null) {
                    callback.onCharacteristicChanged(data);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // Every characteristic write confirmation goes to the current transfer, whatever
            // characteristic it is for.
            handler.post(() -> onPacketWritten(status));
        }
    }
}
