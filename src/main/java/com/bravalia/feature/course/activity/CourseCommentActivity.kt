/*
 * Shows one course's summary figures above a paged list of its comments, and lets the user post a
 * comment, like a comment, praise the course and open a share screen. initViews wires the clicks,
 * paging and keyboard scrolling; initData asks the view model for the course details and one page
 * of comments; addObserve turns each LiveData result into view updates. clickPos links an item
 * click to the later likeData result, so a like result is applied to the most recently tapped row.
 * Praise, and a share screen that returns RESULT_OK, both set RESULT_OK here so the caller can
 * tell something changed.
 */
package com.bravalia.feature.course.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.commonui.TextWatcherAdapter
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.feature.course.R
import com.bravalia.feature.course.adapter.CourseCommentAdapter
import com.bravalia.feature.course.databinding.ActivityCourseCommentBinding
import com.bravalia.feature.course.model.CourseCommentListViewModel

class CourseCommentActivity : BaseActivity<CourseCommentListViewModel, ActivityCourseCommentBinding>() {

    /**
     * Read lazily from the "id" extra, falling back to 0 when the extra is absent.
     */
    private val courseId: Int by lazy {
        intent.getIntExtra("id", 0)
    }
    private val mAdapter = CourseCommentAdapter()
    /**
     * Set when a comment's like button is tapped and read back when likeData emits; stays -1 until
     * the first tap.
     */
    private var clickPos = -1

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    private val shareActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Reloads the details so the counts are fetched again, then passes RESULT_OK on to
            // this screen's caller.
            if (it.resultCode == RESULT_OK) {
                mViewModel.getCourseDetails(courseId)
                setResult(RESULT_OK)
            }
        }

    override fun onDestroy() {
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }

    /**
     * Incremented before each load-more request and never reset, so comment pages are appended in
     * order.
     */
    private var pageNum = 1

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.run {
            toolbar.setNavigationOnClickListener { onBackPressed() }
            tvShare.setOnClickListener { share() }
            // Requests the opposite of the praise state currently shown.
            tvPraise.setOnClickListener { mViewModel.praise(courseId,!tvPraise.isPriseOn) }
            btnPush.setOnClickListener { sendComment() }
            editText.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    // Whitespace-only text still enables the send button.
                    btnPush.isEnabled = !TextUtils.isEmpty(editText.text.toString())
                }
            })
            mAdapter.setOnItemChildClickListener { _, _, position ->
                run {
                    clickPos = position
                    with(mAdapter.getItem(position)) {
                        // Sends true, meaning like, unless isLike is already 1.
                        mViewModel.like(id!!, isLike != 1)
                    }
                }
            }
            recyclerview.adapter = mAdapter
            smartRefreshLayout.setOnLoadMoreListener {
                // initData also re-requests the course details, not only the next comment page.
                pageNum++
                initData()
                // The argument is a delay of 60 000 ms; the comment observer normally ends
                // load-more earlier, once the page arrives.
                smartRefreshLayout.finishLoadMore(60 * 1000)
            }
            // Scroll the content up while the soft keyboard is shown
            KeyboardUtils.registerSoftInputChangedListener(window) {
                // The value is the keyboard height in pixels; for example, 800 scrolls the root to
                // 900, leaving 100 px of margin.
                if (it > 0) {
                    root.scrollTo(0, it + 100)
                } else {
                    root.scrollTo(0, 0)
                }
            }
        }
    }

    override fun initData() {
        mViewModel.getCourseDetails(courseId)
        mViewModel.getCommonList(courseId, pageNum)
    }

    override fun addObserve() {
        mViewModel.run {
            courseDetailsData.observe(this@CourseCommentActivity) { showViewData(it) }
            courseCommonLiveData.observe(this@CourseCommentActivity) {
                // A null or empty page is taken to mean the list has ended, and further load-more
                // is disabled.
                if (it.records.isNullOrEmpty()) {
                    mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mAdapter.addData(it.records)
                    mBinding.smartRefreshLayout.finishLoadMore()
                }
            }
            // Only the input is cleared here; the new comment is not added to the list.
            sendCommentData.observe(this@CourseCommentActivity) {
                ToastUtils.showShort(R.string.course_tip_29)
                mBinding.editText.setText("")
                KeyboardUtils.hideSoftInput(this@CourseCommentActivity)
            }
            likeData.observe(this@CourseCommentActivity) {
                with(mAdapter.getItem(clickPos)) {
                    // The row is flipped locally rather than read back from the server: isLike 0
                    // with likeNum 5 becomes isLike 1 with likeNum 6.
                    isLike = if (isLike == 1) 0 else 1
                    likeNum = if (isLike == 1) likeNum + 1 else likeNum - 1
                    mAdapter.notifyItemChanged(clickPos)
                }
            }
            praiseResult.observe(this@CourseCommentActivity) {
                mBinding.tvPraise.priseChange()
                setResult(RESULT_OK)
            }
        }
    }

    private fun showViewData(it: CourseDetailBean) {
        mBinding.run {
            tvCommentTopTitle.text = it.name
            // The first placeholder in course_tip_44 receives the result of formatNum().
            tvFinishCount.text = String.format(getString(R.string.course_tip_44), it.formatNum())

            val spannableStyleKacl =
                setSpannableStyle(String.format(getString(R.string.courseTrainKacl), it.kcal.toString()), it.kcal.toString())
            val spannableStyleMin =
                setSpannableStyle(String.format(getString(R.string.courseTrainMin), it.min.toString()), it.min.toString())
            val spannableStyleGrade =
                setSpannableStyle(String.format(getString(R.string.courseTrainGrade), "L" + it.grade), "L" + it.grade)

            tvKacl.text = spannableStyleKacl
            tvMin.text = spannableStyleMin
            tvGrade.text = spannableStyleGrade

            tvPraise.initData(it.isLike == 1, it.likeNum)
            tvComment.text = it.commentNum.toString()
            tvShare.text = it.shareNum.toString()

            // The image is loaded at full screen width with a height argument of 256 and set as
            // the header background.
            ImageUtil.loadBitmap(it.interiorImg, ScreenUtils.getScreenWidth(), 256f) { bitmap ->
                topBg.background = ImageUtils.bitmap2Drawable(bitmap)
            }
        }
    }

    /**
     * Makes the first endValue.length characters 18dp and white, which assumes the formatted text
     * begins with endValue; for example "L3" styles two characters.
     */
    private fun setSpannableStyle(value: String, endValue: String): SpannableStringBuilder {
        val spannableStyle = SpannableStringBuilder(value)
        spannableStyle.setSpan(
            AbsoluteSizeSpan(SizeUtils.dp2px(18f)),
            0, endValue.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )     // 设置指定位置文字的大小
        spannableStyle.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0, endValue.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )   //设置指定位置文字颜色
        return spannableStyle
    }

    private fun share() {
        // Nothing is shared until the course details have loaded.
        val bean = mViewModel.courseDetailsData.value ?: return
        // The loaded details bean is passed along with the id, so the share screen receives data
        // that is already loaded.
        shareActivityResultLauncher.launch(
            Intent(this, CourseDetailShareActivity::class.java)
                .putExtra("id", courseId)
                .putExtra("bean", bean)
        )
    }

    private fun sendComment() {
        mViewModel.sendComment(courseId, mBinding.editText.text.toString())
    }

}
