package com.bravalia.feature.course.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.bravalia.common.base.BaseActivity
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.ActivityCourseListBinding
import com.bravalia.feature.course.fragment.CourseListFragment
import com.bravalia.feature.course.model.CourseMainViewModel

/**
 * 全部课程：每个课程类型一页（CourseListFragment，参数 type 为类型 id）。
 * 从广告/页面跳转进入时 extra "type" 为页面号（String，"34" 起依次对应各类型页）。
 */
class CourseListActivity : BaseActivity<CourseMainViewModel, ActivityCourseListBinding>() {

    private var typeIds: List<Int> = emptyList()

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.topBar.setTitle(getString(R.string.course_tip_100))
        mBinding.topBar.setCallBack { finish() }
    }

    override fun initData() {
        mViewModel.getCourseTypeList()
    }

    override fun addObserve() {
        mViewModel.courseTypeListData.observe(this) { types ->
            // The cached types come first and the server's next; the pages are built again only
            // when the types differ.
            val ids = types.map { it.id }
            if (ids == typeIds) return@observe
            typeIds = ids
            val fragments = types.map { type ->
                CourseListFragment().apply { arguments = Bundle().apply { putInt("type", type.id) } }
            }
            mBinding.viewpage.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment = fragments[position]

                override fun getCount(): Int = fragments.size

                override fun getItemId(position: Int): Long = ids[position].toLong()
            }
            mBinding.slidingTabLayout.setViewPager(mBinding.viewpage, types.map { it.name }.toTypedArray())
            val page = (intent.getStringExtra("type")?.toIntOrNull() ?: return@observe) - FIRST_PAGE_ID
            if (page in fragments.indices) {
                mBinding.slidingTabLayout.currentTab = page
            }
        }
    }

    companion object {
        /** Page id of the first course type page; the next ids follow the type order. */
        private const val FIRST_PAGE_ID = 34
    }
}
