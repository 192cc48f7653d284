/*
 * Runs one screen recording at a time, in fields shared by every method. A start intent configures
 * and prepares the recorder, then connects a projection's virtual display to the recorder's
 * surface and starts it. It reports the start or an error code through the stored receiver.
 * "pause" and "resume" intents act only on the recorder that is already running. Any failure
 * reports, releases and stops the service, and onDestroy finishes the file and reports completion
 * only when recording had really started.
 */
package com.bravalia.module.record;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * Foreground service that records the screen: a virtual display of the granted media projection
 * draws into a MediaRecorder surface. Start, errors and completion go back through the
 * ResultReceiver that HBRecorder puts in the start intent; the notification's stop action goes to
 * {@link NotificationReceiver}.
 */
public class ScreenRecordService extends Service {
    private static final String CHANNEL_ID = "screen_record";
    private MediaRecorder mediaRecorder;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private ResultReceiver receiver;
    private String path;
    /**
     * True only after MediaRecorder.start() has returned; onDestroy relies on it to call stop()
     * and to send completion, so error paths never report completion.
     */
    private boolean started = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it recreates a sticky service; with no projection
        // data nothing can be restarted, so the service stays idle.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        if ("pause".equals(action) || "resume".equals(action)) {
            // MediaRecorder.pause and resume exist from API 24; below that, or with no recorder,
            // the action is ignored and nothing is reported.
            if (mediaRecorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if ("pause".equals(action)) {
                    mediaRecorder.pause();
                } else {
                    mediaRecorder.resume();
                }
            }
            return START_NOT_STICKY;
        }
        receiver = intent.getParcelableExtra("listener");
        // The foreground notification must be up before getMediaProjection below, which on newer
        // Android versions needs a foreground service of media projection type.
        showNotification();
        // A missing code defaults to RESULT_CANCELED, for which getMediaProjection yields null, so
        // the start ends as GENERAL_ERROR.
        int resultCode = intent.getIntExtra("code", Activity.RESULT_CANCELED);
        Intent data = intent.getParcelableExtra("data");
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        boolean hd = intent.getBooleanExtra("hd", false);
        // Without HD the video is half the screen's size; encoders want even sizes.
        int width = (hd ? metrics.widthPixels : metrics.widthPixels / 2) & ~1;
        // For example, a 1080x2400 screen gives 540x1200 without HD, and in HD a 1081-pixel side
        // drops to 1080.
        int height = (hd ? metrics.heightPixels : metrics.heightPixels / 2) & ~1;
        try {
            mediaRecorder = new MediaRecorder();
            boolean audio = intent.getBooleanExtra("audio", true);
            // MediaRecorder needs its sources before the output format, and the format before
            // file, size and encoders; prepare() comes last.
            if (audio) {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            path = intent.getStringExtra("path");
            mediaRecorder.setOutputFile(path);
            mediaRecorder.setVideoSize(width, height);
            // Any other or missing encoder value falls back to H264.
            mediaRecorder.setVideoEncoder("HEVC".equals(intent.getStringExtra("encoder"))
                    ? MediaRecorder.VideoEncoder.HEVC : MediaRecorder.VideoEncoder.H264);
            if (audio) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                int audioBitrate = intent.getIntExtra("audioBitrate", 0);
                int samplingRate = intent.getIntExtra("audioSamplingRate", 0);
                // Missing or non-positive values leave the encoder's defaults in place.
                if (audioBitrate > 0) mediaRecorder.setAudioEncodingBitRate(audioBitrate);
                if (samplingRate > 0) mediaRecorder.setAudioSamplingRate(samplingRate);
            }
            // The default is 5 bits a pixel each second: 540x1200 gives 3,240,000 bit/s.
            mediaRecorder.setVideoEncodingBitRate(intent.getIntExtra("bitrate", width * height * 5));
            mediaRecorder.setVideoFrameRate(intent.getIntExtra("frameRate", 30));
            mediaRecorder.prepare();
        } catch (Exception e) {
            // Setup or prepare failures report SETTINGS_ERROR; sendError then releases everything
            // and stops the service.
            sendError(Constants.SETTINGS_ERROR, String.valueOf(e));
            return START_NOT_STICKY;
        }
        try {
            MediaProjectionManager manager =
                    (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            mediaProjection = manager.getMediaProjection(resultCode, data);
            // The display has the recorder's video size and the screen's density, and it draws
            // into the recorder's surface, which exists only after prepare().
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecordService", width,
                    height, metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
            started = true;
        } catch (Exception e) {
            sendError(Constants.GENERAL_ERROR, String.valueOf(e));
            return START_NOT_STICKY;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ON_START_KEY, Constants.ON_START);
        send(bundle);
        return START_STICKY;
    }

    private void showNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Screen recording",
                    NotificationManager.IMPORTANCE_LOW));
        }
        // The Stop action broadcasts to NotificationReceiver rather than to this service.
        PendingIntent stop = PendingIntent.getBroadcast(this, 0,
                new Intent(this, NotificationReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        Notification notification = builder
                .setSmallIcon(android.R.drawable.presence_video_online)
                .setContentTitle("Recording the screen")
                .addAction(new Notification.Action.Builder(null, "Stop", stop).build())
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q the foreground service type is passed explicitly; both branches use
            // notification id 101.
            startForeground(101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(101, notification);
        }
    }

    /**
     * Reports first, while the receiver is still set, then frees the recorder chain and stops the
     * service; onDestroy follows with started false, so no completion is sent after an error.
     */
    private void sendError(int code, String reason) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ERROR_KEY, code);
        bundle.putString(Constants.ERROR_REASON_KEY, reason);
        send(bundle);
        release();
        stopSelf();
    }

    /**
     * Every result goes out as RESULT_OK, and the bundle's key tells start, error and completion
     * apart; without a listener extra nothing is sent.
     */
    private void send(Bundle bundle) {
        if (receiver != null) {
            receiver.send(Activity.RESULT_OK, bundle);
        }
    }

    private void release() {
        if (virtualDisplay != null) virtualDisplay.release();
        if (mediaProjection != null) mediaProjection.stop();
        if (mediaRecorder != null) mediaRecorder.release();
        // Nulling the fields makes a second call, such as onDestroy after sendError, do nothing.
        virtualDisplay = null;
        mediaProjection = null;
        mediaRecorder = null;
    }

    @Override
    public void onDestroy() {
        // Captured before started is cleared, so completion is sent even when stop() failed and
        // the file was deleted.
        boolean complete = started;
        if (started) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // No frame was written: the incomplete file is removed, so the caller's completion
                // finds no recording.
                new File(path).delete();
            }
        }
        release();
        started = false;
        if (complete) {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.ON_COMPLETE_KEY, Constants.ON_COMPLETE);
            send(bundle);
        }
        super.onDestroy();
    }
}
