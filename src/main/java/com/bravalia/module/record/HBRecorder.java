/*
 * Collects recording options through setters. startScreenRecording then packs them, together with
 * the capture permission result, into one intent for ScreenRecordService. The intent also carries
 * a ResultReceiver the service uses to report back on the main thread. Setter values are read only
 * at start, so they apply to the next recording. Pause and resume go to the running service as
 * intent actions, stop stops the service, and busyRecording tracks whether a recording is still
 * open.
 */
package com.bravalia.module.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records the screen into an MP4 file through {@link ScreenRecordService}: the caller hands in the
 * result of the screen-capture prompt, the service reports start, completion and errors back to
 * the {@link HBRecorderListener}.
 */
public class HBRecorder {
    private final Context context;
    private final HBRecorderListener listener;
    private int audioBitrate = 0;
    private int audioSamplingRate = 0;
    private boolean isHD = false;
    private boolean isAudioEnabled = true;
    private String outputPath;
    private String fileName;
    private String filePath;
    private String videoEncoder = "DEFAULT";
    private boolean customSettings = false;
    private int videoFrameRate = 30;
    private int videoBitrate = 40000000;
    /**
     * Set true when a start is sent, and false when the service reports completion or an error; a
     * stop request alone does not clear it.
     */
    private boolean busyRecording = false;
    /** Called once the service has closed the file. */
    private final MyListener onServiceDone = () -> busyRecording = false;

    public HBRecorder(Context context, HBRecorderListener listener) {
        // Keeps the application context, so the recorder does not hold an activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setAudioSamplingRate(int audioSamplingRate) {
        this.audioSamplingRate = audioSamplingRate;
    }

    public void recordHDVideo(boolean isHD) {
        this.isHD = isHD;
    }

    public void isAudioEnabled(boolean isAudioEnabled) {
        this.isAudioEnabled = isAudioEnabled;
    }

    /** The folder the recording is written to. */
    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setVideoEncoder(String videoEncoder) {
        this.videoEncoder = videoEncoder;
    }

    /** Frame rate and bitrate given by the setters are used instead of the quality defaults. */
    public void enableCustomSettings() {
        this.customSettings = true;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    /** The file of the current or last recording. */
    public String getFilePath() {
        return filePath;
    }

    public boolean isBusyRecording() {
        return busyRecording;
    }

    public void startScreenRecording(Intent data, int resultCode) {
        if (outputPath == null) {
            // Without a chosen folder, recordings go to a record folder under the app's external
            // files directory.
            outputPath = context.getExternalFilesDir(null) + "/record";
        }
        // Creates any missing folders; an existing folder is left as it is.
        new File(outputPath).mkdirs();
        // The name comes from the start time to the second, so two starts within the same second
        // get the same path.
        fileName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
        filePath = new File(outputPath, fileName + ".mp4").getAbsolutePath();
        Intent service = new Intent(context, ScreenRecordService.class);
        service.putExtra("code", resultCode);
        service.putExtra("data", data);
        service.putExtra("path", filePath);
        service.putExtra("audio", isAudioEnabled);
        service.putExtra("audioBitrate", audioBitrate);
        service.putExtra("audioSamplingRate", audioSamplingRate);
        service.putExtra("hd", isHD);
        service.putExtra("encoder", videoEncoder);
        if (customSettings) {
            service.putExtra("frameRate", videoFrameRate);
            service.putExtra("bitrate", videoBitrate);
        }
        // The receiver's handler is on the main looper, so every listener method runs on the main
        // thread.
        service.putExtra("listener", new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Errors are checked first, so a bundle with the error key ends the recording even
                // if it carries another key as well.
                if (resultData.containsKey(Constants.ERROR_KEY)) {
                    onServiceDone.callback();
                    listener.HBRecorderOnError(resultData.getInt(Constants.ERROR_KEY),
                            resultData.getString(Constants.ERROR_REASON_KEY));
                } else if (resultData.containsKey(Constants.ON_START_KEY)) {
                    // Start leaves busyRecording unchanged, because it was already set before the
                    // service started.
                    listener.HBRecorderOnStart();
                } else if (resultData.containsKey(Constants.ON_COMPLETE_KEY)) {
                    onServiceDone.callback();
                    listener.HBRecorderOnComplete();
                }
            }
        });
        // Set before startService, so a pause or resume sent right after is forwarded.
        busyRecording = true;
        context.startService(service);
    }

    public void pauseScreenRecording() {
        sendAction("pause");
    }

    public void resumeScreenRecording() {
        sendAction("resume");
    }

    public void stopScreenRecording() {
        // Stopping the service does not clear busyRecording; that waits for the complete or error
        // result.
        context.stopService(new Intent(context, ScreenRecordService.class));
    }

    private void sendAction(String action) {
        // Pause and resume are dropped unless a recording was started and has not yet reported its
        // end.
        if (busyRecording) {
            context.startService(new Intent(context, ScreenRecordService.class).setAction(action));
        }
    }
}
