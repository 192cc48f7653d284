/*
 * Shows heart data in four tabbed pages under a title bar with back, menu and expand actions.
 * initData reads the start time from the intent, and initViews hands it to every page through
 * createBundle, so initData must run first. The expand action opens the calendar of the selected
 * page. The menu opens one of three other screens, but the first needs a connected device; without
 * one, a dialog can switch the main screen's tab and close this activity.
 */
package com.bravalia.feature.health.heart

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.event.MainNavigationEvent
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.ad.ListAdAdapter
import com.bravalia.commonui.dialog.CommonBottomTipDialog
import com.bravalia.commonui.dialog.HomeTopDialog
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityHeartBinding
import com.bravalia.feature.health.info.HealthInfoActivity
import com.bravalia.feature.health.total.HealthTotalActivity

class HeartActivity : BaseActivity<HeartViewModel, ActivityHeartBinding>() {
    /**
     * In seconds: the fallback divides the millisecond clock by 1000, and every page receives this
     * value as "lastTime".
     */
    private var lastTime: Long = 0
    private val mAdAdapter = ListAdAdapter()

    override fun initData() {
        super.initData()
        lastTime = intent.getLongExtra("lastTime", System.currentTimeMillis() / 1000)
    }

    override fun initViews() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                val dataList: MutableList<HomeTopDialog.MenuBean> = mutableListOf()
                dataList.add(HomeTopDialog.MenuBean(getString(R.string.device_tip_01), 0))
                dataList.add(HomeTopDialog.MenuBean(getString(R.string.all_data), 0))
                dataList.add(HomeTopDialog.MenuBean(getString(R.string.explain), 0))
                // The lambda gets the tapped entry's index in the order added above: 0 opens
                // HeartRateSettingActivity, 1 the totals screen and 2 the info screen, both with
                // 10001.
                HomeTopDialog(context, dataList) { position ->
                    when (position) {
                        0 -> {
                            if (!ServiceManager.deviceService.isConnected()) {
                                showConnectDevice()
                                return@HomeTopDialog
                            }
                            Navigator.start(context, HeartRateSettingActivity::class.java)
                        }

                        1 -> {
                            HealthTotalActivity.startHealthTotalActivity(
                                context,
                                10001
                            )
                        }

                        2 -> {
                            val bundle = Bundle()
                            bundle.putInt("type", 10001)
                            Navigator.start(context, HealthInfoActivity::class.java, bundle)
                        }
                    }
                }.showMenuDialog()
            }

            override fun onClickExpand() {
                val position = mBinding.tabLayout.selectedTabPosition
                // FragmentStateAdapter tags each page "f" plus its item id, which equals the
                // position because getItemId is not overridden. The array is the fallback, and it
                // is already set because this only runs on a click after initViews.
                val fragment = supportFragmentManager.findFragmentByTag("f$position") ?: fragments[position]
                // A page that was never attached has not run initViews, so its lateinit
                // calendarDialog would not exist yet.
                if (!fragment.isAdded) {
                    return
                }

                when (fragment) {
                    is HeartDayFragment -> {
                        fragment.showCalendarDialog()
                    }

                    is HeartStatisticsFragment -> {
                        fragment.showCalendarDialog()
                    }
                }
            }
        })

        // Index order sets tab order: the day page gets type 0 and the three statistics pages get
        // types 1 to 3, all from the same lastTime.
        val fragments = arrayOf<Fragment>(
            HeartDayFragment().apply { arguments = createBundle(lastTime, 0) },
            HeartStatisticsFragment().apply { arguments = createBundle(lastTime, 1) },
            HeartStatisticsFragment().apply { arguments = createBundle(lastTime, 2) },
            HeartStatisticsFragment().apply { arguments = createBundle(lastTime, 3) })
        this.fragments = fragments

        // With four pages, this limit keeps all of them alive, and swiping is off, so only the tab
        // strip changes pages.
        mBinding.viewPage.offscreenPageLimit = 4
        mBinding.viewPage.isUserInputEnabled = false

        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }

        // autoRefresh true rebuilds tabs if the adapter changes; smoothScroll false jumps straight
        // to the chosen page.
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

    private lateinit var fragments: Array<Fragment>

    private fun createBundle(lastTime: Long, type: Int): Bundle {
        val bundle = Bundle()
        bundle.putLong("lastTime", lastTime)
        bundle.putInt("type", type)
        return bundle
    }

    fun showConnectDevice() {
        CommonBottomTipDialog(
            context,
            "",
            getString(R.string.dialog_device_connect_tip),
            Array(2) { i ->
                when (i) {
                    0 -> getString(R.string.dialog_quxiao)
                    else -> getString(R.string.dialog_device_connect_btn)
                }
            }).apply {
            // Posts a select-tab event for index 3 to the shared navigation LiveData and then
            // finishes this screen.
            setCallBack {
                GlobalLiveDataManager.getInstance()
                    .mainNavigationLiveData
                    .postValue(MainNavigationEvent.createSelectTab(3))
                finish()
            }
        }.show()
    }
}
