/*
 * Builds a share card for a finished course session: a background image, the user's avatar and
 * name, a timestamp, the action name, duration, kcal and heart-rate figures, a QR code from a URL
 * the view model loads, and a video of the session. Pressing save asks for screen-capture consent;
 * once it is granted, the player is reset and started, the buttons are hidden, and HBRecorder
 * records the screen until the video reaches its completed state. The recorder's completion
 * callback hands the recorded file and the video URL's path to mViewModel.mux, and muxerResult
 * then opens the share flow. During playback, controller progress callbacks scale the duration and
 * kcal figures to the playback fraction, and while recording, a timer keeps changing the
 * heart-rate text.
 */
package com.bravalia.feature.course.activity

import android.app.Activity
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.network.entity.course.CourseSportShareBean
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.ActivityShareScreenRecordingBinding
import com.bravalia.feature.course.model.ShareScreenRecordingViewModel
import com.bravalia.feature.course.widget.VideoController
import com.bravalia.module.record.HBRecorder
import com.bravalia.module.record.HBRecorderListener
import com.king.zxing.util.CodeUtils
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent

class ShareScreenRecordingActivity : BaseActivity<ShareScreenRecordingViewModel,
        ActivityShareScreenRecordingBinding>() {
    /**
     * A new instance is built by initHBRecorder on each save press. It is null until then, so the
     * stop call in onDestroy uses a safe call and does nothing.
     */
    private var hbRecorder: HBRecorder? = null
    /**
     * Read lazily on first use in initViews. The cast is non-null, so a missing or wrongly typed
     * "bean" extra throws at that point.
     */
    private val bean by lazy {
        intent?.getSerializableExtra("bean") as CourseSportShareBean
    }
    /**
     * Set by iControlComponent.attach when the component joins the controller. The playing state
     * uses it to start progress updates.
     */
    private var mControlWrapper: ControlWrapper? = null

    override fun initData() {
        // The result arrives through downloadUrlResult, observed in addObserve, which renders it
        // as the QR code.
        mViewModel.downloadUrl()
    }

    override fun addObserve() {
        mViewModel.downloadUrlResult.observe(this) {
            showQrCode(it)
        }
        mViewModel.muxerResult.observe(this) {
            // Posted only after mux is called from the recorder's completion callback.
            ShareUtils.shareFile(this, it)
        }
    }

    private fun showQrCode(url: String) {
        // The size is 80dp in pixels, for example 240px on a 3x-density screen.
        val bitmap = CodeUtils.createQRCode(url, SizeUtils.dp2px(80f))
        mBinding.ivQr.setImageBitmap(bitmap)
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoView.pause()
    }

    override fun onDestroy() {
        // Stopping the recorder here ends a recording that is still running when the screen
        // closes. Cancelling the timer stops later heart-rate updates to the binding.
        mBinding.videoView.release()
        stopScreenRecording()
        rxTimerUtil.cancel()
        super.onDestroy()
    }

    /**
     * Registered as a property so that it exists before the activity starts. RESULT_CANCELED means
     * consent was declined, and the tip dialog then closes the screen. Every other code is treated
     * as granted, and its data intent must be non-null.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                CommonTipDialog.showPermissionsTip(this@ShareScreenRecordingActivity) {
                    this@ShareScreenRecordingActivity.finish()
                }
            } else {
                startGrantedScreenRecording(result.resultCode, result.data!!)
            }
        }

    /**
     * 初始化HBRecorder
     */
    private fun initHBRecorder() {
        hbRecorder = HBRecorder(this, hbRecorderListener)
        // These audio settings have no effect while audio is disabled below.
        hbRecorder?.setAudioBitrate(128000)
        hbRecorder?.setAudioSamplingRate(44100)
        hbRecorder?.recordHDVideo(false)
        hbRecorder?.isAudioEnabled(false)
        // HBRecorderOnComplete checks that the recorded file exists before muxing.
        hbRecorder?.setOutputPath(AppPath.getTrainVideoCache())
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ImageUtil.load(mBinding.ivBg, bean.shareImg)
        // This is the time the screen opened, formatted to minutes.
        mBinding.tvTime.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"))
        val user = UserDao.getUser()
        ImageUtil.loadImageWithCircleCrop(mBinding.ivHead, user.avatar)
        mBinding.tvUserName.text = user.nickname

        mBinding.btnPlay.setOnClickListener {
            play()
        }
        mBinding.btnBack.setOnClickListener {
            finish()
        }

        mBinding.btnSave.setOnClickListener {
            // This only requests consent. Recording starts in startGrantedScreenRecording, which
            // is called from the launcher callback.
            startScreenRecording()
        }
        setSpan()
        initVideoView()
    }

    private fun play() {
        // This is a three-way toggle: pause if playing, replay if in state 5 (completed, as
        // handled in showViewByState), otherwise start.
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
        } else if (mBinding.videoView.currentPlayState == 5) {
            // playback completed
            mBinding.videoView.replay(true)
        } else {
            mBinding.videoView.start()
        }
    }

    private fun setSpan() {
        // actionName must contain a comma. The first part is drawn white and the second orange.
        val arr = bean.actionName.split(",")
        SpanUtils.with(mBinding.tvActionName).append(arr[0])
            .setForegroundColor(resources.getColor(R.color.color_ffffff))
            .append(arr[1])
            .setForegroundColor(resources.getColor(R.color.color_F96623))
            .create()
        // For actionType 0, actionCount is a number of seconds and is formatted with
        // convertSecond. Any other type shows the raw count.
        val duration = if (bean.actionType == 0) {
            CommonUtil.convertSecond(bean.actionCount)
        } else {
            bean.actionCount.toString()
        }
        setSpanWithDuration(duration)
        // Zero or negative kcal shows "--". Otherwise the value is truncated, so 12.8 shows as 12.
        val kcal = if (bean.kcal <= 0) {
            "--"
        } else {
            bean.kcal.toInt().toString()
        }
        setSpanWithKcal(kcal)
        // A null or non-positive heart rate shows "--".
        setSpanWithHeart(bean.heartRate?.let { if (it > 0) "$it" else "--" } ?: "--")
    }

    private fun setSpanWithDuration(duration: String) {
        // Timed actions (type 0) get an empty suffix. Counted actions append course_tip_33 in
        // smaller grey text.
        SpanUtils.with(mBinding.tvDuration).append(duration)
            .setForegroundColor(resources.getColor(R.color.color_333333))
            .append(if (bean.actionType == 0) "" else getString(R.string.course_tip_33))
            .setForegroundColor(resources.getColor(R.color.color_999999))
            .setFontSize(10, true)
            .create()
        mBinding.tipDuration.text =
            getString(if (bean.actionType == 0) R.string.home_shichang else R.string.course_tip_34)
        val drawable =
            ContextCompat.getDrawable(this,
                if (bean.actionType == 0) R.drawable.ic_duration else R.drawable.ic_course_share_action)
        // setCompoundDrawables needs explicit bounds, so they are set to the drawable's minimum
        // size.
        drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mBinding.tipDuration.setCompoundDrawables(drawable, null, null, null)
    }

    private fun setSpanWithKcal(kcal: String) {
        SpanUtils.with(mBinding.tvKcal).append(kcal)
            .setForegroundColor(resources.getColor(R.color.color_333333))
            .append(getString(R.string.course_tip_14))
            .setForegroundColor(resources.getColor(R.color.color_999999))
            .setFontSize(10, true)
            .create()
    }

    private fun setSpanWithHeart(heartRate: String) {
        SpanUtils.with(mBinding.tvHeart).append(heartRate)
            .setForegroundColor(resources.getColor(R.color.color_333333))
            .append(getString(R.string.course_tip_15))
            .setForegroundColor(resources.getColor(R.color.color_999999))
            .setFontSize(10, true)
            .create()
    }

    /**
     * 初始化VideoView
     */
    private fun initVideoView() {
        //创建控制器
        val videoController = VideoController(this)
        //使用自定义的控制器
        videoController.addControlComponent(iControlComponent, true)
        // The controller carries iControlComponent, which routes play-state and progress callbacks
        // to this activity.
        mBinding.videoView.setVideoController(videoController)
        // 设置视频充满屏幕
        mBinding.videoView.setScreenScaleType(5)
        // The path of this same URL is later passed to mux as its second input.
        mBinding.videoView.setUrl(bean.videoUrl)
    }

    private fun showViewByState(playState: Int) {
        LogUtils.i(TAG, "onPlayStateChanged: $playState")
        // Completion (state 5) is what ends a recording. stopScreenRecording leads to
        // HBRecorderOnComplete, which restores the buttons and muxes. Any state not listed leaves
        // the layout unchanged.
        when (playState) {
            // paused
            4 -> {
                mBinding.btnPlay.visibility = View.VISIBLE
                mBinding.btnPlay.setImageResource(R.drawable.ic_course_video_play)
            }

            // playing
            3 -> {
                // Starts the controller's progress updates, which drive setProgress below.
                mControlWrapper?.startProgress()
                mBinding.btnPlay.setImageResource(R.drawable.ic_course_video_pause)
            }

            // prepared
            2 -> {
                mBinding.tvSlogan.visibility = View.INVISIBLE
                mBinding.tvActionName.visibility = View.INVISIBLE
                mBinding.cardView.visibility = View.VISIBLE
            }

            // playback completed
            5 -> {
                mBinding.btnPlay.visibility = View.VISIBLE
                mBinding.btnPlay.setImageResource(R.drawable.ic_course_video_play)
                mBinding.tvSlogan.visibility = View.VISIBLE
                mBinding.tvActionName.visibility = View.VISIBLE
                mBinding.cardView.visibility = View.INVISIBLE
                mBinding.btnPlay.setImageResource(R.drawable.ic_course_video_play)
                stopScreenRecording()
            }
        }
    }

    private fun startScreenRecording() {
        // Each save press replaces any earlier recorder instance.
        initHBRecorder()
        val mediaProjectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val permissionIntent: Intent =
            mediaProjectionManager.createScreenCaptureIntent()
        activityResultLauncher.launch(permissionIntent)
    }

    private fun startGrantedScreenRecording(resultCode: Int, data: Intent) {
        // After the release, the player is neither playing nor completed, so the simulated click
        // reaches the start branch of play() and does not pause or replay.
        mBinding.videoView.release()
        mBinding.btnPlay.callOnClick()
        // The buttons are hidden so they stay out of the capture. HBRecorderOnComplete shows them
        // again.
        mBinding.btnBack.visibility = View.INVISIBLE
        mBinding.btnPlay.visibility = View.INVISIBLE
        mBinding.btnSave.visibility = View.INVISIBLE
        hbRecorder!!.startScreenRecording(data, resultCode)
        if (bean.actionType == 0) {
            // The analytics event sent depends on actionType.
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_TRAINING_VIDEO_SHARE)
        } else {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_TRAIN_END_VIDEO_SHARE)
        }
    }

    private fun pauseScreenRecording() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            hbRecorder?.pauseScreenRecording()
        }
    }

    private fun resumeScreenRecording() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            hbRecorder?.resumeScreenRecording()
        }
    }

    private fun stopScreenRecording() {
        hbRecorder?.stopScreenRecording()
    }

    private val hbRecorderListener: HBRecorderListener = object : HBRecorderListener {
        override fun HBRecorderOnStart() {
            LogUtils.i(TAG, "HBRecorder Start")
            // Heart-rate cycling runs only while recording. The timer is cancelled on completion
            // and in onDestroy.
            showHeart()
        }

        override fun HBRecorderOnComplete() {
            LogUtils.i(TAG, "HBRecorder Complete")
            rxTimerUtil.cancel()
            // When the activity is finishing, for example when stopped from onDestroy, the UI
            // restore and the mux are skipped.
            if (!isFinishing) {
                mBinding.btnBack.visibility = View.VISIBLE
                mBinding.btnPlay.visibility = View.VISIBLE
                mBinding.btnSave.visibility = View.VISIBLE
                LogUtils.i(TAG, "filePath：" + hbRecorder?.filePath)
                if (!FileUtils.isFileExists(hbRecorder?.filePath)) {
                    ToastUtils.showShort(R.string.course_tip_35)
                    return
                }
                // The video URL's path is the second mux input. A URL with no path skips muxing,
                // so nothing is shared.
                val path = Uri.parse(bean.videoUrl).path
                if (path != null) {
                    mViewModel.mux(hbRecorder!!.filePath!!, path)
                }
            }
        }

        override fun HBRecorderOnError(errorCode: Int, reason: String?) {
            LogUtils.e(TAG, "HBRecorder Error errorCode${errorCode}reason:$reason")
        }
    }
    private val iControlComponent: IControlComponent = object : IControlComponent {
        override fun attach(controlWrapper: ControlWrapper) {
            mControlWrapper = controlWrapper
        }

        // Returning null adds no view. The component only receives callbacks.
        override fun getView(): View? {
            return null
        }

        override fun onPlayerStateChanged(playerState: Int) {}
        override fun onPlayStateChanged(playState: Int) {
            showViewByState(playState)
        }

        override fun setProgress(duration: Int, position: Int) {
            // Progress is a percentage, and a zero duration gives 0/0 = NaN, which is handled
            // below. Example: position 15000 of 60000 gives 25.0, so a 120-second action shows 30
            // seconds and 200 kcal shows 50.
            val progress = position.toDouble() / duration.toDouble() * 100
            if (bean.actionType == 0) {
                if (!progress.isNaN()) {
                    val elapsedTime =
                        CommonUtil.convertSecond(((bean.actionCount.toDouble()) * progress / 100).toInt())
                    setSpanWithDuration(elapsedTime)
                } else {
                    setSpanWithDuration(CommonUtil.convertSecond(bean.actionCount))
                }
            }
            // Kcal changes only when it is positive; otherwise the "--" set by setSpan stays.
            if (bean.kcal > 0 && !progress.isNaN()) {
                setSpanWithKcal(((bean.kcal * progress) / 100).toInt().toString())
            }
        }

        override fun onLockStateChanged(isLocked: Boolean) {}
        override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}
    }

    /**
     * Read only inside callbacks and onDestroy, which run after property initialization.
     */
    private val rxTimerUtil = RxTimerUtil()

    private fun showHeart() {
        if (bean.heartRate != null && bean.heartRate!! > 0) {
            // show a heart rate within ±5 of the recorded value every 3 seconds
            rxTimerUtil.interval(10, 3000) {
                // The range is inclusive, so a stored value of 72 shows values from 67 to 77.
                setSpanWithHeart(
                    (bean.heartRate!! - 5..bean.heartRate!! + 5).random()
                        .toString()
                )
            }
        }
    }
}
