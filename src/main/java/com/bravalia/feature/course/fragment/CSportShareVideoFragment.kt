/*
 * Shows a share screen for a finished exercise: a poster built from the serialized bean in the
 * arguments and the stored user, with a video that can play over it. A QR code is filled in once
 * the view model delivers a download URL. initViews first sets up the player and then the texts
 * and spans. The play-state listener swaps between the poster and the video, the play button
 * starts or pauses playback, and onPause and onDestroy pause and release the player. share opens
 * ShareScreenRecordingActivity with the same bean, and subclasses may override share, initViews
 * and addObserve.
 */
package com.bravalia.feature.course.fragment

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.entity.course.CourseSportShareBean
import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.UserModel
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.feature.course.R
import com.bravalia.feature.course.activity.ShareScreenRecordingActivity
import com.bravalia.feature.course.databinding.FragmentCourseShapeVideoBinding
import com.bravalia.feature.course.model.CourseSportShareViewModel
import com.bravalia.feature.course.widget.VideoController
import com.king.zxing.util.CodeUtils
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

open class CSportShareVideoFragment<T : BaseViewModel, V : ViewBinding> : BaseFragment<CourseSportShareViewModel, FragmentCourseShapeVideoBinding>() {

    /**
     * Read lazily on first use from the "bean" argument. The cast throws if the argument is
     * missing, so the fragment must be created with it.
     */
    val bean by lazy { arguments?.getSerializable("bean") as CourseSportShareBean }
    private val user: UserModel by lazy { UserDao.getUser() }

    override fun initViews() {
        initVideoView()
        ImageUtil.load(mBinding.ivBg, bean.shareImg)
        // actionTime is in seconds and is multiplied by 1000 to get milliseconds. When it is null,
        // the current time is shown in the same pattern.
        mBinding.tvTime.text = if(bean.actionTime == null){
            TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"))
        }else{
            TimeUtils.millis2String(bean.actionTime!! * 1000, "yyyy-MM-dd HH:mm")
        }
        ImageUtil.load(mBinding.ivHead, user.avatar, R.drawable.image_default_avatar, R.drawable.image_default_avatar)
        mBinding.tvSlogan.text = bean.tip
        mBinding.tvUserName.text = user.nickname
        setSpan()
        // Hidden by default. Subclasses that need the background row show it after calling super.
        mBinding.llBg.visibility = View.GONE
        mBinding.btnPlay.setOnClickListener {
            if(mBinding.videoView.isPlaying){
                pause()
            }else{
                play()
            }
        }
    }

    private fun setSpan() {
        // actionName needs at least one comma: "Squat,Jump" gives a white Squat and an orange
        // Jump, and any later parts are ignored.
        val actionNames = bean.actionName.split(",")
        SpanUtils.with(mBinding.tvActionName)
            .append(actionNames[0])
            .setForegroundColor(resources.getColor(R.color.color_ffffff))
            .append(actionNames[1])
            .setForegroundColor(resources.getColor(R.color.color_ff7300))
            .create()
        SpanUtils.with(mBinding.tvDuration)
            .append(if(bean.actionType == 0){
                CommonUtil.convertSecond(bean.actionCount)
            }else{
                bean.actionCount.toString()
            })
            .setForegroundColor(resources.getColor(R.color.color_333333))
            .append(if(bean.actionType == 0) "" else getString(R.string.course_tip_33) )
            .setForegroundColor(resources.getColor(R.color.color_999999))
            .setFontSize(10, true)
            .create()
        mBinding.tipDuration.text = getString(if(bean.actionType == 0) R.string.home_shichang else R.string.course_tip_34)
        // The icon follows the same actionType choice as the label. setCompoundDrawables draws
        // nothing without bounds, so they are set to the drawable's minimum size first.
        val drawable = ContextCompat.getDrawable(requireContext(), if(bean.actionType == 0) R.drawable.ic_duration else R.drawable.ic_course_share_action)!!
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mBinding.tipDuration.setCompoundDrawables(drawable, null, null, null)

        SpanUtils.with(mBinding.tvKcal)
            .append(if(bean.kcal <= 0) "--" else bean.kcal.toInt().toString())
            .setForegroundColor(resources.getColor(R.color.color_333333))
            .append(getString(R.string.course_tip_14))
            .setForegroundColor(resources.getColor(R.color.color_999999))
            .setFontSize(10, true)
            .create()
        SpanUtils.with(mBinding.tvHeart)
            .append(if(bean.heartRate == null || bean.heartRate!! <= 0) "--" else bean.heartRate.toString())
            .setForegroundColor(resources.getColor(R.color.color_333333))
            .append(getString(R.string.course_tip_15))
            .setForegroundColor(resources.getColor(R.color.color_999999))
            .setFontSize(10, true)
            .create()
    }

    override fun addObserve() {
        mViewModel.downloadUrlResult.observe(this){
            showQrCode(it)
        }
    }

    private fun showQrCode(url: String){
        // The QR bitmap is 80dp square, converted to pixels.
        val bitmap = CodeUtils.createQRCode(url, SizeUtils.dp2px(80f))
        mBinding.ivQr.setImageBitmap(bitmap)
    }

    open fun share() {
        // The base share hands the same bean to the recording activity.
        startActivity(Intent(requireContext(), ShareScreenRecordingActivity::class.java)
            .putExtra("bean", bean))
    }

    private fun initVideoView() {
        mBinding.videoView.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener{
            override fun onPlayerStateChanged(playerState: Int) {}
            override fun onPlayStateChanged(playState: Int) {
                LogUtils.i(TAG, "onPlayStateChanged: $playState")
                // Only play states are handled; player states such as screen mode changes are
                // ignored.
                when(playState){
                    VideoView.STATE_PREPARED -> {
                        // Once the video is prepared, the poster's slogan and action name give way
                        // to the card and the video.
                        mBinding.tvSlogan.visibility = View.INVISIBLE
                        mBinding.tvActionName.visibility = View.INVISIBLE
                        mBinding.cardView.visibility = View.VISIBLE
                        mBinding.videoView.visibility = View.VISIBLE
                    }
                    VideoView.STATE_PAUSED -> {
                        mBinding.btnPlay.setImageResource(R.drawable.ic_course_video_play)
                    }
                    VideoView.STATE_PLAYING -> {
                        mBinding.btnPlay.setImageResource(R.drawable.ic_course_video_pause)
                    }
                    VideoView.STATE_PLAYBACK_COMPLETED -> {
                        //播放完成，显示封面，隐藏 videoview
                        mBinding.tvSlogan.visibility = View.VISIBLE
                        mBinding.tvActionName.visibility = View.VISIBLE
                        mBinding.cardView.visibility = View.INVISIBLE
                        mBinding.videoView.visibility = View.INVISIBLE
                        // The button icon is reset to play, so the next tap goes through play()
                        // and replays from the start.
                        mBinding.btnPlay.setImageResource(R.drawable.ic_course_video_play)
                    }
                }
            }
        })
        mBinding.videoView.setVideoController(VideoController(requireContext()))
        mBinding.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)       //充满
        mBinding.videoView.setUrl(bean.videoUrl)
    }

    private fun play() {
        // The call depends on the state: completed restarts with replay(true), paused continues
        // with resume, and any other state calls start.
        when(mBinding.videoView.currentPlayState){
            VideoView.STATE_PLAYBACK_COMPLETED-> mBinding.videoView.replay(true)
            VideoView.STATE_PAUSED -> mBinding.videoView.resume()
            else ->  mBinding.videoView.start()
        }
    }

    private fun pause() {
        mBinding.videoView.pause()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment leaves the foreground.
        pause()
    }

    override fun isShareVM() = true

    override fun onDestroy() {
        // The player is released before super.onDestroy runs, while the binding is still
        // reachable.
        mBinding.videoView.release()
        super.onDestroy()
    }
}
