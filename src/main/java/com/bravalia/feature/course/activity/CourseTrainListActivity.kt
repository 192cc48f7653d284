/*
 * Shows one course's detail screen: it loads the course by id through the view model, renders its
 * stats, praise, comment and share counts, header image and action list, and gates a start button
 * that downloads the course videos before opening the training screen. Data flows from initData
 * through getCourseDetails into the courseDetailsData observer, which calls showViewData. A start
 * click runs startDownload, which checks network, cached state and mobile data before download,
 * and the downloadResultData observer then drives the progress bar until state 5 opens the
 * training screen. The comment and share screens trigger a reload when they return RESULT_OK.
 * Analytics page and start events are keyed by courseType and grade.
 */
package com.bravalia.feature.course.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.common.network.entity.course.DownloadFileResult
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.commponent.module.course.CourseBizManager
import com.bravalia.feature.course.R
import com.bravalia.feature.course.adapter.CourseTrainAdapter
import com.bravalia.feature.course.databinding.ActivityCourseTrainBinding
import com.bravalia.feature.course.databinding.ItemCourseTrainHeaderViewBinding
import com.bravalia.feature.course.databinding.LayoutFooterViewBinding
import com.bravalia.feature.course.dialog.PlanTipDialog
import com.bravalia.feature.course.model.CourseTrainListViewModel

class CourseTrainListActivity : BaseActivity<CourseTrainListViewModel, ActivityCourseTrainBinding>() {
    /**
     * Defaults to 0 when the extra is absent; it keys the details request, the comment and share
     * screens, and the check in onNewIntent.
     */
    private val courseId by lazy { intent.getIntExtra("id", 0) }
    private val status by lazy { intent.getIntExtra("param_1", 0) } //1 blocks starting the training
    private val day by lazy { intent.getIntExtra("param_2", 0) } //a negative day blocks starting the training
    private val from by lazy { intent.getIntExtra("from", 0) } //1 = start training automatically once details are loaded
    /**
     * Created with the activity; the header and footer are added once in initViews, and the data
     * is replaced on every details emission.
     */
    private val trainAdapter = CourseTrainAdapter()
    private var planTipDialog: PlanTipDialog? = null
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; RESULT_OK reloads details so the share count refreshes.
     */
    private val shareActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                initData()
            }
        }
    /**
     * Same pattern as the share launcher: a RESULT_OK return refetches details so the comment
     * count shown is current.
     */
    private val courseCommentActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            initData()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        mBinding.tvComment.setOnClickListener { courseCommentActivityLauncher.launch(Intent(this@CourseTrainListActivity, CourseCommentActivity::class.java).putExtra("id", courseId)) }
        mBinding.tvShare.setOnClickListener { share() }
        // Sends the toggled target state; the view itself only flips when praiseResult emits.
        mBinding.tvPraise.setOnClickListener {
            mViewModel.praise(courseId, !mBinding.tvPraise.isPriseOn)
        }
        // Passes the whole detail bean, which is null if details have not loaded yet, along with
        // the clicked position.
        trainAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this@CourseTrainListActivity, CourseMotionDetailActivity::class.java)
                    .putExtra("param_1", position)
                    .putExtra("bean", mViewModel.courseDetailsData.value))
        }
        trainAdapter.addHeaderView(getHeaderView())
        trainAdapter.addFooterView(LayoutFooterViewBinding.inflate(layoutInflater, mBinding.recyclerview, false).root)

        // Only status 0 with a non-negative day shows the button as selected; other statuses such
        // as 2 look unselected but still pass the click check below.
        if (day < 0 || status == 1) {
            mBinding.btnStart.isSelected = false
        } else {
            mBinding.btnStart.isSelected = status == 0
        }
        mBinding.btnStart.setOnClickListener {
            if (day < 0 || status == 1) {
                ToastUtils.showShort(R.string.course_tip_36)
            } else {
                // The total is read on every click and stored as the bar's max, so the progress
                // percentage and the mobile-data size message share one value; it is handled as
                // bytes by byte2FitMemorySize.
                mBinding.downloadProgress.max = mViewModel.getAllVideoSize()
                startDownload()
            }
        }
    }

    override fun initData() {
        mViewModel.getCourseDetails(courseId)
    }

    private fun startDownload() {
        // A connection is checked first, so even fully downloaded content cannot start offline;
        // only then is the cached case sent straight to training.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.tip_1026_1)
            return
        }
        if (mViewModel.isFinishDownload()) {
            toTrainActivity()
            return
        }
        if (NetworkUtils.isMobileData()) {
            showMobileDataDialog()
        } else {
            download()
        }
    }

    private fun showMobileDataDialog() {
        // Prevents a second dialog stacking on one that is already showing; otherwise the field is
        // replaced so onDestroy dismisses the latest.
        if (planTipDialog != null && planTipDialog!!.isShowing) return
        // Only onSure is wired, so declining leaves the start button visible and nothing
        // downloads.
        planTipDialog = PlanTipDialog(this, R.mipmap.ic_train_wifi, String.format(getString(R.string.course_tip_57), ConvertUtils.byte2FitMemorySize(mBinding.downloadProgress.max.toLong(), 2)), getString(R.string.tip40), getString(R.string.tip76),
                object : PlanTipDialog.OnPlanTipCallBack {
                    override fun onSure() {
                        download()
                    }
                })
        planTipDialog!!.show()
    }

    private fun download() {
        // The button stays hidden until the observer sees state 5. If details have not loaded, no
        // download is started.
        mBinding.btnStart.visibility = View.INVISIBLE
        mBinding.downloadProgressLayout.visibility = View.VISIBLE
        mBinding.tvProgress.text = getString(R.string.course_tip_58, 0.0)
        val result = mViewModel.courseDetailsData.value
        result?.let {
            mViewModel.startDownLoad(it.courseActionVOList)
        }
    }

    /**
     * Used when from is 1: it reports the course status with the download-finished flag, then
     * simulates a start click so the same gating and download path runs.
     */
    private val sendCmdRunnable = Runnable {
        CourseBizManager.getInstance().sendCourseAppStatus(courseId, mViewModel.isFinishDownload())
        mBinding.btnStart.callOnClick()
    }

    override fun addObserve() {
        mViewModel.courseDetailsData.observe(this) {
            showViewData(it)
            if (from == 1) {
                // Removing before posting collapses emissions that arrive within 200 ms into one
                // run; onDestroy removes it too.
                ThreadUtils.getMainHandler().removeCallbacks(sendCmdRunnable)
                ThreadUtils.getMainHandler().postDelayed(sendCmdRunnable, 200)
            }
        }
        // Any emission toggles the view; the result value is not inspected.
        mViewModel.praiseResult.observe(this) {
            mBinding.tvPraise.priseChange()
        }
        mViewModel.downloadResultData.observe(this) { it: DownloadFileResult ->
            // state 1: downloading, state 5: download finished
            if (it.state == 1) {
                LogUtils.i(TAG, "progress====current:" + it.progress + " totalProgress:" + mBinding.downloadProgress.max)
                mBinding.downloadProgress.progress = it.progress
                // Computed as a double. Example: max 50,000,000 and progress 12,500,000 give 25.0.
                // A max of 0 yields NaN or Infinity rather than an exception.
                val progress = it.progress.toDouble() / mBinding.downloadProgress.max * 100
                mBinding.tvProgress.text = getString(R.string.course_tip_58, progress)
            } else if (it.state == 5) {
                // Restores the button before leaving, so returning to this screen shows the start
                // button again; states other than 1 and 5 are ignored.
                mBinding.btnStart.visibility = View.VISIBLE
                mBinding.downloadProgressLayout.visibility = View.INVISIBLE
                toTrainActivity()
            }
        }
    }

    private fun toTrainActivity() { //直接进入开始训练页（传入参数）
        startActivity(Intent(this@CourseTrainListActivity, CourseGoActivity::class.java)
                .putExtra("data", mViewModel.courseDetailsData.value)
                .putExtra("id", courseId))
        // Fires on both the cached path and the post-download path, after the training screen is
        // launched.
        onTrainStart()
    }

    private fun showViewData(data: CourseDetailBean) {
        mBinding.tvCommentTopTitle.text = data.name
        mBinding.tvFinishCount.text = String.format(resources.getString(R.string.course_tip_44), data.formatNum())

        // Each stat is formatted, then setSpannableStyle styles its first value.length characters;
        // for grade 2 the value is "L2", so characters 0 to 2 are enlarged and whitened.
        val kalStr = String.format(getString(R.string.courseTrainKacl), data.kcal.toString())
        val kal = setSpannableStyle(kalStr, data.kcal.toString())
        val minStr = String.format(getString(R.string.courseTrainMin), data.min.toString())
        val min = setSpannableStyle(minStr, data.min.toString())
        val gradeStr = String.format(getString(R.string.courseTrainGrade), "L" + data.grade.toString())
        val grade = setSpannableStyle(gradeStr, "L" + data.grade.toString())

        mBinding.tvKacl.text = kal
        mBinding.tvMin.text = min
        mBinding.tvGrade.text = grade

        mBinding.tvPraise.initData(data.isLike == 1, data.likeNum)
        mBinding.tvComment.text = data.commentNum.toString()
        mBinding.tvShare.text = data.shareNum.toString()
        // The background is set asynchronously once the bitmap arrives, scaled to the screen
        // width.
        ImageUtil.loadBitmap(data.interiorImg, ScreenUtils.getScreenWidth(), 256f) { bitmap: Bitmap? ->
            mBinding.topBg.background = ImageUtils.bitmap2Drawable(bitmap)
        }
        // Every emission replaces the list and reattaches the adapter, so a reload after comment
        // or share redraws the whole list.
        trainAdapter.setNewInstance(data.courseActionVOList)
        mBinding.recyclerview.adapter = trainAdapter

        // onResume can run before details arrive, when onPageStart finds no data and logs nothing;
        // calling it here records the page once data exists.
        onPageStart()
    }

    private fun setSpannableStyle(str: String, value: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(str)
        // The styled range always starts at 0, which relies on the format string placing the value
        // first; INCLUSIVE_EXCLUSIVE lets text inserted at the start take the size.
        spannableStringBuilder.setSpan(AbsoluteSizeSpan(SizeUtils.dp2px(18f)), 0, value.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.WHITE), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    private fun share() {
        // Sharing does nothing until details have loaded.
        val bean = mViewModel.courseDetailsData.value ?: return
        shareActivityResultLauncher.launch(Intent(this@CourseTrainListActivity, CourseDetailShareActivity::class.java).putExtra("id", courseId).putExtra("bean", bean))
    }

    private fun getHeaderView() = ItemCourseTrainHeaderViewBinding.inflate(layoutInflater, mBinding.recyclerview, false).root

    /**
     * A reused instance whose new intent carries a different or missing id (the default is -1, and
     * a null intent gives null) shows a toast and is ignored; a matching id runs the start-button
     * flow.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val id = intent?.getIntExtra("id", -1)
        if (id == null || id != courseId) {
            ToastUtils.showShort(R.string.course_tip_99)
            return
        }
        mBinding.btnStart.callOnClick()
    }

    override fun onDestroy() {
        // Cancels the pending auto-start and dismisses the dialog before the window goes away; the
        // download is stopped after super returns.
        ThreadUtils.getMainHandler().removeCallbacks(sendCmdRunnable)
        planTipDialog?.dismiss()
        super.onDestroy()
        mViewModel.stopDownload()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause; both do nothing while details are still null.
        onPageStart()
    }

    override fun onPause() {
        super.onPause()
        onPageEnd()
    }

    private fun onPageStart() { //打点
        val coursData = mViewModel.courseDetailsData.value
        if (coursData != null) {
            // Type 0 maps grades 1 and 2, types 1 to 3 map grades 1 to 3, type 4 maps only grade
            // 1, and any other pair logs nothing; onPageEnd and onTrainStart repeat this mapping
            // and must stay in step.
            when (coursData.courseType) {
                0 -> {
                    when (coursData.grade) {
                        1 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_PRIMARY_BACK_TRAIN)
                        2 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_INTERMEDIATE_BACK_TRAIN)
                    }
                }
                1 -> {
                    when (coursData.grade) {
                        1 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_PRIMARY_CHEST_TRAIN)
                        2 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_INTERMEDIATE_CHEST_TRAIN)
                        3 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_ADVANCED_CHEST_TRAIN)
                    }
                }
                2 -> {
                    when (coursData.grade) {
                        1 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_PRIMARY_ABDOMINAL_TRAIN)
                        2 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_INTERMEDIATE_ABDOMINAL_TRAIN)
                        3 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_ADVANCED_ABDOMINAL_TRAIN)
                    }
                }
                3 -> {
                    when (coursData.grade) {
                        1 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_PRIMARY_LEGS_TRAIN)
                        2 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_INTERMEDIATE_LEGS_TRAIN)
                        3 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_ADVANCED_LEGS_TRAIN)
                    }
                }
                4 -> if (coursData.grade == 1) {
                    PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_HIP_SHAPING_TRAIN)
                }
            }
        }
    }

    private fun onPageEnd() { //打点
        val coursData = mViewModel.courseDetailsData.value
        if (coursData != null) {
            // Mirrors onPageStart case for case so every page start logged has a matching end.
            when (coursData.courseType) {
                0 -> {
                    when (coursData.grade) {
                        1 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_PRIMARY_BACK_TRAIN)
                        2 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_INTERMEDIATE_BACK_TRAIN)
                    }
                }
                1 -> {
                    when (coursData.grade) {
                        1 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_PRIMARY_CHEST_TRAIN)
                        2 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_INTERMEDIATE_CHEST_TRAIN)
                        3 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_ADVANCED_CHEST_TRAIN)
                    }
                }
                2 -> {
                    when (coursData.grade) {
                        1 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_PRIMARY_ABDOMINAL_TRAIN)
                        2 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_INTERMEDIATE_ABDOMINAL_TRAIN)
                        3 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_ADVANCED_ABDOMINAL_TRAIN)
                    }
                }
                3 -> {
                    when (coursData.grade) {
                        1 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_PRIMARY_LEGS_TRAIN)
                        2 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_INTERMEDIATE_LEGS_TRAIN)
                        3 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_ADVANCED_LEGS_TRAIN)
                    }
                }
                4 -> if (coursData.grade == 1) {
                    PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_HIP_SHAPING_TRAIN)
                }
            }
        }
    }

    private fun onTrainStart() { //打点
        val coursData = mViewModel.courseDetailsData.value
        if (coursData != null) {
            // Same type and grade mapping as the page events, sending a one-off start event
            // instead of a page pair.
            when (coursData.courseType) {
                0 -> {
                    when (coursData.grade) {
                        1 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_PRIMARY_BACK_TRAIN_START)
                        2 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_INTERMEDIATE_BACK_TRAIN_START)
                    }
                }
                1 -> {
                    when (coursData.grade) {
                        1 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_PRIMARY_CHEST_TRAIN_START)
                        2 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_INTERMEDIATE_CHEST_TRAIN_START)
                        3 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_ADVANCED_CHEST_TRAIN_START)
                    }
                }
                2 -> {
                    when (coursData.grade) {
                        1 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_PRIMARY_ABDOMINAL_TRAIN_START)
                        2 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_INTERMEDIATE_ABDOMINAL_TRAIN_START)
                        3 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_ADVANCED_ABDOMINAL_TRAIN_START)
                    }
                }
                3 -> {
                    when (coursData.grade) {
                        1 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_PRIMARY_LEGS_TRAIN_START)
                        2 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_INTERMEDIATE_LEGS_TRAIN_START)
                        3 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_ADVANCED_LEGS_TRAIN_START)
                    }
                }
                4 -> if (coursData.grade == 1) {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_HIP_SHAPING_TRAIN_START)
                }
            }
        }
    }
}
