/*
 * Runs the main course screen. The course sections are first filled from the view model's cache
 * and then replaced by each allCourseData result. Pull-to-refresh reloads the sections and also
 * refreshes the TrainingPlanFragment held in R.id.frame. Values from the global
 * courseH5ClickLiveData are passed on to that same child. A tap on an item opens its training list
 * and logs an analytics event chosen by course type and grade, while onResume and onPause mark the
 * start and end of the page for tracking.
 */
package com.bravalia.feature.course.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.BaseFragment
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.feature.course.R
import com.bravalia.feature.course.activity.CourseListActivity
import com.bravalia.feature.course.activity.CourseTrainListActivity
import com.bravalia.feature.course.adapter.CourseSectionAdapter
import com.bravalia.feature.course.databinding.FragmentCourseMainBinding
import com.bravalia.feature.course.model.CourseMainViewModel

class CourseMainFragment : BaseFragment<CourseMainViewModel, FragmentCourseMainBinding>() {
    /**
     * The adapter is lazy so that mViewModel exists before the cached courses are read.
     */
    private val mAdapter: CourseSectionAdapter by lazy { CourseSectionAdapter(mViewModel.getCacheCourse().toMutableList()) }

    override fun initViews() {
        mBinding.clAllCourse.setOnClickListener {
            startActivity(Intent(context, CourseListActivity::class.java))
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_ALL_COURSE)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Items with type 0 ignore taps, so they neither navigate nor log anything.
            if (item.type == 0) return@setOnItemClickListener
            startActivity(Intent(requireContext(), CourseTrainListActivity::class.java)
                .putExtra("id", item.id))
            // The event is picked by courseType and then by grade, e.g. courseType 1 with grade 3
            // logs the advanced chest event. Pairs not listed here, such as courseType 0 with
            // grade 3 or courseType 4 with grade 2, still navigate but log no event.
            when (item.courseType) {
                0 -> when (item.grade) {
                    1 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_PRIMARY_BACK_TRAIN)
                    2 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_INTERMEDIATE_BACK_TRAIN)
                }
                1 -> when (item.grade) {
                    1 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_PRIMARY_CHEST_TRAIN)
                    2 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_INTERMEDIATE_CHEST_TRAIN)
                    3 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_ADVANCED_CHEST_TRAIN)
                }
                2 -> when (item.grade) {
                    1 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_PRIMARY_ABDOMINAL_TRAIN)
                    2 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_INTERMEDIATE_ABDOMINAL_TRAIN)
                    3 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_ADVANCED_ABDOMINAL_TRAIN)
                }
                3 -> when (item.grade) {
                    1 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_PRIMARY_LEGS_TRAIN)
                    2 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_INTERMEDIATE_LEGS_TRAIN)
                    3 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_ADVANCED_LEGS_TRAIN)
                }
                4 -> if (item.grade == 1) PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_HIP_SHAPING_TRAIN)
            }
        }
        mBinding.rvCourse.adapter = mAdapter
        mBinding.smartRefreshLayout.setOnRefreshListener { refresh() }
    }

    override fun onDestroy() {
        removeObserve()
        super.onDestroy()
    }

    override fun lazyLoadData() {
        mViewModel.getAllCourse()
    }

    /**
     * The cast assumes R.id.frame holds a TrainingPlanFragment and throws if it is empty or holds
     * another type.
     */
    private fun refresh() {
        (childFragmentManager.findFragmentById(R.id.frame) as TrainingPlanFragment).refresh()
        mViewModel.getAllCourse()
    }

    override fun addObserve() {
        mViewModel.allCourseData.observe(this) {
            mAdapter.setNewInstance(it.toMutableList())
            mBinding.smartRefreshLayout.finishRefresh()
        }
        // Ends the refresh in its failed state so the header stops spinning.
        mViewModel.errorData.observe(this) { mBinding.smartRefreshLayout.finishRefresh(false) }
        // The observer is a field, so removeObserve can pass the same instance to removeObserver.
        GlobalLiveDataManager.instance.courseH5ClickLiveData.observe(this, tabIndexObserver)
    }

    private fun removeObserve() {
        // Runs from onDestroy, before super.onDestroy.
        GlobalLiveDataManager.instance.courseH5ClickLiveData.removeObserver(tabIndexObserver)
    }

    /**
     * Property initializers run at construction, so this field is set before addObserve uses it.
     * Only the value 1 reaches the child's banner handler, and other values are ignored.
     */
    private val tabIndexObserver = Observer<Int> { integer ->
        if (integer == 1) (childFragmentManager.findFragmentById(R.id.frame) as TrainingPlanFragment).onAdBannerClick()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each visible spell of the page is tracked once.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_SPORT_COURSE)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_SPORT_COURSE)
    }

}
