/*
 * Plays a course as a sequence of action videos, one at a time, chosen by mCurPos, with looping
 * background music, rest countdowns between actions, a pause popup, and progress, calorie and
 * heart-rate displays. The activity registers itself as a control component of its own
 * VideoController, so player state changes arrive in onPlayStateChanged and progress ticks arrive
 * in setProgress. Commands come from on-screen buttons and from a device status LiveData, and both
 * lead into pauseVideo, continueVideo, previousVideo, nextVideo or finishTrain, which may report a
 * status number through CourseBizManager. Every change of mCurPos must be followed by startPlay,
 * which releases the old player and restarts playback for the new index. Ending goes through
 * finishTrainJudge, which either closes or asks the view model to save, after which savePlanResult
 * opens the share screen.
 */
package com.bravalia.feature.course.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.danikula.videocache.HttpProxyCacheServer
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.ProxyVideoCacheManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.common.network.entity.course.CourseSportShareBean
import com.bravalia.common.utils.AdvancedCountdownTimer
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.course.CourseBizManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.ActivityTrainBinding
import com.bravalia.feature.course.dialog.PlanTipDialog
import com.bravalia.feature.course.model.TrainViewModel
import com.bravalia.feature.course.widget.VideoController
import kotlin.math.abs
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

class TrainActivity : BaseActivity<TrainViewModel, ActivityTrainBinding>(),
    IControlComponent {

    /**
     * startPlay and goToShare route each action's video address through this proxy before it is
     * played or shared.
     */
    private val mProxy: HttpProxyCacheServer? by lazy {
        ProxyVideoCacheManager.getCourseProxy(this)
    }

    /**
     * Inflated once in initViews and kept across rotations; onConfigurationChanged re-adds this
     * same instance to the new layout.
     */
    private var mVideoView: VideoView? = null
    /**
     * startPlay calls addControlComponent(this, true) on it before every action starts.
     */
    private val mVideoController: VideoController by lazy {
        VideoController(this)
    }

    /**
     * The activity requires a CourseDetailBean under the "data" extra; the cast throws if the
     * extra is missing or of another type.
     */
    private val courseDetailBean: CourseDetailBean by lazy {
        intent.getSerializableExtra("data") as CourseDetailBean
    }

    /**
     * Defaults to 0 when the extra is absent and is only handed to the view model.
     */
    private val courseId: Int by lazy {
        intent.getIntExtra("id", 0)
    }

    private var planTipDialog: PlanTipDialog? = null

    /**
     * Non-null only while a rest countdown runs; stopRestTimer nulls it before cancelling so that
     * onCancel does not move to the next action.
     */
    private var mCountDownTimerWithRest: AdvancedCountdownTimer? = null

    /**
     * Being lazy, the player is created on first use, normally the first startPlay; it is started
     * and paused together with the video and released in onDestroy.
     */
    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer.create(this, R.raw.course_bgm)
    }

    /**
     * Index into courseActionVOList; previousVideo and nextVideo keep it within 0 to size - 1.
     */
    private var mCurPos = 0

    /**
     * Position in ms from the previous setProgress call, used to require a forward step of at
     * least 600 ms before calories are counted.
     */
    private var lastPosition = 0

    /**
     * True between onPause and onResume; while it is set, device commands 2, 4 and 5 only pause
     * instead of acting.
     */
    private var isOnPause = false

    /**
     * Reset by startPlay and set after the first calorie calculation of the current action; until
     * then trainBean updates leave the calorie text alone.
     */
    private var isShowKcal = false

    /**
     * Set once playback comes within 1 s of the action's start time; continueVideo reports 2 when
     * it is set and 7 otherwise.
     */
    private var isVideoStartTimeFinished = false

    // 设备是否在线
    private val mCallback: OnEventListener = object : OnEventListener {
        // Any event whose code equals STATE_NO_CONNECTION pauses with the popup but sends no
        // status (writeData is false).
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (code == DeviceState.STATE_NO_CONNECTION) {
                //掉线停止
                pauseVideo(true, false)
            }
        }
    }

    /**
     * Order matters: the video view must be attached and the view model initialised before
     * initVideoView starts the first action.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        //监听设备状态
        ServiceManager.getDeviceService()
            .registerListener(mCallback, EventType.TYPE_DEVICE_STATE)
        // Inflated with attachToRoot false so it can be added to frameLayout explicitly.
        mVideoView =
            LayoutInflater.from(this).inflate(
                R.layout.layout_video_view,
                mBinding.root, false
            ) as VideoView
        mBinding.frameLayout.addView(mVideoView)
        initClickListener()
        mViewModel.initData(courseDetailBean, courseId)
        initVideoView()
    }

    /**
     * Back is swallowed while the pause or rest popup is visible; otherwise it pauses, shows the
     * popup and reports status 3.
     */
    override fun onBackPressed() {
        if (mBinding.popStop.stopRoot.visibility == View.VISIBLE) {
            return
        }

        if (mBinding.popRest.restRoot.visibility == View.VISIBLE) {
            return
        }
        pauseVideo(true, true)
    }

    // 监听设备状态
    private val observer = Observer<Int?> { integer ->
        when (integer) {
            // For 2, 4 and 5 in the background, pauseVideo(false, true) pauses without a popup but
            // reports status 3. In the foreground, 2 dismisses any plan dialog and resumes,
            // reporting 2 or 7.
            2 -> {
                if (isOnPause) {
                    pauseVideo(false, true)
                } else {
                    LogUtils.i(TAG, "设备发起播放课程")
                    if (planTipDialog != null) {
                        planTipDialog?.dismiss()
                    }
                    continueVideo(true, true)
                }
            }
            // Pauses in either case; only in the foreground is the popup shown, and no status is
            // sent back.
            3 -> {
                if (isOnPause) {
                    pauseVideo(false, false)
                } else {
                    LogUtils.i(TAG, "设备发起暂停课程")
                    pauseVideo(true, false)
                }
            }
            // The rest timer is stopped first so its onCancel cannot also advance; writeData is
            // false so status 4 is not echoed back.
            4 -> {
                if (isOnPause) {
                    pauseVideo(false, true)
                } else {
                    LogUtils.i(TAG, "设备发起上一步操作")
                    stopRestTimer()
                    previousVideo(false)
                    closePopPause()
                }
            }
            // Same as the previous case but moves forward; at the last action nextVideo replays
            // it.
            5 -> {
                if (isOnPause) {
                    pauseVideo(false, true)
                } else {
                    LogUtils.i(TAG, "设备发起下一步操作")
                    stopRestTimer()
                    nextVideo(false)
                    closePopPause()
                }
            }
            // from = 0 skips the confirmation dialog and goes straight to finishTrainJudge.
            6 -> {
                LogUtils.i(TAG, "设备发起退出操作")
                finishTrain(0)
            }
            else -> {

            }
        }
    }

    //竖屏变横屏，走点按钮点击事件
    private fun initClickListener() {
        mBinding.topBar.setCallBack {
            onBackPressed()
        }
        mBinding.trainPause.setOnClickListener {
            pauseVideo(true, true)
        }
        // Debounced so a quick double tap does not skip two actions.
        ClickUtils.applySingleDebouncing(mBinding.trainNext) {
            nextVideo(true)
        }
        ClickUtils.applySingleDebouncing(mBinding.trainPrevious) {
            previousVideo(true)
        }
        // Resumes the video and music and reports 2 or 7, depending on whether the start point was
        // reached.
        mBinding.popStop.trainContinue.setOnClickListener {
            continueVideo(true, true)
        }
        // finishTrain(1) pauses and shows a confirmation dialog; its cancel ends the session and
        // its confirm resumes.
        mBinding.popStop.trainStop.setOnClickListener {
            closePopPause()
            finishTrain(1)
        }
        // The field is still non-null here, so the timer's onCancel runs closePopReset and moves
        // to the next action.
        mBinding.popRest.trainResetBtn.setOnClickListener {
            mCountDownTimerWithRest?.cancel()
        }
        // Portrait switches to landscape; any other orientation switches to portrait.
        mBinding.trainRotate.setOnClickListener {
            requestedOrientation =
                if (resources.configuration != null && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
        }

        // finish = false shares the current action and its position rather than the whole course.
        mBinding.trainShare.setOnClickListener {
            goToShare(false)
        }

        //心率
        mBinding.llTrainHeart.visibility =
            if (ServiceManager.getDeviceService().isConnected()) View.VISIBLE else View.GONE

        // Empty listeners make the popup roots clickable so taps on them do not reach the controls
        // beneath.
        mBinding.popStop.stopRoot.setOnClickListener { }
        mBinding.popRest.restRoot.setOnClickListener { }
    }

    // 屏幕旋转后重新加载布局并挂回播放器
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The video view is detached from the old layout because a View can have only one parent,
        // and the addView below would fail otherwise.
        mBinding.frameLayout.removeAllViews()
        // Popup state is read before the binding is replaced, because the new layout starts from
        // its own defaults.
        val stopVisibility = mBinding.popStop.stopRoot.visibility
        val pauseTip = mBinding.popStop.trainPauseTip.text
        val restVisibility = mBinding.popRest.restRoot.visibility
        val restText = mBinding.popRest.trainResetText.text
        val restTip = mBinding.popRest.trainResetTip.text
        // mBinding now points to a new view tree, so texts, progress maxima and every listener
        // must be applied again.
        mBinding = ActivityTrainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setViewValue()
        mBinding.frameLayout.removeAllViews()
        mBinding.frameLayout.addView(mVideoView)
        initClickListener()
        // Restored last, after initClickListener, so the rebuilt screen shows the same popup and
        // rest text as before.
        mBinding.popStop.stopRoot.visibility = stopVisibility
        mBinding.popStop.trainPauseTip.text = pauseTip
        mBinding.popRest.restRoot.visibility = restVisibility
        mBinding.popRest.trainResetText.text = restText
        mBinding.popRest.trainResetTip.text = restTip
    }

    /**
     * 视图重新赋值
     */
    private fun setViewValue() {
        setTrainProgressMaxValue()
        setTrainDescScheduleValue()
    }

    /**
     * 设置课程名称
     */
    private fun setTrainDescScheduleValue() {
        // Portrait shows for example "3/10  Squat" when mCurPos is 2 of 10 actions; landscape puts
        // the index plus R.string.course_tip_98 in dark bold, the total in grey, and the name on a
        // second, smaller line.
        val bean = courseDetailBean.courseActionVOList[mCurPos]
        if (ScreenUtils.isPortrait()) {
            mBinding.trainDescSchedule.text =
                (mCurPos + 1).toString() + "/" + courseDetailBean.courseActionVOList.size + "  " + bean.name
        } else {
            SpanUtils.with(mBinding.trainDescSchedule)
                .append((mCurPos + 1).toString() + getString(R.string.course_tip_98))
                .setForegroundColor(resources.getColor(R.color.color_ff333333))
                .setFontSize(32, true)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .append(courseDetailBean.courseActionVOList.size.toString())
                .setForegroundColor(resources.getColor(R.color.color_999999))
                .setFontSize(32, true)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .append("\n")
                .append(bean.name)
                .setForegroundColor(resources.getColor(R.color.color_999999))
                .setFontSize(16, true)
                .setTypeface(Typeface.DEFAULT)
                .create()
        }
    }

    /**
     * 分段进度条MaxValue
     */
    private fun setTrainProgressMaxValue() {
        // Each action's videoDuration, truncated to Int, becomes one segment and the sum is the
        // bar's maximum: durations 30, 45 and 60 give segments [30, 45, 60] and a maximum of 135.
        val list: MutableList<Int> = ArrayList()
        var i = 0
        for (bean in courseDetailBean.courseActionVOList) {
            list.add(bean.videoDuration.toInt())
            i += bean.videoDuration.toInt()
        }
        mBinding.segmentProgressBar.setValue(list, i)
    }

    /**
     * The device status observer uses observeForever, which is not tied to this lifecycle, so
     * onDestroy removes it explicitly.
     */
    override fun addObserve() {
        mViewModel.trainBean.observe(this) { trainBean ->
            if (isShowKcal) {
                mBinding.trainCalorieTv.text = trainBean.calorie.toInt().toString()
            }
        }

        // After a successful save the global course-update flag is set, the share screen opens
        // with finish = true, and this activity closes.
        mViewModel.savePlanResult.observe(this) {
            GlobalLiveDataManager.getInstance().courseUpdateLiveData.value = true
            //跳转分享页面
            goToShare(true)
            finish()
        }
        //监听设备暂停播放
        CourseBizManager.getInstance().trainDeviceStatus.observeForever(observer)

        //监听设备心率变化
        CourseBizManager.getInstance().trainDeviceHeartData.observe(this) {
            LogUtils.i(TAG, "设备心率 = $it")
            mBinding.trainHeartTv.text = it.toString()
        }
    }

    /**
     * The pause is skipped while the rest popup is shown.
     */
    override fun onPause() {
        super.onPause()
        isOnPause = true
        if (mBinding.popRest.restRoot.visibility != View.VISIBLE) {
            if (mVideoView?.currentPlayState != 4) { //未处于暂停状态时暂停
                pauseVideo(true, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isOnPause = false
    }

    /**
     * The timer is stopped before the player is released; the device status observer is removed
     * and status 6 is sent before the device listener is unregistered.
     */
    override fun onDestroy() {
        stopRestTimer()
        mVideoView?.release()
        // Accessing the lazy player here creates it if it was never used.
        mediaPlayer.stop()
        mediaPlayer.release()
        CourseBizManager.getInstance().trainDeviceStatus.call()
        CourseBizManager.getInstance().trainDeviceStatus.removeObserver(observer)
        CourseBizManager.getInstance().sendTrainPlanStatus(6)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        super.onDestroy()
    }

    /**
     * Assigned by attach when addControlComponent registers this component; STATE_PLAYING uses it,
     * so it must be attached before playback starts.
     */
    private lateinit var mControlWrapper: ControlWrapper

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    /**
     * Returning null adds no view to the controller; the component only receives callbacks.
     */
    override fun getView(): View? {
        return null
    }

    /**
     * Follows the controller's show and hide, which only affects the landscape controls.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        LogUtils.d(TAG, "onVisibilityChanged==isVisible: $isVisible")
        if (isVisible) {
            showView()
        } else {
            hideView()
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        LogUtils.d(TAG, "onPlayStateChanged: $playState")
        when (playState) {
            // A playback error skips ahead. On the last action the session is judged for ending
            // instead.
            VideoView.STATE_ERROR -> if (mCurPos == courseDetailBean.courseActionVOList.size - 1) finishTrainJudge() else nextVideo(true)
            // Previous is disabled on the first action and next on the last; startProgress starts
            // the setProgress ticks and the view model's pause flag is cleared here.
            VideoView.STATE_PLAYING -> {
                mBinding.trainPause.setImageResource(if (ScreenUtils.isPortrait()) R.drawable.ic_train_pause else R.drawable.ic_train_pause_yellow)
                mBinding.trainPrevious.setEnabled(if (mCurPos == 0) false else true)
                mBinding.trainNext.setEnabled(if (mCurPos + 1 == courseDetailBean.courseActionVOList.size) false else true)

                mControlWrapper.startProgress()
                hideView()
                mViewModel.setPause(false)
            }
            // A paused state from the player shows the pause popup without reporting a status and
            // switches the button to a play icon.
            VideoView.STATE_PAUSED -> {
                pauseVideo(true, false)
                mBinding.trainPause.setImageResource(if (ScreenUtils.isPortrait()) R.drawable.ic_train_play else R.drawable.ic_train_play_yellow)
            }
            // On the last action the session is judged; otherwise an action with rest 10 shows a
            // 10-second countdown first, and one with rest 0 moves straight on.
            VideoView.STATE_PLAYBACK_COMPLETED -> {
                mViewModel.setPause(true)
                if (mCurPos == courseDetailBean.courseActionVOList.size - 1) { //最后一小节
                    finishTrainJudge()
                } else {
                    val bean = courseDetailBean.courseActionVOList[mCurPos]
                    if (bean.rest > 0) {
                        //显示休息倒计时
                        showPopRest(bean.rest)
                    } else {
                        //播放下一课
                        nextVideo(true)
                    }
                }
            }
        }
    }

    /**
     * Only landscape hides these controls; the empty else leaves portrait unchanged and makes the
     * expression Unit.
     */
    private fun hideView() = if (ScreenUtils.isLandscape()) {
        mBinding.topBar.visibility = View.INVISIBLE
        mBinding.trainShare.visibility = View.INVISIBLE
        mBinding.trainRotate.visibility = View.INVISIBLE
        mBinding.trainPrevious.visibility = View.INVISIBLE
        mBinding.trainNext.visibility = View.INVISIBLE
    } else {

    }

    private fun showView() = if (ScreenUtils.isLandscape()) {
        mBinding.topBar.visibility = View.VISIBLE
        mBinding.trainShare.visibility = View.VISIBLE
        mBinding.trainRotate.visibility = View.VISIBLE
        mBinding.trainPrevious.visibility = View.VISIBLE
        mBinding.trainNext.visibility = View.VISIBLE
    } else {

    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    /**
     * The popup starts with the full rest seconds and an encouragement text, then the countdown
     * updates it.
     */
    private fun showPopRest(rest: Int) {
        mBinding.popRest.trainResetText.text = rest.toString()
        mBinding.popRest.trainResetTip.text = mViewModel.encourageString
        mBinding.popRest.restRoot.visibility = View.VISIBLE
        startCountTimerWithRest(rest)
    }

    /**
     * Called from both the timer's finish and its cancel; it always advances and reports status 5.
     */
    private fun closePopReset() {
        mBinding.popRest.restRoot.visibility = View.GONE
        mBinding.popRest.trainResetCircleProgress.setProgressA(0)
        nextVideo(true)
    }

    /**
     * Does nothing when no timer exists; nulling the field before cancel makes onCancel skip
     * closePopReset.
     */
    private fun stopRestTimer() {
        val timer = mCountDownTimerWithRest ?: return
        mCountDownTimerWithRest = null
        timer.cancel()
        mBinding.popRest.restRoot.visibility = View.GONE
        mBinding.popRest.trainResetCircleProgress.setProgressA(0)
    }

    /**
     * 开始休息计时器
     *
     * @param rest 休息时间
     */
    private fun startCountTimerWithRest(rest: Int) {
        // Rest 10 gives a 10000 ms timer ticking each second; the text shows whole seconds left
        // and each tick adds 1 to restTotalDuration.
        mCountDownTimerWithRest = object : AdvancedCountdownTimer(rest * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long, percent: Int) {
                mBinding.popRest.trainResetText.text =
                    (millisUntilFinished / 1000).toString() + ""
                mBinding.popRest.trainResetCircleProgress.setProgressA(percent)
                //休息时间
                mViewModel.restTotalDuration = mViewModel.restTotalDuration + 1
            }

            override fun onFinish() {
                closePopReset()
            }

            // Only a cancel that leaves the field set, such as the skip button, advances;
            // stopRestTimer's cancel does not.
            override fun onCancel() {
                if (mCountDownTimerWithRest != null) {
                    closePopReset()
                }
            }
        }.start()
    }

    /**
     * 设置当前进度
     *
     * @param duration
     * @param position
     *
     */
    override fun setProgress(duration: Int, position: Int) {
        // Receives duration and position in ms from the controller while playing.
        LogUtils.i(TAG, "setProgress:duration:$duration  position:$position")
        calculateProgress(position, duration)
        val bean = courseDetailBean.courseActionVOList[mCurPos]
        // Before the start point the full timed length is shown: videoDuration 40 and
        // videoStartTime 5 give 35 seconds.
        if (position <= bean.videoStartTime * 1000) {
            val second = (bean.videoDuration - bean.videoStartTime).toInt()
            mBinding.trainDuration.text = CommonUtil.convertMinuteSecond(second)
            // Because position is at or before the start point here, msToStart equals start*1000 -
            // position. For example, with a start time of 5 s, positions from 4000 to 5000 ms mark
            // the start as reached and send status 2.
            val msToStart = abs(bean.videoStartTime * 1000 - position).toInt()
            if (msToStart in 0..1000) {
                isVideoStartTimeFinished = true
                CourseBizManager.getInstance().sendTrainPlanStatus(2)
            }
        }
        // After the start point the text counts down: duration 40000 and position 15000 show 25
        // seconds.
        if (position > bean.videoStartTime * 1000) {
            val value = CommonUtil.convertMinuteSecond(
                (duration - position) / 1000
            )
            mBinding.trainDuration.text = value
            //计算卡路里
            if (position > lastPosition && position - lastPosition >= 600
            ) {
                mViewModel.calculateKcal()
                isShowKcal = true
            }
        }
        lastPosition = position
    }

    /**
     * 进度计算,更新至分段式进度条上
     *
     * @param position
     * @param duration
     */
    private fun calculateProgress(position: Int, duration: Int) {
        // Progress is (whole seconds played in this action + lengths of all earlier actions) /
        // maximum * 100: with durations 30, 45 and 60, mCurPos 1 and position 15000, (15 + 30) /
        // 135 * 100 gives 33.
        if (duration > 0) {
            var videoDurationSum =
                0L
            courseDetailBean.courseActionVOList.forEachIndexed { index, bean ->
                if (index < mCurPos) {
                    videoDurationSum += bean.videoDuration
                }
            }
            val progress =
                ((position / 1000 + videoDurationSum) * 1.0f / mBinding.segmentProgressBar.maxValue * 100).toInt()
            mBinding.segmentProgressBar.setProgress(progress)
            // trainCircleProgress exists only in some layout variants, which is why the binding
            // field is nullable.
            mBinding.trainCircleProgress?.setProgressA(progress)
        }
    }

    /**
     * 初始化视频播发器
     */
    private fun initVideoView() {
        // Segment maxima must be set before the first setProgress tick divides by maxValue.
        setTrainProgressMaxValue()
        mVideoView?.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT)
        startPlay()
    }

    /**
     * 播放mCurPos对应的小节
     */
    private fun startPlay() {
        // Out-of-range indexes are ignored, leaving the current playback as it is.
        if (mCurPos >= courseDetailBean.courseActionVOList.size || mCurPos < 0) {
            return
        }
        if (planTipDialog != null) {
            planTipDialog?.dismiss()
        }
        // The previous source is released before the new URL is set, and the per-action flags
        // restart for the new action.
        mVideoView?.release()
        isShowKcal = false
        isVideoStartTimeFinished = false
        val bean = courseDetailBean.courseActionVOList[mCurPos]
        var playUrl: String? = null
        if (bean != null) {
            playUrl = mProxy?.getProxyUrl(bean.video)
        }
        LogUtils.i(TAG, "playUrl = $playUrl")
        mVideoView?.setUrl(playUrl)
        mVideoController.addControlComponent(this, true)
        mVideoView?.setVideoController(mVideoController)

        mVideoView?.start()
        // Background music is started alongside every action, including when the same action is
        // replayed.
        mediaPlayer.start()
        setTrainDescScheduleValue() //更新课程名称和进度

        CourseBizManager.getInstance().sendTrainDetail(courseDetailBean, mCurPos)
        // Status 7 is sent on the main thread 100 ms after the action detail, only for actions
        // that do not start at 0 s.
        ThreadUtils.getMainHandler().postDelayed({
            //当前课程不是从0秒开始
            if (bean.videoStartTime > 0) {
                CourseBizManager.getInstance().sendTrainPlanStatus(7)
            }
        }, 100)
    }

    /**
     * 暂停
     */
    private fun pauseVideo(showAnim: Boolean, writeData: Boolean) {
        // Music, the view model's pause flag and the video are all paused; writeData adds status 3
        // and showAnim shows the popup with an encouragement text.
        mediaPlayer.pause()
        mViewModel.setPause(true)
        mVideoView?.pause()
        if (writeData) {
            CourseBizManager.getInstance().sendTrainPlanStatus(3)
        }
        if (showAnim) {
            showPopPause()
        }
    }

    private fun showPopPause() {
        mBinding.popStop.stopRoot.visibility = View.VISIBLE
        //提示语
        mBinding.popStop.trainPauseTip.text = mViewModel.encourageString
    }

    private fun closePopPause() {
        // INVISIBLE rather than GONE; onBackPressed only checks for VISIBLE, so both count as
        // closed.
        mBinding.popStop.stopRoot.visibility = View.INVISIBLE
    }

    /**
     * 继续播放
     *
     * @param showAnim 关闭暂停弹窗
     */
    private fun continueVideo(showAnim: Boolean, writeData: Boolean) {
        // The view model's pause flag is not cleared here; onPlayStateChanged does that when the
        // player reports playing.
        mVideoView?.resume()
        mediaPlayer.start()
        if (writeData) {
            CourseBizManager.getInstance()
                .sendTrainPlanStatus(if (isVideoStartTimeFinished) 2 else 7)
        }
        if (showAnim) {
            closePopPause()
        }
    }

    /**
     * 上一节
     */
    private fun previousVideo(writeData: Boolean) {
        // At the first action mCurPos stays 0, so startPlay restarts that same action.
        if (mCurPos > 0) {
            mCurPos--
        }
        if (writeData) {
            CourseBizManager.getInstance().sendTrainPlanStatus(4)
        }
        startPlay()
    }

    /**
     * 下一节
     */
    private fun nextVideo(writeData: Boolean) {
        // At the last action mCurPos stays put and the last action replays.
        if (mCurPos < courseDetailBean.courseActionVOList.size - 1) {
            mCurPos++
        }
        if (writeData) {
            CourseBizManager.getInstance().sendTrainPlanStatus(5)
        }
        startPlay()
    }

    /**
     * Playback is always paused silently first; a second call while the dialog is showing does
     * nothing further.
     */
    private fun finishTrain(from: Int) {
        pauseVideo(false, false)
        if (planTipDialog != null && planTipDialog!!.isShowing) {
            return
        }
        if (from == 0) {
            finishTrainJudge()
            return
        }
        planTipDialog = PlanTipDialog(
            this,
            getString(R.string.course_tip_59),
            getString(R.string.course_tip_60),
            getString(R.string.course_tip_62),
            object : PlanTipDialog.OnPlanTipCallBack {
                override fun onCancel() {
                    finishTrainJudge()
                }

                override fun onSure() {
                    continueVideo(true, true)
                }
            })
        planTipDialog?.show()
    }

    /**
     * 判断是否运动结束
     */
    private fun finishTrainJudge() {
        // With saveTimeLimit 60 and totalDuration 45, status 6 is sent and a dialog closes the
        // activity on confirm; at 60 or more, status 8 is sent and saveTrain runs, whose result
        // arrives through savePlanResult. trainBean must already hold a value, or the double-bang
        // throws.
        stopRestTimer()
        pauseVideo(false, false)
        val totalDuration = mViewModel.trainBean.value?.totalDuration
        if (totalDuration!! < courseDetailBean.saveTimeLimit) { //不足保存时长，按结束处理
            CourseBizManager.getInstance().sendTrainPlanStatus(6)
            PlanTipDialog(
                this,
                getString(R.string.course_tip_56),
                getString(R.string.tip38),
                object : PlanTipDialog.OnPlanTipCallBack {
                    override fun onSure() {
                        finish()
                    }
                }).show()
        } else {
            // 保存训练记录
            CourseBizManager.getInstance().sendTrainPlanStatus(8)
            mViewModel.saveTrain(mCurPos)
        }
    }

    //跳转分享页面
    private fun goToShare(finish: Boolean) {
        // Pauses, reporting status 3, and requires trainBean to hold a value with a totalDuration.
        pauseVideo(false, true)
        val bean = courseDetailBean.courseActionVOList[mCurPos]
        val maxProgress: Int
        // A finished share uses the action count as maximum and the course name with the formatted
        // total time as title; a mid-session share uses totalDuration as maximum and a title such
        // as "Squat,3 / 10".
        maxProgress = if (finish) {
            courseDetailBean.courseActionVOList.size
        } else {
            mViewModel.trainBean.value!!.totalDuration!!
        }
        var title: String? = null
        title = if (finish) {
            courseDetailBean.name + "," + CommonUtil.convertSecond(mViewModel.trainBean.value!!.totalDuration!!) + " "
        } else {
            bean.name + "," + (mCurPos + 1) + " / " + courseDetailBean.courseActionVOList.size + ""
        }
        val path: String = mProxy?.getProxyUrl(bean.video).toString()
        val sloganPath = mViewModel.encourageString
        val calorie = mViewModel.trainBean.value!!.calorie
        //是否打开连接设备
        val heart: Int? = if (ServiceManager.getDeviceService().isConnected()) {
            CourseBizManager.getInstance().trainDeviceHeartData.value
        } else {
            0
        }
        val sportData = CourseSportShareBean(
            path, sloganPath, title,
            (if (finish) 1 else 0).toInt(), maxProgress, calorie, heart, courseDetailBean.shareImg
        )
        CourseSportShareActivity.start(this@TrainActivity, sportData)
    }
}
