/*
 * Shows a course's comments page by page and lets the user post a comment and like or unlike a
 * comment. Each load-more raises pageNum and calls lazyLoadData, and the comment observer appends
 * the records it gets back. A like click stores the row in clickPos before asking the view model,
 * and the likeData observer then flips that row locally, so the two share clickPos.
 */
package com.bravalia.feature.course.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.network.entity.course.CommentBean
import com.bravalia.commonui.TextWatcherAdapter
import com.bravalia.feature.course.R
import com.bravalia.feature.course.adapter.CourseCommentAdapter
import com.bravalia.feature.course.databinding.FragmentCourseCommentListBinding
import com.bravalia.feature.course.model.CourseCommentListViewModel

class CourseCommentListFragment() :
    BaseFragment<CourseCommentListViewModel, FragmentCourseCommentListBinding>() {
    // courseId goes into the arguments, so the fragment can be rebuilt without it after a recreation.
    constructor(courseId: Int) : this() {
        arguments = Bundle().apply { putInt("courseId", courseId) }
    }
    /**
     * requireArguments throws when no arguments were set, and getInt gives 0 when the key is
     * missing.
     */
    val courseId by lazy { requireArguments().getInt("courseId") }
    private val mAdapter = CourseCommentAdapter()
    /**
     * Starts at 1 and is only ever raised here, before each load-more request.
     */
    private var pageNum = 1
    /**
     * Holds -1 until the first like click; the likeData observer edits whichever row was clicked
     * last.
     */
    private var clickPos = -1
    override fun initViews() {
        mBinding.btnPush.setOnClickListener { sendComment() }
        mBinding.editText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // TextUtils.isEmpty checks only length, so text of just spaces still enables
                // sending.
                mBinding.btnPush.isEnabled = !TextUtils.isEmpty(mBinding.editText.text.toString())
            }
        })
        mAdapter.setOnItemChildClickListener { _, _, position ->
            clickPos = position
            // The second argument is the wanted state: isLike 0 gives true (like), isLike 1 gives
            // false (unlike); id!! throws on a null id.
            mViewModel.like(mAdapter.getItem(position).id!!, mAdapter.getItem(position).isLike != 1)
        }
        mBinding.recyclerview.adapter = mAdapter
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            pageNum++
            lazyLoadData()
            // Closes the footer after 60000 ms at the latest, so it stops spinning even if no page
            // ever arrives.
            mBinding.smartRefreshLayout.finishLoadMore(60000)
        }
    }

    override fun lazyLoadData() {
        mViewModel.getCommonList(courseId, pageNum)
    }

    override fun addObserve() {
        mViewModel.courseCommonLiveData.observe(this) { courseCommonBean: CommentBean ->
            if (courseCommonBean.records.isNullOrEmpty()) {
                mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mAdapter.addData(courseCommonBean.records)
                mBinding.smartRefreshLayout.finishLoadMore()
            }
        }
        mViewModel.sendCommentData.observe(this) {
            ToastUtils.showShort(R.string.course_tip_29)
            mBinding.editText.setText("")
            KeyboardUtils.hideSoftInput(requireActivity())
        }
        mViewModel.likeData.observe(this) {
            val data = mAdapter.getItem(clickPos)
            // The row is updated locally, not from the response, e.g. isLike 0 and likeNum 4
            // become isLike 1 and likeNum 5.
            data.isLike = if (data.isLike == 1) 0 else 1
            data.likeNum = if (data.isLike == 1) data.likeNum + 1 else data.likeNum - 1
            mAdapter.notifyItemChanged(clickPos)
        }
    }


    private fun sendComment() {
        mViewModel.sendComment(courseId, mBinding.editText.text.toString())
    }
}
