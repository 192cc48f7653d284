package com.bravalia.commponent.module.tts.record;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Queue;

/**
 * Writes recorded PCM blocks (of the given sample rate and channels, as recorded) to a file. writeBuffer2 appends straight to the file at path;
 * writeBuffer appends to a working copy beside it, which renameToLocal then moves to the path with
 * the given extension, so a reader never sees a half-written recording.
 */
public class PcmBuffer {
    private final String mPath;
    private final int mBufferKb;

    public PcmBuffer(Context context, int sampleRate, int channels, String path, int bufferKb) {
        mPath = path;
        mBufferKb = bufferKb;
        // a new recording starts an empty working copy
        FileUtil.deleteFile(getTempPath());
    }

    private String getTempPath() {
        return mPath + ".tmp";
    }

    public synchronized void writeBuffer(Queue<byte[]> queue) {
        append(getTempPath(), queue);
    }

    public synchronized void writeBuffer2(Queue<byte[]> queue) {
        append(mPath, queue);
    }

    private void append(String path, Queue<byte[]> queue) {
        File file = FileUtil.createFile(path);
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file, true), mBufferKb * 1024)) {
            byte[] block;
            while ((block = queue.poll()) != null) {
                out.write(block);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the working copy to the path with its extension replaced by suffix, and returns that
     * path (null when nothing was recorded).
     */
    public synchronized String renameToLocal(String suffix) {
        File temp = new File(getTempPath());
        if (!temp.exists()) {
            return null;
        }
        int dot = mPath.lastIndexOf('.');
        int slash = mPath.lastIndexOf('/');
        String base = dot > slash ? mPath.substring(0, dot) : mPath;
        File target = FileUtil.createFile(base + "." + suffix);
        if (target.exists()) {
            target.delete();
        }
        return temp.renameTo(target) ? target.getAbsolutePath() : null;
    }
}
