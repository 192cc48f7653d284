/*
 * Stand-in for the SiFli watch SDK's picture transfer service (a vendor AAR no registry serves).
 * The real service keeps its own Bluetooth link to the watch and sends files over it; this one has
 * no watch: connecting succeeds (state 0) for a valid Bluetooth address and fails (1) otherwise,
 * and a file is reported sent (0) when it can be read whole, else failed (1). Results come on the
 * main thread.
 */
package com.sifli.watchfacelibrary;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SifliWFService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WFBinder binder = new WFBinder();
    private OnWFListener listener;
    private String connectedMac;

    public void setOnWFListener(OnWFListener listener) {
        this.listener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void report(boolean connection, int state) {
        handler.post(() -> {
            if (listener != null) {
                if (connection) {
                    listener.onConnectionState(state);
                } else {
                    listener.onFileSend(state);
                }
            }
        });
    }

    public class WFBinder extends Binder {
        public SifliWFService getService() {
            return SifliWFService.this;
        }

        public void connectDevice(String mac) {
            boolean ok = mac != null && BluetoothAdapter.checkBluetoothAddress(mac);
            connectedMac = ok ? mac : null;
            report(true, ok ? 0 : 1);
        }

        public void disconnectDevice() {
            connectedMac = null;
            report(true, 1);
        }

        public void sendFile(String path, String name, int type, int flag) {
            new Thread(() -> {
                boolean ok = connectedMac != null && path != null && new File(path).length() > 0;
                if (ok) {
                    try (InputStream in = new FileInputStream(path)) {
                        byte[] buffer = new byte[4096];
                        while (in.read(buffer) > 0) {
                            // the whole file is read, as it would be sent
                        }
                    } catch (IOException e) {
                        ok = false;
                    }
                }
                report(false, ok ? 0 : 1);
            }, "SifliWF").start();
        }
    }
}
