/*
 * Share screen for a finished workout, with a card tab and a video tab whose fragments receive the
 * same arguments bundle. There are two entry points. `start` with a bean sets `from` to 0, and the
 * pager is built at once from the intent extras. `start` with an id sets `from` to 1, fetches the
 * workout details, turns them into a share bean and only then builds the pager. The title bar's
 * share button forwards to whichever tab fragment is currently shown.
 */
package com.bravalia.feature.course.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.network.entity.course.CourseSportShareBean
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.adapter.ViewPager2Adapter
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.ActivityCourseSportShareBinding
import com.bravalia.feature.course.databinding.FragmentCourseShapeVideoBinding
import com.bravalia.feature.course.fragment.CSportShareCardFragment
import com.bravalia.feature.course.fragment.CSportShareVideoFragment
import com.bravalia.feature.course.model.CourseSportShareViewModel

/**
 * Share page for a course workout, with a card tab and a video tab.
 */
class CourseSportShareActivity :
    BaseActivity<CourseSportShareViewModel, ActivityCourseSportShareBinding>() {

    companion object {
        fun start(context: Context, bean: CourseSportShareBean) {
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            // `from` 0 tells `initViews` that the bean is already in the extras.
            bundle.putSerializable("from", 0)
            context.startActivity(Intent(context, CourseSportShareActivity::class.java).putExtras(bundle))
        }

        fun start(context: Context, id: Int) {
            val bundle = Bundle()
            // Read back with `getIntExtra`, defaulting to -1 if absent.
            bundle.putSerializable("id", id)
            bundle.putSerializable("from", 1)
            context.startActivity(Intent(context, CourseSportShareActivity::class.java).putExtras(bundle))
        }
    }

    private val from: Int by lazy { intent.getIntExtra("from", 0) }
    private val id: Int by lazy { intent.getIntExtra("id", -1) }

    override fun initData() {
        // Called on both entry paths, before any details request.
        mViewModel.downloadUrl()

        if (from == 1) {
            mViewModel.getMovementCourseDetails(id)
        }
    }

    override fun addObserve() {
        mViewModel.movementCourseDetailsResult.observe(this) {
            // Maps the fetched details into the share bean; the third field joins the name and the
            // converted duration with a comma.
            val bean = CourseSportShareBean(
                it.video,
                it.keyword,
                it.name + "," + mViewModel.convertSecond(it.motionDuration),
                it.saveType,
                it.actionCount,
                it.consumeKcal,
                it.avgHeartRate,
                it.shareImg,
                it.createTime
            )
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)

            // Only the `from` 1 path builds the pager here, and each new emission builds a fresh
            // adapter.
            initViewPager(bundle)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {

        if (from == 0) initViewPager(null)
    }

    private fun initViewPager(bundle: Bundle?) {
        val titles = arrayOf(
            getString(R.string.course_tip_10),
            getString(R.string.course_tip_09)
        )
        val adapter = ViewPager2Adapter(this)
        // Both fragments get the fetched bundle when one is given, otherwise the intent extras
        // that hold `bean` on the `from` 0 path.
        adapter.addFragment(CSportShareCardFragment().apply { arguments = bundle ?: intent.extras })
            .addFragment(CSportShareVideoFragment<CourseSportShareViewModel, FragmentCourseShapeVideoBinding>().apply { arguments = bundle ?: intent.extras })
        mBinding.viewPager2.adapter = adapter
        // A limit of 2 keeps both tab fragments alive, so either can be found when share is
        // pressed.
        mBinding.viewPager2.offscreenPageLimit = 2
        // Titles follow the `addFragment` order: position 0 is the card tab and position 1 is the
        // video tab.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2) { tab, position ->
            tab.setText(titles[position])
        }.attach()

        mBinding.topBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                // 返回
                finish()
            }

            override fun onClickMenu() {
                // 分享
                this@CourseSportShareActivity.onClickShare()
            }
        })
    }

    private fun onClickShare() {
        // Relies on the pager's fragments being tagged "f" plus their position; if the lookup
        // finds neither fragment type, share does nothing.
        val fragment =
            supportFragmentManager.findFragmentByTag("f" + mBinding.viewPager2.currentItem)
        if (fragment is CSportShareVideoFragment<*, *>) {
            fragment.share()
        }
        if (fragment is CSportShareCardFragment) {
            fragment.share()
        }
    }
}
