/*
 * Shows the track currently held by AudioPlayManager: cover art, plus name, user and lyrics parsed
 * from the entity's ext JSON, with a rotating disc, a seek bar and play/pause, previous/next and
 * play-model buttons. initData registers the activity for player progress and play-state callbacks
 * and for device-state events, and onDestroy unregisters both, so the two must stay paired. Player
 * callbacks drive the seek bar, time labels and button images. A tag on the seek bar suppresses
 * those updates while the user drags. Any device state other than connected stops playback and
 * closes the screen.
 */
package com.bravalia.module.sound.music

import android.animation.ObjectAnimator
import android.view.View
import android.widget.SeekBar

import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AIMusicLrc
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.utils.TimeUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.module.play.AudioPlayListener
import com.bravalia.module.play.AudioPlayManager
import com.bravalia.module.play.models.AudioEntity
import com.bravalia.module.sound.R
import com.bravalia.module.sound.databinding.ActivityAiMusicDBinding
import com.bravalia.module.sound.order.AiMusicOrder

class AiMusicDetailsActivity : BaseActivity<BaseViewModel, ActivityAiMusicDBinding>(),
    AudioPlayListener {

    /**
     * Starting duration and position supplied by the caller, defaulting to 0 when absent; they are
     * divided by 1000 before formatting, so they are handled as milliseconds.
     */
    private val mDuration by lazy { intent.getIntExtra("duration", 0) }
    private val mCurrent by lazy { intent.getIntExtra("current", 0) }

    /**
     * One full turn every 10 seconds, repeating without end; lazy so the binding exists when
     * initViews first touches it.
     */
    private val animator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding.ivAiMusicD, View.ROTATION, 0f, 360f).apply {
            duration = 10000
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    private val mStateListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    when (code) {
                        DeviceState.STATE_CONNECTED -> {

                        }
                        else -> {
                            // Any device state other than STATE_CONNECTED ends playback before the
                            // screen closes.
                            AudioPlayManager.finishPlay()
                            finish()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun initData() {
        super.initData()
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_DEVICE_STATE)
        AudioPlayManager.registerProgressListener(this)
    }


    override fun initViews() {
        super.initViews()
        mBinding.viewBar.setCallBack {
            finish()
        }
        // With no current track there is nothing to show, so the screen closes before the views
        // are set up.
        val currentPlay = AudioPlayManager.getCurrentPlay()
        if (currentPlay == null) {
            finish()
            return
        }
        initAudioInfo(currentPlay)
        initProgress(mCurrent, mDuration)
        mBinding.playControlIv.setOnClickListener {
            AudioPlayManager.playPause()
        }

        // Started unconditionally and paused when idle, so that a later resume in bgAnimControl
        // continues an animation that is already running.
        animator.start()
        if (AudioPlayManager.isPlaying()) {
            mBinding.playControlIv.setImageResource(R.drawable.ic_play_d_s)
        } else {
            animator.pause()
            mBinding.playControlIv.setImageResource(R.drawable.ic_play_d_p)
        }

        // Model 2 gets its own icon and any other value gets the random icon; pressing the button
        // only toggles between 2 and 1.
        if (AudioPlayManager.getPlayModel() == 2) {
            mBinding.playModuleIv.setImageResource(R.drawable.ic_play_m_s)
        } else {
            mBinding.playModuleIv.setImageResource(R.drawable.ic_play_m_radom)
        }

        mBinding.playModuleIv.setOnClickListener {
            var model = 2
            if (AudioPlayManager.getPlayModel() == 2) {
                model = 1
                AudioPlayManager.setPlayModel(model)
                mBinding.playModuleIv.setImageResource(R.drawable.ic_play_m_radom)
            } else {
                model = 2
                mBinding.playModuleIv.setImageResource(R.drawable.ic_play_m_s)
                AudioPlayManager.setPlayModel(model)
            }
            // The chosen model is saved under "Ai_Play_Model" after the player has been switched.
            CacheManager.saveInt("Ai_Play_Model", model)
        }

        mBinding.playLeftIv.setOnClickListener {
            // A second tap on the same button within 200 ms is ignored, so rapid taps do not skip
            // several tracks.
            if (DebouncingUtils.isValid(it, 200)) {
                AudioPlayManager.playPre()
            }
        }

        mBinding.playRightIv.setOnClickListener {
            if (DebouncingUtils.isValid(it, 200)) {
                AudioPlayManager.playNext()
            }
        }

        // The seek bar tag marks that the user is dragging, so player updates are ignored meanwhile
        mBinding.playSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for user drags as well as for progress set from code, keeping the current-time
            // label in step while dragging.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                refreshProgress(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mBinding.playSeekBar.setTag(true)
            }

            // The tag is cleared first so player updates resume, then the dropped position goes to
            // the local player and, with the total duration, to the device.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mBinding.playSeekBar.setTag(false)
                AudioPlayManager.setProgress(seekBar.getProgress())
                ServiceManager.getDeviceService().sendData(AiMusicOrder.playingProgress(AudioPlayManager.getDuration(),
                    seekBar.progress
                ))

            }

        })
    }

    private fun bgAnimControl(isPlay: Boolean) {
        if (isPlay) {
            LogUtils.i(TAG, "bgAnimControl resume " + AudioPlayManager.isPlaying())
            animator.resume()
        } else {
            animator.pause()
            LogUtils.i(TAG, "bgAnimControl " + AudioPlayManager.isPlaying())
        }

    }

    private fun initAudioInfo(audioEntity: AudioEntity) {
        Glide.with(this).load(audioEntity.img).into(mBinding.ivAiMusicHead)
        // If ext does not parse into lyrics data, the name, user and lyrics keep their previous
        // text, although the cover has already been loaded.
        val lrc = GsonUtils.fromJson(audioEntity.ext, AIMusicLrc::class.java) ?: return
        mBinding.nameAiMusic.text = audioEntity.name
        mBinding.desAiMusic.text =
            getString(R.string.ai_c_m_audio_user) + lrc.audioUser
        mBinding.tvAiMusicLyric.text = lrc.lyric

    }

    private fun refreshProgress(progress: Int) {
        mBinding.playSeekBar.progress = progress
        // For example, 83500 ms gives 83 seconds for the label.
        mBinding.playCurrentTime.text = TimeUtils.formattedMusicDuration(progress / 1000)
    }

    private fun initProgress(progress: Int, duration: Int) {

        // Max and the total-time label are rewritten only when the duration changes, so ordinary
        // progress ticks just move the thumb.
        if (mBinding.playSeekBar.max != duration) {
            mBinding.playSeekBar.max = duration
            mBinding.playDurationTime.text =
                TimeUtils.formattedMusicDuration(duration / 1000)
        }
        refreshProgress(progress)

    }

    override fun onProgressChange(progress: Int, duration: Int) {
        // The tag is true only between onStartTrackingTouch and onStopTrackingTouch; before the
        // first drag it is null, which does not equal true.
        if (mBinding.playSeekBar.getTag() == true) {
            return;
        }
        initProgress(progress, duration)
    }

    /**
     * Syncs disc rotation and the play button icon; a null entity leaves the shown track info as
     * it is.
     */
    override fun onMusicPlayStateChange(isPlay: Boolean, entity: AudioEntity?) {
        LogUtils.i(TAG, "onMusicPlayStateChange isPlay " + isPlay)
        bgAnimControl(isPlay)

        if (isPlay) {
            mBinding.playControlIv.setImageResource(R.drawable.ic_play_d_s)
        } else {
            mBinding.playControlIv.setImageResource(R.drawable.ic_play_d_p)
        }
        if (entity == null) {
            return
        }
        initAudioInfo(entity)
    }

    override fun onPrepared() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the endlessly repeating rotation, then unregisters both listeners so the device
        // service and player no longer call back into this activity.
        animator.pause()
        animator.cancel()
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
        AudioPlayManager.unregisterProgressListener(this)
    }

}
