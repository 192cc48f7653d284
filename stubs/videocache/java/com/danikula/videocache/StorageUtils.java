// Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves: the
// members the app calls.
package com.danikula.videocache;

import java.io.File;

public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * Deletes a file; a missing file counts as deleted.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * Deletes everything under a directory, keeping the directory itself.
     */
    public static boolean deleteFiles(File dir) {
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    ok &= deleteFiles(file);
                }
                ok &= file.delete();
            }
        }
        return ok;
    }
}
