package com.bravalia.commponent.module.tts.record;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers of the recorder.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Deletes the file at path, or a folder with all it holds. Returns false when nothing was
     * deleted.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * Makes the parent folders of the file at path.
     */
    public static File createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
