/*
 * Opens the microphone with AudioRecord at the given sample rate, then a thread named PcmRecorder
 * reads fixed-size blocks while mRecording stays true and passes each to the listener with its
 * volume from volume(). startRecording reports onRecordStarted before that thread begins. The
 * thread then stops and releases the AudioRecord and ends with either onError or onRecordReleased.
 * stopRecord only clears the volatile flag, which the thread checks before each read. After
 * onRecordStarted(true), every further listener call runs on the recorder thread.
 */
package com.bravalia.commponent.module.tts.record;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records 16-bit mono PCM from the microphone on its own thread and hands each block of
 * intervalMs milliseconds to the listener with its volume (0-100).
 */
public class PcmRecorder {
    /**
     * Error codes for onError.
     */
    public static final int ERROR_INIT = 1;
    /**
     * Sent to onError from the recorder thread when a read returns a negative code.
     */
    public static final int ERROR_READ = 2;

    private final int mSampleRate;
    private final int mIntervalMs;
    private volatile boolean mRecording = false;
    private Thread mThread;

    public PcmRecorder(int sampleRate, int intervalMs) {
        mSampleRate = sampleRate;
        mIntervalMs = intervalMs;
    }

    public interface PcmRecordListener {
        void onRecordStarted(boolean success);

        void onRecordBuffer(byte[] data, int offset, int length, int volume);

        void onRecordReleased();

        void onError(int errorCode);
    }

    @SuppressLint("MissingPermission")
    public synchronized void startRecording(PcmRecordListener listener) {
        if (mRecording) {
            return;
        }
        // 2 bytes a sample, one channel
        int blockSize = mSampleRate * mIntervalMs / 1000 * 2;
        int minSize = AudioRecord.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(minSize, blockSize * 4));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                throw new IllegalStateException("AudioRecord not initialized");
            }
            record.startRecording();
        } catch (Exception e) {
            listener.onRecordStarted(false);
            listener.onError(ERROR_INIT);
            return;
        }
        mRecording = true;
        listener.onRecordStarted(true);
        final AudioRecord audioRecord = record;
        mThread = new Thread(() -> {
            boolean failed = false;
            while (mRecording) {
                // A new array is made on each pass, so a listener may keep the block it was given.
                byte[] buffer = new byte[blockSize];
                int read = audioRecord.read(buffer, 0, blockSize);
                if (read < 0) {
                    failed = true;
                    break;
                }
                if (read == 0) {
                    continue;
                }
                // A short read is copied to its exact length, so data.length always equals read.
                byte[] data = read == blockSize ? buffer : java.util.Arrays.copyOf(buffer, read);
                listener.onRecordBuffer(data, 0, read, volume(data, read));
            }
            // Cleared here too, so that after a read error a later startRecording is not refused.
            mRecording = false;
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            if (failed) {
                listener.onError(ERROR_READ);
            } else {
                listener.onRecordReleased();
            }
        }, "PcmRecorder");
        mThread.start();
    }

    /**
     * Stops the recording; the listener hears onRecordReleased once the last block is handed on.
     * With wait set, this returns only after that.
     */
    public void stopRecord(boolean wait) {
        mRecording = false;
        Thread thread = mThread;
        if (wait && thread != null && thread != Thread.currentThread()) {
            try {
                // Waits at most one second. The self-check keeps a listener running on the
                // recorder thread from joining its own thread.
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Root mean square of the 16-bit samples, in decibels, scaled to 0-100.
     */
    static int volume(byte[] data, int length) {
        int samples = length / 2;
        if (samples == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            // Samples are little-endian. Bytes 0x00, 0x40 give 16384; a block of only that value
            // has an rms of 16384, about 84.3 dB, which scales to 93.
            short sample = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            sum += sample * (double) sample;
        }
        double rms = Math.sqrt(sum / samples);
        if (rms < 1) {
            return 0;
        }
        double db = 20 * Math.log10(rms);
        // a full-scale 16-bit signal is about 90 dB
        return (int) Math.min(100, db * 100 / 90);
    }
}
