/*
 * Hosts four StepNormalFragment pages in a ViewPager2 with swiping turned off, tied to a tab bar,
 * and routes title-bar actions to the fragment of the selected tab. initData builds the fragments
 * first, reusing any the pager restored. The adapter, the layout listener and the menu actions all
 * index that shared array by tab or pager position. Selecting tabs 1 to 3 logs page events, and
 * each global layout resizes the pager to the current page's view. The menu button asks for file
 * permission before showing a menu whose entries depend on whether tab 0 is selected.
 */
package com.bravalia.feature.health.step

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commonui.dialog.HomeTopDialog
import com.bravalia.commonui.expand.SimpleTabSelectedListener
import com.bravalia.commonui.utils.PermissTipHelper
import com.bravalia.commonui.utils.ViewUtils
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityStepBinding
import com.bravalia.feature.health.info.HealthInfoActivity
import com.bravalia.feature.health.total.HealthTotalActivity
import com.bravalia.feature.health.viewmodel.HealthBaseViewModel

class StepActivity : BaseActivity<HealthBaseViewModel, ActivityStepBinding>() {
    /**
     * Ordered by page position. It is lateinit, so any access before initData throws.
     */
    internal lateinit var fragments: Array<StepNormalFragment>

    override fun initData() {
        fragments = arrayOf(
            restoredOrNew(0),
            restoredOrNew(1),
            restoredOrNew(2),
            restoredOrNew(3)
        )
        // With four pages and a limit of 4, all pages stay created rather than being destroyed
        // when off screen.
        mBinding.viewPage.offscreenPageLimit = 4
        // Swiping is off, so pages change only through the tab bar.
        mBinding.viewPage.isUserInputEnabled = false
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            // Returns the prebuilt instances instead of new ones, so the array and the pager share
            // the same fragment objects.
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // With autoRefresh set to true, the title callback runs again when the adapter changes.
        // With smoothScroll set to false, a tab click jumps straight to its page.
        val tabLayoutMediator =
            TabLayoutMediator(mBinding.tabLayout, mBinding.viewPage, true, false) { tab, position ->
                when (position) {
                    0 -> {
                        tab.setText(R.string.pilao_ri)
                    }
                    1 -> {
                        tab.setText(R.string.pilao_zhou)
                    }
                    2 -> {
                        tab.setText(R.string.pilao_yue)
                    }
                    3 -> {
                        tab.setText(R.string.pilao_nian)
                    }
                }
            }
        tabLayoutMediator.attach()
        //解决tab点击有一圈涟漪
        mBinding.tabLayout.setTabRippleColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        )
        // Tab 0 has no case, so selecting it logs no event.
        mBinding.tabLayout.addOnTabSelectedListener(object : SimpleTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    1 -> PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_HOME_STEP_WEEK)
                    2 -> PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_HOME_STEP_MONTH)
                    3 -> PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_HOME_STEP_YEAR)
                }
            }
        })

        // Runs on every layout pass. The current page's view can be null before that fragment has
        // created its view.
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            val child = fragments[mBinding.viewPage.currentItem].view
            ViewUtils.updatePagerHeightForChild(child, mBinding.viewPage)
        }
    }

    /** Reuses the page fragment the pager restored after recreation, or builds a new one. */
    private fun restoredOrNew(position: Int): StepNormalFragment =
        supportFragmentManager.findFragmentByTag("f$position") as? StepNormalFragment
            ?: StepNormalFragment.newInstance(position)

    override fun initViews() {
        initListener()
    }

    override fun loadData() {}

    override fun addObserve() {
        super.addObserve()
    }

    protected fun initListener() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finishAfterTransition()
            }

            override fun onClickMenu() {
                share()
            }

            override fun onClickExpand() {
                // The tab selection matches the pager page because the mediator links them. A
                // fragment that is not yet added returns early.
                val fragment = fragments[mBinding.tabLayout.selectedTabPosition]
                if (!fragment.isAdded) {
                    return
                }
                fragment.showCalendarDialog()
            }

        })
    }


    private fun share() {
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback {
            override fun onGranted() {
                val list = ArrayList<HomeTopDialog.MenuBean>()
                // Sharing is offered only on tab 0, so the menu has three entries there and two on
                // every other tab.
                if (mBinding.tabLayout.selectedTabPosition == 0) {
                    list.add(HomeTopDialog.MenuBean(getString(R.string.fenxiang), 0))
                }
                list.add(HomeTopDialog.MenuBean(getString(R.string.all_data), 0))
                list.add(HomeTopDialog.MenuBean(getString(R.string.explain), 0))
                HomeTopDialog(context, list) {
                    // Indexes shift with the list size. With three entries, 0 shares, 1 opens
                    // totals and 2 opens info. With two entries, 0 opens totals and 1 opens info.
                    when (it) {
                        0 -> {
                            if (list.size > 2) {
                                fragments[mBinding.tabLayout.selectedTabPosition].share()
                            } else {
                                HealthTotalActivity.startHealthTotalActivity(context, 10000)
                            }
                        }
                        1 -> {
                            if (list.size > 2) {
                                HealthTotalActivity.startHealthTotalActivity(context, 10000)
                            } else {
                                Navigator.start(
                                    context,
                                    HealthInfoActivity::class.java,
                                    Bundle().apply {
                                        putInt("type", 10000)
                                    })
                            }
                        }
                        2 -> {
                            Navigator.start(
                                context,
                                HealthInfoActivity::class.java,
                                Bundle().apply {
                                    putInt("type", 10000)
                                })
                        }
                    }
                }.showMenuDialog()
            }

            // Denial only shows the permissions tip, and the menu is not opened.
            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }

            // Supplies the snackbar that explains the file permission, built by PermissTipHelper
            // from the window's decor view and the "FILE" tag.
            override fun onShowDesc(): Snackbar? {
                super.onShowDesc()
                val contentView = window.decorView
                return PermissTipHelper.showDesc(
                    contentView,
                    "FILE"
                )
            }
        })
    }
}
