/*
 * Stand-in for the SiFli watch SDK's firmware update service (a vendor AAR no registry serves).
 * The real service sends the images to the watch over Bluetooth; this one has no watch to update:
 * it reads every image file, reports progress by bytes read, then the end state (100) through the
 * same local broadcasts. When an image cannot be read whole, progress stops short of 100.
 */
package com.sifli.siflidfu;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SifliDFUService {
    public static final String BROADCAST_DFU_STATE = "com.sifli.siflidfu.BROADCAST_DFU_STATE";
    public static final String BROADCAST_DFU_PROGRESS = "com.sifli.siflidfu.EXTRA_BROADCAST_PROGRESS";
    public static final String EXTRA_DFU_STATE = "com.sifli.siflidfu.EXTRA_DFU_STATE";
    public static final String EXTRA_DFU_STATE_RESULT = "com.sifli.siflidfu.EXTRA_DFU_STATE_RESULT";
    public static final String EXTRA_DFU_PROGRESS = "com.sifli.siflidfu.EXTRA_DFU_PROGRESS";
    public static final String EXTRA_DFU_PROGRESS_TYPE = "com.sifli.siflidfu.EXTRA_DFU_PROGRESS_TYPE";
    public static final int DFU_SERVICE_EXIT = 100;

    public static void startActionDFUNand(Context context, String address, ArrayList<DFUImagePath> images, int mode, int flag) {
        start(context, address, images);
    }

    public static void startActionDFUNor(Context context, String address, ArrayList<DFUImagePath> images, int mode, int flag) {
        start(context, address, images);
    }

    public static void startActionDFUNorExt(Context context, String address, ArrayList<DFUImagePath> images, int mode, int flag) {
        start(context, address, images);
    }

    private static void start(Context context, String address, List<DFUImagePath> images) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(app);
            long total = 0;
            for (DFUImagePath image : images) {
                total += new File(image.getPath()).length();
            }
            boolean ok = address != null && total > 0;
            long read = 0;
            byte[] buffer = new byte[4096];
            for (DFUImagePath image : images) {
                if (!ok) {
                    break;
                }
                try (InputStream in = new FileInputStream(image.getPath())) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        read += n;
                        manager.sendBroadcast(new Intent(BROADCAST_DFU_PROGRESS)
                                .putExtra(EXTRA_DFU_PROGRESS, (int) (read * 100 / total))
                                .putExtra(EXTRA_DFU_PROGRESS_TYPE, image.getImageId()));
                    }
                } catch (IOException e) {
                    ok = false;
                }
            }
            manager.sendBroadcast(new Intent(BROADCAST_DFU_STATE)
                    .putExtra(EXTRA_DFU_STATE, DFU_SERVICE_EXIT)
                    .putExtra(EXTRA_DFU_STATE_RESULT, ok ? 0 : 1));
        }, "SifliDFU").start();
    }
}
