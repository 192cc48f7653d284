/*
 * Makes the phone findable by vibrating and looping the default ringtone, and stops both
 * automatically after 30 seconds. startFindPhone starts the vibration pattern, starts the player
 * and posts a delayed stop. stopFindPhone stops the sound and vibration and removes any pending
 * stop. One shared instance owns the lazily created Vibrator, MediaPlayer, Handler and Runnable.
 * The player is released and cleared on stop, so the next start builds a new one.
 */
package com.bravalia.common.temp;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Vibrator;

import com.bravalia.common.base.BaseApplication;
import com.bravalia.common.log.LogUtils;

public class CheckPhoneBiz {
    private static final String TAG = "CheckPhoneBiz";
    private static CheckPhoneBiz instance;
    private Vibrator vibrate;
    private MediaPlayer mMediaPlayer;
    private Handler handler;
    private Runnable runnable;

    /**
     * A synchronized lazy singleton, so concurrent first calls still create only one instance.
     */
    public static synchronized CheckPhoneBiz getInstance() {
        if (instance == null) {
            instance = new CheckPhoneBiz();
        }
        return instance;
    }

    public void startFindPhone() {
        shock();
        playMusic();
        startTimer();
    }

    public void stopFindPhone() {
        stopMusic();
        stopShock();
        removeTimer();
    }

    /**
     * 震动
     */
    private void shock() {
        if (vibrate == null) {
            vibrate = (Vibrator) BaseApplication.getContext()
                    .getSystemService(BaseApplication.getContext().VIBRATOR_SERVICE);
        }
        try {
            // A repeat index of -1 plays the pattern once. After a 0 ms delay it alternates 3000
            // ms on and 1000 ms off: 15 on-phases and 14 off-phases, 59 s in total. The 30-second
            // timer cancels it partway through.
            vibrate.vibrate(vibraeTimes, -1);
        } catch (Exception e) {
            LogUtils.i(TAG, "shock error");
        }
        LogUtils.i(TAG, "震动");
    }

    /**
     * 震动【停止】
     */
    private void stopShock() {
        if (vibrate == null) {
            LogUtils.w(TAG, "停止震动：vibrate == null");
            return;
        }
        // hasVibrator reports whether the device has vibration hardware, so on a device without it
        // cancel is skipped.
        if (!vibrate.hasVibrator()) {
            LogUtils.w(TAG, "停止震动：没有在震动");
            return;
        }
        vibrate.cancel();
        LogUtils.i(TAG, "停止震动");
    }

    /**
     * 播放音乐
     */
    private void playMusic() {
        try {
            if (mMediaPlayer == null) {
                // MediaPlayer.create returns null when the player cannot be built. The isPlaying
                // call below then throws, and the catch logs it.
                mMediaPlayer = MediaPlayer.create(BaseApplication.getContext(),
                        RingtoneManager.getActualDefaultRingtoneUri(BaseApplication.getContext(),
                                RingtoneManager.TYPE_RINGTONE));
            }
            // A start while the ringtone is already playing returns early, so the sound is not
            // restarted.
            if (mMediaPlayer.isPlaying()) {
                LogUtils.i(TAG, "播放音乐：已经在播放了");
                return;
            }
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
            LogUtils.i(TAG, "播放音乐");
        } catch (Exception e) {
            LogUtils.e(TAG, "播放音乐异常：" + e.getMessage());
        }
    }

    /**
     * 停止音乐
     */
    private void stopMusic() {
        if (mMediaPlayer == null) {
            LogUtils.w(TAG, "停止音乐：mMediaPlayer == null");
            return;
        }
        if (!mMediaPlayer.isPlaying()) {
            LogUtils.w(TAG, "停止音乐：没有在播放");
            return;
        }
        // Release and null only happen for a player that is playing. A stopped player is kept and
        // reused by the next playMusic.
        mMediaPlayer.stop();
        mMediaPlayer.release();
        mMediaPlayer = null;
        LogUtils.i(TAG, "停止音乐");
    }

    /**
     * shock震动间隔参数
     */
    long vibraeTimes[] = {0, 3000, 1000, 3000, 1000,
            3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000,
            3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000};

    /**
     * 开启定时器，30秒后停止查找手机
     */
    private void startTimer() {
        // A no-argument Handler binds to the calling thread's Looper, so the first startTimer must
        // run on a thread that has one.
        if (handler == null) {
            handler = new Handler();
        }
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    stopFindPhone();
                }
            };
        }
        // Each start posts the same runnable again. removeCallbacks in removeTimer drops every
        // pending post of it, and the runnable's own stopFindPhone call does the same.
        handler.postDelayed(runnable, 30 * 1000);
    }

    /**
     * This returns quietly if startTimer has never run, so stopFindPhone is valid before any
     * start.
     */
    private void removeTimer() {
        if (handler == null) {
            return;
        }
        if (runnable == null) {
            return;
        }
        handler.removeCallbacks(runnable);
    }
}
