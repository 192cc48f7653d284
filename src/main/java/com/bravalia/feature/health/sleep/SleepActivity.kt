/*
 * Hosts four SleepNormalFragment pages in a ViewPager2 that changes pages only through its tabs;
 * every page is seeded with the day passed in as the lastTime extra, which defaults to the start
 * of today. The activity keeps its own array of the pages so that title-bar actions reach the
 * selected one: the expand button opens that page's calendar dialog, and the menu button asks for
 * file permission before showing a menu of share, all-data and explanation entries. A global
 * layout listener resizes the pager to the current page's view on each layout pass.
 */
package com.bravalia.feature.health.sleep

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commonui.dialog.HomeTopDialog
import com.bravalia.commonui.utils.PermissTipHelper
import com.bravalia.commonui.utils.ViewUtils
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivitySleepBinding
import com.bravalia.feature.health.total.HealthTotalActivity
import com.bravalia.feature.health.viewmodel.HealthBaseViewModel

/**
 * 睡眠记录
 */
class SleepActivity : BaseActivity<HealthBaseViewModel, ActivitySleepBinding>() {

    private lateinit var fragments: Array<SleepNormalFragment>

    override fun initViews() {
        val time = intent.getLongExtra("lastTime", DateUtil.getDayStartTime())
        mBinding.mTopBar.setStatusBarColor(Color.TRANSPARENT)

        // Pages are built up front, or taken from the pager's restored pages, and kept here so the
        // activity can call the current one for the calendar and sharing. Their order matches tab
        // positions 0 to 3.
        fragments = arrayOf(
            restoredPage(0) ?: SleepNormalFragment.newInstance(time, 0),
            restoredPage(1) ?: SleepNormalFragment.newInstance(time, 1),
            restoredPage(2) ?: SleepNormalFragment.newInstance(time, 2),
            restoredPage(3) ?: SleepNormalFragment.newInstance(time, 3),
        )

        // A limit equal to the page count keeps all four pages created and retained while other
        // tabs are shown, so fragments[...].view stays available to the layout listener.
        mBinding.viewPage.offscreenPageLimit = fragments.size
        // Swiping is off, so pages change only through the tabs.
        mBinding.viewPage.isUserInputEnabled = false
        //adapter
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this@SleepActivity) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the stored instances rather than new ones, so each page the adapter
                // shows is the same object the activity calls into.
                return fragments[position]
            }

        }

        // The two flags keep tab titles in step with adapter changes and switch pages without the
        // scroll animation.
        TabLayoutMediator(
            mBinding.tabLayout, mBinding.viewPage, true, false
        ) { tab, position ->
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
        }.attach()
        mBinding.tabLayout.tabRippleColor =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.transparent))

        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finishAfterTransition()
            }

            override fun onClickExpand() {
                // The position is read at click time, and the call is skipped for a page that is
                // not yet added.
                val itemFragment = fragments[mBinding.tabLayout.selectedTabPosition]
                if (!itemFragment.isAdded) {
                    return
                }

                itemFragment.showCalendarDialog()
            }

            override fun onClickMenu() {
                share()
            }
        })

        //根据当前页面内容调整ViewPager高度
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            // Runs after every layout pass, so the pager height follows the current page when its
            // content or the selected tab changes.
            val view = fragments[mBinding.viewPage.currentItem].view
            ViewUtils.updatePagerHeightForChild(view, mBinding.viewPage)
        }

    }

    // The pager's adapter tags each page it adds with "f" followed by its item id, which is the position.
    private fun restoredPage(position: Int): SleepNormalFragment? {
        // Returns null when no fragment has the tag or it is of another type, in which case
        // initViews creates a fresh page.
        return supportFragmentManager.findFragmentByTag("f$position") as? SleepNormalFragment
    }

    override fun loadData() {
        super.loadData()
    }

    override fun addObserve() {}
    private fun share() {

        // The menu opens only after file permission is granted; on denial a permission tip dialog
        // appears, and onShowDesc shows the FILE description snackbar over the window's decor
        // view.
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback {
            override fun onGranted() {
                val list = ArrayList<HomeTopDialog.MenuBean>()
                // The share entry exists only on tab 0, which shifts every index: tab 0 gives
                // [share, all data, explain] and other tabs give [all data, explain]; the
                // list.size > 2 checks below tell the two layouts apart.
                if (mBinding.tabLayout.selectedTabPosition == 0) {
                    list.add(HomeTopDialog.MenuBean(getString(R.string.fenxiang), 0))
                }
                list.add(HomeTopDialog.MenuBean(getString(R.string.all_data), 0))
                list.add(HomeTopDialog.MenuBean(getString(R.string.explain), 0))

                // which is the clicked position in list; e.g. which = 1 opens the explanation on
                // tab 1 but all data on tab 0.
                HomeTopDialog(context, list) { which ->
                    when (which) {
                        0 -> {
                            if (list.size > 2) {
                                val itemFragment =
                                    fragments[mBinding.tabLayout.selectedTabPosition]
                                // Sharing is handed to the selected page, which is read when the
                                // entry is clicked.
                                itemFragment.share()
                            } else {
                                // 10005 is passed unchanged to HealthTotalActivity.
                                HealthTotalActivity.startHealthTotalActivity(
                                    context, 10005
                                )
                            }
                        }

                        1 -> {
                            if (list.size > 2) {
                                HealthTotalActivity.startHealthTotalActivity(
                                    context, 10005
                                )
                            } else SleepInfoActivity.startSleepInfoActivity(
                                context, SleepInfoActivity.TYPE_EXPLAIN, 0
                            )
                        }

                        2 -> {
                            SleepInfoActivity.startSleepInfoActivity(
                                context, SleepInfoActivity.TYPE_EXPLAIN, 0
                            )
                        }
                    }
                }.showMenuDialog()
            }

            override fun onDenied() {
                //权限拒绝
                CommonTipDialog.showPermissionsTip(context, null)
            }

            override fun onShowDesc(): Snackbar? {
                super.onShowDesc()
                val decorView = window.decorView
                return PermissTipHelper.showDesc(decorView, "FILE")
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
