/*
 * Hosts the blood pressure screen as four pages in a ViewPager2, one BloodPressureFragment per
 * period, each given the same lastTime and a type from 0 to 3. initData reads lastTime before
 * initViews builds the pages, because the fragment bundles are created from it. The title bar menu
 * and expand button act on the fragment behind the selected tab, so the fragments array must stay
 * aligned with adapter and tab positions. A button opens the add-record screen, and onResume and
 * onPause report start and end for the same page constant.
 */
package com.bravalia.feature.health.bloodPressure

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.common.base.BaseActivity
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.HomeTopDialog
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityBloodPressureBinding
import com.bravalia.feature.health.info.HealthInfoActivity
import com.bravalia.feature.health.total.HealthTotalActivity
import com.bravalia.feature.health.viewmodel.BloodPressureViewModel

class BloodPressureActivity : BaseActivity<BloodPressureViewModel, ActivityBloodPressureBinding>() {

    /**
     * The value is in seconds, not milliseconds; the default is the current time divided by 1000.
     */
    private var lastTime: Long = 0
    /**
     * The index equals both the adapter position and the tab position. The array is filled in
     * initViews, so the menu and expand callbacks depend on that having run.
     */
    lateinit var fragments:Array<BloodPressureFragment>

    override fun initData() {
        super.initData()
        lastTime = intent.getLongExtra("lastTime", System.currentTimeMillis() / 1000)
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                val listOf = listOf(
                    *arrayOf(
                        HomeTopDialog.MenuBean(getString(R.string.fenxiang), 0),
                        HomeTopDialog.MenuBean(getString(R.string.heart_data_total), 0),
                        HomeTopDialog.MenuBean(getString(R.string.explain), 0)
                    )
                )
                // The callback index follows the order of the menu list: 0 shares, 1 opens totals,
                // 2 opens the explanation page.
                HomeTopDialog(context, listOf) {
                    when (it) {
                        0 -> {
                            // Shares through the fragment on the selected tab, also passing that
                            // tab's index.
                            fragments[mBinding.tabLayout.selectedTabPosition].share(mBinding.tabLayout.selectedTabPosition)
                        }

                        1 -> {
                            HealthTotalActivity.startHealthTotalActivity(context, 10002)
                        }

                        2 -> {
                            val bundle = Bundle()
                            bundle.putInt("type", 10002)
                            Navigator.start(context, HealthInfoActivity::class.java, bundle)
                        }

                    }

                }.showMenuDialog()
            }

            override fun onClickExpand() {
                val curFragment = fragments[mBinding.tabLayout.selectedTabPosition]
                // A fragment that is not attached cannot show a dialog, so the click is ignored.
                if (!curFragment.isAdded) {
                    return
                }
                curFragment.showCalendarDialog()
            }

        })

        // FragmentStateAdapter tags its fragments as "f" plus the item id, which defaults to the
        // position here. After recreation, the restored fragments are picked up by those tags, so
        // the array points at the instances actually shown. New ones are built only when no
        // fragment carries that tag.
        fragments = arrayOf(
            supportFragmentManager.findFragmentByTag("f0") as? BloodPressureFragment
                ?: BloodPressureFragment().apply { arguments = createBundle(lastTime, type = 0) },
            supportFragmentManager.findFragmentByTag("f1") as? BloodPressureFragment
                ?: BloodPressureFragment().apply { arguments = createBundle(lastTime, type = 1) },
            supportFragmentManager.findFragmentByTag("f2") as? BloodPressureFragment
                ?: BloodPressureFragment().apply { arguments = createBundle(lastTime, type = 2) },
            supportFragmentManager.findFragmentByTag("f3") as? BloodPressureFragment
                ?: BloodPressureFragment().apply { arguments = createBundle(lastTime, type = 3) },
        )
        // Keeping all four pages alive means switching tabs does not destroy and rebuild the
        // fragments.
        mBinding.viewPage.offscreenPageLimit = 4
        // Swiping is disabled, so pages change only through the tabs.
        mBinding.viewPage.isUserInputEnabled = false
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // With autoRefresh true and smoothScroll false, a tab click jumps straight to its page
        // without animating through the pages in between.
        TabLayoutMediator(
            mBinding.tabLayout, mBinding.viewPage, true, false
        ) { tab, position ->
            tab.view.isLongClickable = false
            when (position) {
                0 -> tab.setText(R.string.pilao_ri)
                1 -> tab.setText(R.string.pilao_zhou)
                2 -> tab.setText(R.string.pilao_yue)
                3 -> tab.setText(R.string.pilao_nian)
            }
        }.attach()

        mBinding.tvAdd.setOnClickListener {
            Navigator.start(
                context,
                BloodPressureAddActivity::class.java,
            )
        }
    }

    /**
     * lastTime reaches every fragment unchanged. Only type differs, from 0 to 3, matching the page
     * position.
     */
    private fun createBundle(lastTime: Long, type: Int): Bundle {
        val bundle = Bundle()
        bundle.putLong("lastTime", lastTime)
        bundle.putInt("type", type)
        return bundle
    }

    override fun addObserve() {
        super.addObserve()
    }

    override fun loadData() {

    }

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_BLOOD)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_BLOOD)
    }

}
