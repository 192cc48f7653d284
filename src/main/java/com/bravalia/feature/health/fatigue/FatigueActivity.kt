/*
 * Shows four FatigueFragment pages, one per tab (positions 0–3, labelled with the day, week, month
 * and year strings), in a ViewPager2 that cannot be swiped, so pages change only through the tabs.
 * Each fragment receives the lastTime that initData reads, plus its own position as "type". The
 * title bar's share and expand actions go to the fragment under the selected tab. The other menu
 * entries open other health screens with the code 10006.
 */
package com.bravalia.feature.health.fatigue

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.common.base.BaseActivity
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.HomeTopDialog
import com.bravalia.commponent.Navigator
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityFatigueBinding
import com.bravalia.feature.health.info.HealthInfoActivity
import com.bravalia.feature.health.total.HealthTotalActivity
import com.bravalia.feature.health.viewmodel.FatigueViewModel

class FatigueActivity : BaseActivity<FatigueViewModel, ActivityFatigueBinding>() {
    private var lastTime = 0L

    /**
     * Indexed by tab position. It must be assigned in initViews before any title bar callback
     * runs, or reading it throws.
     */
    lateinit var fragments: Array<FatigueFragment>
    override fun initData() {
        // The default is the current time in seconds, e.g. 5,000 ms becomes 5.
        lastTime = intent.getLongExtra("lastTime", System.currentTimeMillis() / 1000)
    }


    override fun initViews() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finishAfterTransition()
            }

            override fun onClickMenu() {
                val list = listOf(
                    HomeTopDialog.MenuBean(
                        getString(R.string.fenxiang), 0
                    ), HomeTopDialog.MenuBean(
                        getString(R.string.all_data), 0
                    ), HomeTopDialog.MenuBean(
                        getString(R.string.explain), 0
                    )
                )
                HomeTopDialog(context, list) {
                    // The index follows the list order: 0 is share, 1 is all data, and any other
                    // index opens the explanation.
                    when (it) {
                        0 -> {
                            // The tab position is passed along so the fragment knows which period
                            // to share.
                            fragments[mBinding.tabLayout.selectedTabPosition].share(
                                mBinding.tabLayout.selectedTabPosition
                            )
                        }

                        1 -> {
                            HealthTotalActivity.startHealthTotalActivity(
                                context,
                                10006
                            )
                        }

                        else -> {
                            Navigator.start(context, HealthInfoActivity::class.java, Bundle().apply {
                                putInt("type", 10006)
                            })
                        }
                    }
                }.showMenuDialog()
            }

            override fun onClickExpand() {
                fragments[mBinding.tabLayout.selectedTabPosition].let {
                    // Skips the calendar if the fragment is not attached yet, since a freshly
                    // built instance has no host.
                    if (!it.isAdded) return
                    it.showCalendarDialog()
                }
            }

        })

        // "f0" to "f3" are the tags FragmentStateAdapter gives its fragments ("f" plus the item
        // id). After a recreation, the restored instances are reused, so the array points at the
        // fragments actually on screen instead of detached new copies.
        fragments = arrayOf(
            supportFragmentManager.findFragmentByTag("f0") as? FatigueFragment
                ?: FatigueFragment().apply { arguments = createBundle(lastTime, 0) },
            supportFragmentManager.findFragmentByTag("f1") as? FatigueFragment
                ?: FatigueFragment().apply { arguments = createBundle(lastTime, 1) },
            supportFragmentManager.findFragmentByTag("f2") as? FatigueFragment
                ?: FatigueFragment().apply { arguments = createBundle(lastTime, 2) },
            supportFragmentManager.findFragmentByTag("f3") as? FatigueFragment
                ?: FatigueFragment().apply { arguments = createBundle(lastTime, 3) }
        )


        // A limit of 4 covers all pages, so every fragment stays created while its tab is hidden.
        mBinding.viewPage.offscreenPageLimit = 4
        mBinding.viewPage.isUserInputEnabled = false
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                // Hands out the pre-built instance. The default item id equals the position, which
                // keeps the tags matching f0–f3.
                return fragments[position]
            }
        }
        // autoRefresh is true and smoothScroll is false, so a tab click jumps straight to its page
        // without animation.
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPage,
            true,
            false

        ) { tab, position ->
            tab.view.isLongClickable = false
            when (position) {
                0 -> tab.setText(R.string.pilao_ri)
                1 -> tab.setText(R.string.pilao_zhou)
                2 -> tab.setText(R.string.pilao_yue)
                3 -> tab.setText(R.string.pilao_nian)

            }
        }.attach()
    }


    override fun loadData() {

    }

    private fun createBundle(lastTime: Long, type: Int): Bundle {
        val bundle = Bundle()
        // type is the tab position, 0 to 3.
        bundle.putLong("lastTime", lastTime)
        bundle.putInt("type", type)
        return bundle
    }

    override fun addObserve() {
    }

}
