/*
 * Shows one exercise of a course's action list at a time and lets the user step backward and
 * forward through it, with `refreshData` redrawing the page for the current index after every
 * step. For that index it either plays the clip or shows a download panel. It plays when the
 * proxied URL is fully downloaded or the proxy cache already holds it, and otherwise shows the
 * panel. The download button hands the index and list to the view model, and `downloadResultData`
 * reports back progress or completion for that index. The player pauses and resumes with the
 * activity, and on destroy it is released and the download stopped.
 */
package com.bravalia.feature.course.activity

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bravalia.common.ProxyVideoCacheManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.common.utils.AppPath
import com.bravalia.feature.course.databinding.ActivityMotionDetailsBinding
import com.bravalia.feature.course.model.CourseMotionDetailViewModel
import com.bravalia.feature.course.widget.VideoController
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * 运动详情
 */
class CourseMotionDetailActivity :
  BaseActivity<CourseMotionDetailViewModel, ActivityMotionDetailsBinding>() {

  /**
   * Read once from the `bean` extra on first use; the cast throws if the extra is missing or not a
   * `CourseDetailBean`.
   */
  private val bean: CourseDetailBean by lazy { intent.getSerializableExtra("bean") as CourseDetailBean }

  override fun initViews(savedInstanceState: Bundle?) {
    // Starting index comes from `param_1` (0 if absent) and is used directly as a list index by
    // `refreshData`.
    mCurrentPage = intent.getIntExtra("param_1", 0)

    mBinding.ivClose.setOnClickListener { finish() }
    mBinding.ibStart.setOnClickListener {
      // Floors at 0, so pressing back on index 0 keeps it at 0.
      mCurrentPage = if (mCurrentPage >= 1) mCurrentPage - 1 else 0
      refreshData()
    }
    mBinding.ibEnd.setOnClickListener {
      mCurrentPage =
        if (mCurrentPage <= bean.courseActionVOList.size) mCurrentPage + 1 else mCurrentPage
      refreshData()
    }
    mBinding.videoView.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
      override fun onPlayerStateChanged(playerState: Int) {
        LogUtils.i(TAG, "onPlayerStateChanged: $playerState")
      }

      override fun onPlayStateChanged(playState: Int) {
        LogUtils.i(TAG, "onPlayStateChanged: $playState")
      }
    })
    mBinding.videoView.setVideoController(VideoController(this))
    mBinding.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
    // Fixed total shown after the current number, e.g. "3" followed by " /5" for a five-item list.
    mBinding.tvTotal.text = " /${bean.courseActionVOList.size}"

    mBinding.btnDownLoad.setOnClickListener {
      mBinding.btnDownLoad.visibility = View.INVISIBLE
      mBinding.circleProgress.visibility = View.VISIBLE
      mBinding.tvProgress.visibility = View.VISIBLE
      // Passes the current index along with the whole list; the observer below only accepts
      // results whose `taskId` equals this index.
      mViewModel.startDownLoad(
        mCurrentPage,
        bean.courseActionVOList
      )
    }

    mBinding.tvDesc.movementMethod = ScrollingMovementMethod.getInstance()


    refreshData()
  }

  override fun addObserve() {
    mViewModel.downloadResultData.observe(
      this
    ) {
      LogUtils.i(
        TAG,
        "taskId:${it.taskId}  mCurrentPage:${mCurrentPage} state:${it.state} progress:${it.progress}"
      )
      // Drops updates for any other index, e.g. after the user moved to another exercise while a
      // download was still running.
      if (it.taskId == null || it.taskId != mCurrentPage) {
        return@observe
      }
      // state 2: download finished, state 1: download running
      if (it.state == 2) {
        // On completion `refreshData` re-checks the file status, which now lets the clip play and
        // hides the download panel.
        refreshData()
      } else if (it.state == 1) {
        mBinding.rlDownLoadRoot.visibility = View.VISIBLE
        mBinding.btnDownLoad.visibility = View.INVISIBLE
        mBinding.circleProgress.visibility = View.VISIBLE
        mBinding.tvProgress.visibility = View.VISIBLE
        mBinding.circleProgress.setProgressA(it.progress)
        mBinding.tvProgress.text = it.progress.toString()
      }
    }
  }

  override fun onPause() {
    super.onPause()
    mBinding.videoView.pause()
  }

  override fun onResume() {
    super.onResume()
    mBinding.videoView.resume()
  }

  override fun onDestroy() {
    mBinding.videoView.release()
    mViewModel.stopDownLoad()
    super.onDestroy()
  }


  /**
   * Index into `courseActionVOList` shared by the arrow buttons, the download observer and
   * `refreshData`.
   */
  private var mCurrentPage = 0
  private fun refreshData() {
    val detailsBean = bean.courseActionVOList[mCurrentPage]
    val originalUrl: String? = detailsBean.video
    // The proxied URL serves both as the download key and as the playback source.
    val url = ProxyVideoCacheManager.getCourseProxy(this)?.getProxyUrl(originalUrl)
    // Status is looked up by URL plus the target path, which is the train-video cache folder
    // joined with the URL's file name.
    val status = FileDownloader.getImpl().getStatus(
      url, AppPath.getTrainVideoCache() + FileUtils.getFileName(url)
    )

    // Either a completed download or a proxy-cache hit is enough to play the clip.
    if (status != FileDownloadStatus.completed && !ProxyVideoCacheManager.getCourseProxy(this)
        .isCached(originalUrl)
    ) {
      // A download is already running, so the ring and text stay visible and the observer fills in
      // the progress.
      if (status == FileDownloadStatus.progress) {
        mBinding.rlDownLoadRoot.visibility = View.VISIBLE
        mBinding.btnDownLoad.visibility = View.INVISIBLE
        mBinding.circleProgress.visibility = View.VISIBLE
        mBinding.tvProgress.visibility = View.VISIBLE
      } else {
        mBinding.rlDownLoadRoot.visibility = View.VISIBLE
        mBinding.btnDownLoad.visibility = View.VISIBLE
        mBinding.circleProgress.visibility = View.INVISIBLE
        mBinding.tvProgress.visibility = View.INVISIBLE
      }
    } else {
      mBinding.rlDownLoadRoot.visibility = View.GONE
      mBinding.videoView.setUrl(url)
      // Releases the previous clip's player after setting the new URL so that `start` opens the
      // new source rather than resuming the old one.
      mBinding.videoView.release()
      mBinding.videoView.setMute(true)
      mBinding.videoView.setLooping(true)
      mBinding.videoView.start()
      // The seek is posted 200 ms after `start`; `videoStartTime` is in seconds, e.g. 12 becomes
      // 12000 ms.
      ThreadUtils.getMainHandler().postDelayed({
        mBinding.videoView.seekTo(detailsBean.videoStartTime * 1000)
      }, 200)
    }

    mBinding.tvName.text = detailsBean.name
    mBinding.tvDesc.text = detailsBean.explainContent
    mBinding.ibStart.visibility = if (mCurrentPage == 0) View.INVISIBLE else View.VISIBLE
    // Arrows hide at the ends; with 5 items, index 4 hides the next button and index 0 hides the
    // back button.
    mBinding.ibEnd.visibility =
      if (mCurrentPage == bean.courseActionVOList.size - 1) View.INVISIBLE else View.VISIBLE
    // Display is 1-based, so index 0 shows "1".
    mBinding.tvCurrent.text = "${mCurrentPage + 1}"
  }
}
