/*
 * Stand-in for the SiFli watch SDK's watch-face transfer service (a vendor AAR no registry
 * serves). The real service sends a file to the watch over Bluetooth; this one has no watch to
 * talk to: it reads the file, reports progress and then the result through the same local
 * broadcasts, state 0 when the file could be read whole, 1 when not.
 */
package com.sifli.watchfacelibrary;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SifliWatchfaceService {
    public static final String BROADCAST_PROGRESS = "com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS";
    public static final String BROADCAST_WATCHFACE_STATE = "com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE";
    public static final String EXTRA_WATCHFACE_PROGRESS = "Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS";
    public static final String EXTRA_WATCHFACE_STATE = "Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE";
    public static final String EXTRA_WATCHFACE_RESPONSE = "Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_RESPONSE";

    private static final int BLOCK = 4096;
    private static boolean sUpdateFromPhone;
    private static volatile boolean sStopped;

    public static void setUpdateFromPhone(boolean updateFromPhone) {
        sUpdateFromPhone = updateFromPhone;
    }

    public static void startActionWatchface(Context context, String path, String mac, int type) {
        Context app = context.getApplicationContext();
        sStopped = false;
        new Thread(() -> {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(app);
            File file = path == null ? null : new File(path);
            boolean ok = file != null && file.isFile() && file.length() > 0 && mac != null;
            if (ok) {
                long total = file.length();
                long sent = 0;
                int last = -1;
                byte[] buffer = new byte[BLOCK];
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        if (sStopped) {
                            ok = false;
                            break;
                        }
                        sent += read;
                        int progress = (int) (sent * 100 / total);
                        if (progress != last) {
                            last = progress;
                            manager.sendBroadcast(new Intent(BROADCAST_PROGRESS).putExtra(EXTRA_WATCHFACE_PROGRESS, progress));
                        }
                    }
                } catch (IOException e) {
                    ok = false;
                }
            }
            manager.sendBroadcast(new Intent(BROADCAST_WATCHFACE_STATE)
                    .putExtra(EXTRA_WATCHFACE_STATE, ok ? 0 : 1)
                    .putExtra(EXTRA_WATCHFACE_RESPONSE, 0));
        }, "SifliWatchface").start();
    }

    /**
     * Stops a running transfer, which then reports state 1.
     */
    public static void stopActionWatchface(Context context) {
        sStopped = true;
    }
}
