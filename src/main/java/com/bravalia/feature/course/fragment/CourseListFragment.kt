/*
 * Lists the courses of one type in pages. Pull-to-refresh resets to page 1, and load-more raises
 * the page; both go through lazyLoadData. A single observer replaces or appends rows, depending on
 * whether the layout is in its loading state. A tap opens the training list for that course.
 */
package com.bravalia.feature.course.fragment

import android.content.Intent
import com.bravalia.common.base.BaseFragment
import com.bravalia.feature.course.activity.CourseTrainListActivity
import com.bravalia.feature.course.adapter.CourseSectionAdapter
import com.bravalia.feature.course.databinding.FragmentCourseListBinding
import com.bravalia.feature.course.model.CourseMainViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class CourseListFragment : BaseFragment<CourseMainViewModel, FragmentCourseListBinding>() {
    private val mAdapter = CourseSectionAdapter()

    private var pageNum = 1

    override fun initViews() {
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                lazyLoadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum++
                lazyLoadData()
            }

        })
        mBinding.recyclerview.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.getItem(position)
            // The course id travels as the "id" extra.
            startActivity(Intent(context, CourseTrainListActivity::class.java).putExtra("id", data.id))
        }
    }

    override fun lazyLoadData() {
        // The type comes from the "type" argument and falls back to 0 when there are no arguments
        // or no such key.
        mViewModel.getCourseList(arguments?.getInt("type") ?: 0, pageNum)
    }

    override fun addObserve() {
        mViewModel.courseListData.observe(this) {
            // isLoading is true only during load-more, so that response is appended; any other
            // response, such as the first load or a refresh, replaces the list.
            if (mBinding.smartRefreshLayout.isLoading) {
                mAdapter.addData(it)
                mBinding.smartRefreshLayout.finishLoadMore()
                return@observe
            }
            // setNewInstance takes a mutable list, hence the copy.
            mAdapter.setNewInstance(it.toMutableList())
            mBinding.smartRefreshLayout.finishRefresh()
        }
    }

}
