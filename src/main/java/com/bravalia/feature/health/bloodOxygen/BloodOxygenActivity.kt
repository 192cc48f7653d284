/*
 * Shows the blood-oxygen screen as four tabs over a ViewPager2: a day page, then three
 * BloodOxygenFragment pages built with indices 1 to 3. initData builds the page array and wires
 * the tabs. initViews sizes the pager to the page on show and hooks up the title bar. The calendar
 * button and the share menu both act on the page that the selected tab points at. The fragments
 * array is the state every handler indexes by tab position, so it must be filled before any layout
 * pass or click reaches those handlers.
 */
package com.bravalia.feature.health.bloodOxygen

import android.content.res.ColorStateList
import android.os.Bundle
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
import com.bravalia.commponent.Navigator
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityBloodoxygenBinding
import com.bravalia.feature.health.info.HealthInfoActivity
import com.bravalia.feature.health.total.HealthTotalActivity
import com.bravalia.feature.health.viewmodel.HealthBaseViewModel

class BloodOxygenActivity : BaseActivity<HealthBaseViewModel, ActivityBloodoxygenBinding>() {
    lateinit var fragments: Array<Fragment>
    override fun initData() {
        // The optional "lastTime" extra goes to every page; without it, each page starts from the
        // start of today.
        val lastTime = intent.getLongExtra("lastTime", DateUtil.getDayStartTime())
        // FragmentStateAdapter tags the pages it adds as "f" plus the item id, which here is the
        // position. After recreation, the restored fragments are therefore reused instead of new
        // copies that would never be shown.
        fragments = arrayOf(supportFragmentManager.findFragmentByTag("f0") ?: BloodOxygenDayFragment.newInstance(lastTime,0),
            supportFragmentManager.findFragmentByTag("f1") ?: BloodOxygenFragment.newInstance(lastTime,1),
            supportFragmentManager.findFragmentByTag("f2") ?: BloodOxygenFragment.newInstance(lastTime,2),
            supportFragmentManager.findFragmentByTag("f3") ?: BloodOxygenFragment.newInstance(lastTime,3))
        // Keeping all four pages alive means each array entry has a view whenever its tab is
        // chosen. The height listener and the calendar and share actions rely on that.
        mBinding.viewPage.offscreenPageLimit=4
        // Swiping is off, so pages change only through tab clicks and the selected tab position
        // can serve as the page index.
        mBinding.viewPage.isUserInputEnabled=false
        mBinding.viewPage.adapter= object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // Auto-refresh is on and smooth scrolling is off, so a tab click jumps straight to its
        // page; titles are set for positions 0 to 3.
        TabLayoutMediator(mBinding.tabLayout,mBinding.viewPage,true,false){tab,position->
                when(position){
                    0->tab.setText(R.string.pilao_ri)
                    1->tab.setText(R.string.pilao_zhou)
                    2->tab.setText(R.string.pilao_yue)
                    3->tab.setText(R.string.pilao_nian)
                }
        }.attach()
        mBinding.tabLayout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.transparent)))
    }

    override fun initViews() {
        // Runs on every layout pass and resizes the pager to the current page's view, so moving to
        // a taller or shorter page changes the pager's height.
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            ViewUtils.updatePagerHeightForChild(fragments[mBinding.viewPage.currentItem].view, mBinding.viewPage)
        }
        mBinding.mTopBar.setTitle(getString(R.string.home_xueyang))
        initListener()
    }
    fun initListener(){
        mBinding.mTopBar.setCallBack(object :MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                finishAfterTransition()
            }
            override fun onClickMenu() {
                share()
            }

            override fun onClickExpand() {
                val currentFragment = fragments[mBinding.tabLayout.selectedTabPosition]
                // A page that is not yet attached is skipped instead of opening its calendar.
                if (!currentFragment.isAdded) return
                if (currentFragment is BloodOxygenFragment) {
                    (currentFragment as BloodOxygenFragment).showCalendarDialog()
                }
                else if (currentFragment is BloodOxygenDayFragment) {
                    (currentFragment as BloodOxygenDayFragment).showCalendarDialog()
                }
            }

        })
    }
    private fun share() {
        // The menu appears only once file permission is granted, since the share item saves the
        // page as an image file.
        PermissionsManager.queryFilePermission(
            object : PermissionsManager.Callback {
                override fun onGranted() {
                    val list = arrayListOf(
                        HomeTopDialog.MenuBean(getString(R.string.fenxiang), 0),
                        HomeTopDialog.MenuBean(getString(R.string.all_data), 0),
                        HomeTopDialog.MenuBean(getString(R.string.explain), 0)
                    )
                    HomeTopDialog(context, list) { position ->
                        when(position){
                            0->{
                                // Only the page under the selected tab is shared, and the tab
                                // index is forwarded to that fragment's share call.
                                val baseFragment = fragments[mBinding.tabLayout.selectedTabPosition]
                                if (baseFragment is BloodOxygenFragment)
                                    (baseFragment as BloodOxygenFragment).share(mBinding.tabLayout.selectedTabPosition)
                                if (baseFragment is BloodOxygenDayFragment)
                                    (baseFragment as BloodOxygenDayFragment).share(mBinding.tabLayout.selectedTabPosition)
                            }
                            1->{
                                // Both remaining items pass 10003, the same data type the day page
                                // requests, to the screen they open.
                                HealthTotalActivity.startHealthTotalActivity(context,10003)
                            }
                            2->{
                                val bundle = Bundle()
                                bundle.putInt("type", 10003)
                                Navigator.start(context, HealthInfoActivity::class.java,bundle)
                            }
                        }
                    }.showMenuDialog()
                }

                override fun onDenied() {
                    CommonTipDialog.showPermissionsTip(context,null)
                }

                // Supplies the rationale snackbar, shown on the window's decor view, for the
                // "FILE" permission group.
                override fun onShowDesc(): Snackbar? {
                    super.onShowDesc()
                    val decorView = window.decorView
                    return PermissTipHelper.showDesc(decorView,"FILE")
                }

            }
        )
    }
    override fun addObserve() {
    }

    override fun loadData() {
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

}
