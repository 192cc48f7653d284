/*
 * Shows a 3-2-1-GO countdown over a blurred frame of the course's first action video, then opens
 * training. Playback of the "go" sound and the status send start together with the countdown in
 * initViews. startCountDownAnim calls itself from each animation end until GO, then
 * toTrainActivity forwards the same extras and finishes. Back is disabled, and onDestroy releases
 * the player and cancels the countdown animation.
 */
package com.bravalia.feature.course.activity

import android.animation.Animator
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.danikula.videocache.HttpProxyCacheServer
import com.bravalia.common.ProxyVideoCacheManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.NoViewModel
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.common.utils.BitmapUtils
import com.bravalia.commponent.module.course.CourseBizManager
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.ActivityCourseGoBinding

class CourseGoActivity : BaseActivity<NoViewModel, ActivityCourseGoBinding>() {
    /** 课程缓存代理服务器 */
    private val mProxy: HttpProxyCacheServer? by lazy { ProxyVideoCacheManager.getCourseProxy(this) }

    private val courseDetailBean by lazy { intent.getSerializableExtra("data") as CourseDetailBean }
    private val courseId by lazy { intent.getIntExtra("id", 0) }
    private val mediaPlayer by lazy { MediaPlayer.create(this, R.raw.go) }

    override fun initViews(savedInstanceState: Bundle?) {
        // Only the first action is used, and an empty list throws here.
        val bean = courseDetailBean.courseActionVOList[0]
        // A cached video is decoded from the local file the proxy URL points to; otherwise the
        // frame is fetched through the proxy URL.
        val videoBitmap = if (mProxy?.isCached(bean.video) == true) {
            BitmapUtils.getLocalVideoBitmap(UriUtils.uri2File(Uri.parse(mProxy?.getProxyUrl(bean.video))).absolutePath)
        } else {
            BitmapUtils.getNetVideoBitmap(mProxy?.getProxyUrl(bean.video))
        }
        videoBitmap?.let {
            val blur = ImageUtils.stackBlur(it, 25)
            mBinding.bgImageView.setImageBitmap(blur)
        }
        mediaPlayer.start()
        CourseBizManager.getInstance().sendTrainPlanStatus(0)
        // Starts at 3 with scale and alpha 1, so the first step only holds the full-size digit.
        startCountDownAnim(3, 1f)
    }

    override fun onDestroy() {
        mediaPlayer.reset()
        mediaPlayer.release()
        mBinding.tvRolling1.animate().cancel()
        super.onDestroy()
    }

    /**
     * Each call is one 500 ms step: (3,1)→(3,0)→(2,1)→(2,0)→(1,1)→(1,0)→(0,1), seven steps or 3.5
     * s, ending on a full-size "GO".
     */
    fun startCountDownAnim(count: Int, value: Float) {
        mBinding.tvRolling1.text = if (count > 0) count.toString() else "GO"
        mBinding.tvRolling1.animate().alpha(value).scaleX(value).scaleY(value).setDuration(500L).setStartDelay(0L)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Ends the chain once the activity is destroyed, so no step restarts and no
                    // launch follows.
                    if (isDestroyed) return
                    if (value == 1f) {
                        // 准备开始训练
                        if (count == 0 && !isDestroyed) {
                            // The countdown shrinks away while TrainActivity starts in parallel.
                            mBinding.countdownRoot.animate().alpha(0f).translationX(-1f).scaleX(0f).scaleY(0f)
                                .setDuration(500L).start()
                            toTrainActivity()
                        } else {
                            startCountDownAnim(count, 0f)
                        }
                    } else {
                        startCountDownAnim(count - 1, 1f)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            }).start()
    }


    fun toTrainActivity() {
        // Forwards the same bean and id under the keys this screen read.
        startActivity(Intent(this, TrainActivity::class.java).putExtra("data", courseDetailBean).putExtra("id", courseId))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    /**
     * Left empty without calling super, so the countdown cannot be interrupted with back.
     */
    override fun onBackPressed() {

    }
}
