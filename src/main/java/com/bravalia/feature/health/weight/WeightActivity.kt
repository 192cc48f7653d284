/*
 * Runs the weight screen: a four-page pager that cannot be swiped, with tab titles, a top-bar
 * menu, and a step and calorie progress card. Page 0 is a WeightDayFragment and pages 1–3 are
 * WeightStatisticsFragment instances. Each page gets a bundle holding lastTime (epoch seconds,
 * taken from the intent or set to now) and a type equal to its page index. Menu and expand actions
 * go to the fragment on the selected tab. loadData asks the view model for today's step records,
 * and the observer sums them with StepHelp and animates the bar toward the user's goal.
 */
package com.bravalia.feature.health.weight

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.event.MainNavigationClassify
import com.bravalia.common.event.MainNavigationEvent
import com.bravalia.common.network.entity.other.HeathInfoModel
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.ad.ListAdAdapter
import com.bravalia.commonui.dialog.HomeTopDialog
import com.bravalia.commonui.utils.ViewUtils
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.h5.H5Config
import com.bravalia.commponent.module.health.StepHelp
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityWeightBinding
import com.bravalia.feature.health.info.HealthInfoActivity
import com.bravalia.feature.health.total.HealthTotalActivity
import com.bravalia.feature.health.viewmodel.WeightViewModel

class WeightActivity : BaseActivity<WeightViewModel, ActivityWeightBinding>() {
    /**
     * Epoch seconds, not milliseconds; every page receives the same value through its arguments
     * bundle.
     */
    private var lastTime: Long = 0
    /**
     * Assigned in initViews; the menu handlers, the layout listener and the mLauncher callback all
     * index it, so none of them may run before initViews. Array order must equal tab order.
     */
    lateinit var fragments: Array<Fragment>
    private val mAdAdapter = ListAdAdapter()

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires; the result itself is ignored and only triggers a refresh.
     */
    private val mLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        for (fragment in fragments) {
            if (fragment is WeightStatisticsFragment) {
                // Fragments that are not attached yet have no view to refresh, so they are
                // skipped.
                if (fragment.isAdded) fragment.refreshAxisRange()
            }
        }
    }

    override fun initData() {
        super.initData()
        // The fallback is the current time converted to seconds, matching the unit callers are
        // expected to pass.
        lastTime = intent.getLongExtra("lastTime", System.currentTimeMillis() / 1000)
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                val list = listOf(
                    HomeTopDialog.MenuBean(getString(R.string.fenxiang), 0),
                    HomeTopDialog.MenuBean(getString(R.string.heart_data_total), 0),
                    HomeTopDialog.MenuBean(getString(R.string.explain), 0)
                )
                // Position 0 shares the current page, 1 opens the totals screen and 2 opens the
                // info screen, both with type code 10011.
                HomeTopDialog(context, list) { position: Int ->
                    when (position) {
                        0 -> {
                            // Tab index and fragment index match because the mediator creates
                            // exactly one tab per page, in the same order.
                            val fragment: Fragment = fragments[mBinding.tabLayout.selectedTabPosition]
                            // Returns only from the dialog callback, so sharing is silently
                            // skipped for a page that is not attached.
                            if (!fragment.isAdded) return@HomeTopDialog
                            if (fragment is WeightStatisticsFragment) {
                                // Both fragment kinds receive the tab index, so the shared content
                                // can tell which page it comes from.
                                fragment.share(mBinding.tabLayout.selectedTabPosition)
                            } else if (fragment is WeightDayFragment) {
                                fragment.share(mBinding.tabLayout.selectedTabPosition)
                            }
                        }
                        1 -> {
                            HealthTotalActivity.startHealthTotalActivity(context, 10011)
                        }
                        2 -> {
                            val bundle = Bundle()
                            bundle.putInt("type", 10011)
                            Navigator.start(context, HealthInfoActivity::class.java, bundle)
                        }
                        else -> {}
                    }
                }.showMenuDialog()
            }

            override fun onClickExpand() {
                // Uses the same tab-to-fragment lookup as the share action, and likewise does
                // nothing if the page is not attached.
                val fragment: Fragment = fragments[mBinding.tabLayout.selectedTabPosition]
                if (!fragment.isAdded) return
                if (fragment is WeightDayFragment) {
                    fragment.showCalendarDialog()
                } else if (fragment is WeightStatisticsFragment) {
                    fragment.showCalendarDialog()
                }
            }
        })
        //设置viewPager
        val dayFragment = WeightDayFragment()
        // The type values 0–3 here equal the page positions that the tabs below label.
        dayFragment.arguments = createBundle(lastTime, 0)
        val weekFragment = WeightStatisticsFragment()
        weekFragment.arguments = createBundle(lastTime, 1)
        val monthFragment = WeightStatisticsFragment()
        monthFragment.arguments = createBundle(lastTime, 2)
        val yearFragment = WeightStatisticsFragment()
        yearFragment.arguments = createBundle(lastTime, 3)

        fragments = arrayOf<Fragment>(
            dayFragment, weekFragment, monthFragment, yearFragment
        )
        // After recreation the pager restores its own pages, so use those instances when present.
        for (i in fragments.indices) {
            // The adapter tags pages as "f" plus the item ID, and by default the ID equals the
            // position. Without this swap the array would hold new, never-added instances, and
            // every isAdded check would drop the menu actions.
            supportFragmentManager.findFragmentByTag("f$i")?.let { fragments[i] = it }
        }
        // A limit of 4 is at least the page count minus one, so once laid out all pages stay
        // created rather than being recycled.
        mBinding.viewPage.offscreenPageLimit = 4
        // Pages change only through the tabs.
        mBinding.viewPage.isUserInputEnabled = false
        mBinding.viewPage.setAdapter(object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]

            }

            override fun getItemCount(): Int {
                return fragments.size

            }
        })
        // The true flag makes the tabs rebuild when adapter data changes; false makes tab clicks
        // jump to the page without a smooth scroll.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPage, true, false) { tab: TabLayout.Tab, position: Int ->
            tab.view.isLongClickable = false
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
                else -> {}
            }
        }.attach()

        mBinding.tvAdd.setOnClickListener {
            Navigator.start(context, WeightAddActivity::class.java)
        }
        val user = UserDao.getUser()
        // A missing user or a goal of zero or less falls back to 10000; showStep repeats the same
        // rule for the progress ratio.
        val stepTarget = if (user != null && user.goalNum > 0) user.goalNum else 10000
        mBinding.tvTargetStep.text = stepTarget.toString()
        mBinding.stepGo.setOnClickListener {
            val event = MainNavigationEvent
                .createEvent(MainNavigationClassify.CLASSIFY_GO_SPORT)
            // Posted to shared live data so whatever observes it can switch to the sport section
            // after this activity finishes.
            GlobalLiveDataManager.getInstance().mainNavigationLiveData.postValue(event)
            finish()
        }
        // Runs on every layout pass and resizes the pager to the height of the current page's
        // view.
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            val fragment = fragments[mBinding.viewPage.currentItem]
            val view = fragment.view
            ViewUtils.updatePagerHeightForChild(view, mBinding.viewPage)
        }

        mAdAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_WEIGHT_ARTICLE_DETAIL)
            // The cast assumes every adapter item is a HeathInfoModel; the title and URL of the
            // tapped item open in the H5 service.
            val model = mAdAdapter.data[position] as HeathInfoModel
            ServiceManager.getH5Service().open(
                context,
                H5Config.Builder()
                    .setTitle(model.infoTitle)
                    .setUrl(model.infoUrl)
                    .build()
            )
        }

    }

    private fun createBundle(lastTime: Long, type: Int): Bundle {
        val bundle = Bundle()
        bundle.putLong("lastTime", lastTime)
        bundle.putInt("type", type)
        return bundle
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.getStepData().observe(this) { healthData: List<HealthData>? ->
            if (CollectionUtils.isEmpty(healthData)) return@observe
            showStep(healthData!!)
        }
    }

    private fun showStep(value: List<HealthData>) {
        val pair = StepHelp.getStepAllData(value)
        val step = pair.first
        val kcal = pair.second
        mBinding.tvDayStep.text = step.toString()
        mBinding.tvKcal.text = kcal.toString()
        val user = UserDao.getUser()
        val stepTarget = if (user != null && user.goalNum > 0) user.goalNum else 10000
        // The percentage of the goal: 2500 steps toward 10000 gives 25, and 50 steps gives 0.5,
        // which is raised to 1 so that any nonzero count shows some progress.
        var process = step * 100f / stepTarget
        if (process > 0f && process < 1f) process = 1f

        setProcess(process.toInt())

    }

    private fun setProcess(process: Int) {
        // Each new reading restarts the animation from 0 and runs it over 500 ms.
        val animator = ValueAnimator.ofInt(0, process)
        animator.duration = 500
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            mBinding.progress.progress = value
        }
        animator.start()
    }

    override fun loadData() {
        // Requests only the records that fall within today's start and end bounds.
        val dayStartTime = DateUtil.getDayStartTime()
        val dayEndTime = DateUtil.getDayEndTime()
        mViewModel.requestStep(dayStartTime, dayEndTime)
    }

    fun startSetTarget() {
        // Only the statistics fragments react to the return; see mLauncher.
        mLauncher.launch(Intent(context, WeightTargetActivity::class.java))
    }

}
