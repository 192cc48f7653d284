/*
 * Opens the history screen for one health metric chosen by an integer type code. For each known
 * code it builds a set of HealthTotalFragment pages: the first page gets the metric's own code
 * (the "all data" tab), and the others get separate codes for filtered subsets such as too-high or
 * too-low readings. Tab titles are kept in a parallel array. A ViewPager2 with swiping disabled
 * shows the pages, and TabLayoutMediator labels the tabs from that array. Codes without their own
 * branch get one page, a hidden tab row and, unless listed, an empty metric name in the title.
 */
package com.bravalia.feature.health.total

import android.content.Context
import android.content.Intent

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.common.base.BaseActivity
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityHealthTotalBinding
import com.bravalia.feature.health.viewmodel.HealthTotalViewModel

class HealthTotalActivity :
    BaseActivity<HealthTotalViewModel, ActivityHealthTotalBinding>() {

    /**
     * Both arrays are assigned only in initData and must be the same length with matching order.
     * The adapter sizes itself from fragments, while the mediator reads titleArray[position] for
     * the same index.
     */
    lateinit var fragments: Array<HealthTotalFragment>
    private lateinit var titleArray: Array<String>
    /**
     * Also the fallback when the "type" extra is missing, which leads to the single-page step
     * branch.
     */
    private var healthType = 10000

    companion object {
        /**
         * The code passed here is read back in initData and selects which tabs and title the
         * screen gets.
         */
        fun startHealthTotalActivity(context: Context, healthType: Int) {
            val intent = Intent(context, HealthTotalActivity::class.java)
            intent.putExtra("type", healthType)
            context.startActivity(intent)

        }
    }


    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack { finish() }
    }


    override fun initData() {
        super.initData()
        // Missing extra yields 10000, matching the field's default.
        healthType = intent.getIntExtra("type", 10000)

        // Each branch assigns fragments and titleArray, then yields the metric name that is
        // formatted into the title bar below.
        val title = when (healthType) {
            // Three tabs; the high tab gets 10013 and the low tab 10012, so the codes run opposite
            // to the tab order.
            10001 -> {
                val title = getString(R.string.qinyou_xinlv)

                fragments = arrayOf(
                    HealthTotalFragment.newInstance(healthType),
                    HealthTotalFragment.newInstance(10013),
                    HealthTotalFragment.newInstance(10012)
                )

                titleArray = arrayOf(
                    getString(R.string.all_data),
                    getString(R.string.heart_data_high),
                    getString(R.string.heart_data_low),

                    )
                title
            }

            // Two tabs: all data and the too-high subset (20002).
            10002 -> {
                val title = getString(R.string.qinyou_xueya)

                fragments = arrayOf(
                    HealthTotalFragment.newInstance(healthType),
                    HealthTotalFragment.newInstance(20002)
                )

                titleArray = arrayOf(
                    getString(R.string.all_data),
                    getString(R.string.to_high),
                )
                title
            }

            // Two tabs: all data and the hypoxia subset (20003).
            10003 -> {
                val title = getString(R.string.qinyou_xueyang)

                fragments = arrayOf(
                    HealthTotalFragment.newInstance(healthType),
                    HealthTotalFragment.newInstance(20003)
                )

                titleArray = arrayOf(
                    getString(R.string.all_data),
                    getString(R.string.hypoxia_data),

                    )
                title
            }
            // Three tabs; 20005 backs the too-high tab and 20004 the too-low tab.
            10004 -> {
                val title = getString(R.string.tip_21_0427_06)
                fragments = arrayOf(
                    HealthTotalFragment.newInstance(healthType),
                    HealthTotalFragment.newInstance(20005),
                    HealthTotalFragment.newInstance(20004)
                )

                titleArray = arrayOf(
                    getString(R.string.all_data),
                    getString(R.string.blood_sugar_to_high),
                    getString(R.string.blood_sugar_to_low),

                    )
                title
            }
            // Two tabs: all data and 20006.
            10006 -> {
                val title = getString(R.string.home_pilaodu)

                fragments = arrayOf(
                    HealthTotalFragment.newInstance(healthType),
                    HealthTotalFragment.newInstance(20006)
                )

                titleArray = arrayOf(
                    getString(R.string.all_data),
                    getString(R.string.device_tip_1032),
                )
                title

            }
            // 20008 pairs with the too-high title and 20007 with too-low; a reordering must move
            // the fragment and its title together.
            10007 -> {
                val title = getString(R.string.tiwen)

                fragments = arrayOf(
                    HealthTotalFragment.newInstance(healthType),
                    HealthTotalFragment.newInstance(20008),
                    HealthTotalFragment.newInstance(20007),
                )

                titleArray = arrayOf(
                    getString(R.string.all_data),
                    getString(R.string.to_high),
                    getString(R.string.to_low),
                )
                title
            }
            // 20010 pairs with breath rate too high and 20009 with too low.
            10008 -> {
                val title = getString(R.string.tip_21_0819_03)

                fragments = arrayOf(
                    HealthTotalFragment.newInstance(healthType),
                    HealthTotalFragment.newInstance(20010),
                    HealthTotalFragment.newInstance(20009),
                )



                titleArray = arrayOf(
                    getString(R.string.all_data),
                    getString(R.string.breath_rate_too_high),
                    getString(R.string.breath_rate_too_low),

                    )
                title
            }

            // 20012 pairs with weight too high and 20011 with too low.
            10011 -> {
                val title = getString(R.string.set_tizhong)

                fragments = arrayOf(
                    HealthTotalFragment.newInstance(healthType),
                    HealthTotalFragment.newInstance(20012),
                    HealthTotalFragment.newInstance(20011),
                )
                titleArray = arrayOf(
                    getString(R.string.all_data),
                    getString(R.string.weight_to_high),
                    getString(R.string.weight_to_low),

                    )
                title
            }
            else -> {
                // Types with a single list: no tabs shown
                fragments = arrayOf(
                    HealthTotalFragment.newInstance(healthType),
                )
                titleArray = arrayOf(getString(R.string.all_data))
                // With a single page the tab row is hidden.
                mBinding.tabLayoutLl.isVisible = false
                // Only these three codes get a name; any other unmatched code yields an empty
                // string in the title.
                when (healthType) {
                    10000 -> getString(R.string.step)
                    10005 -> getString(R.string.sleep)
                    10010 -> getString(R.string.youxiaohuodong)
                    else -> ""
                }
            }
        }


        // The metric name fills the placeholder in all_data_title.
        mBinding.mTopBar.setTitle(getString(R.string.all_data_title, title))


        // Swiping is off, so pages change only through tab taps.
        mBinding.viewPage.isUserInputEnabled = false
        // Pages come straight from the array built above, so page count and order match fragments
        // exactly.
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

        }

        // autoRefresh is true, so tabs are rebuilt if the adapter's data changes. smoothScroll is
        // false, so a tab tap jumps to its page without animating through the pages in between.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPage, true, false) { tab, position ->
            tab.text = titleArray[position]
        }.attach()


    }

}
