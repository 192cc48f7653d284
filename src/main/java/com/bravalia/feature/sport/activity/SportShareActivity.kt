/*
 * Shows a tabbed, non-swipeable pager of share previews built from a SportData parcelable and a
 * map height taken from the intent. initData must run before initViews, because the views read
 * sportData and reading a lateinit property before it is set throws. initViews fills three
 * parallel lists in tab order: fragments, titles and shareViews. A trail page comes first only
 * when the data has locations, followed by the long-graph and card pages. The title bar's menu
 * action calls share on the page that matches the selected tab.
 */
package com.bravalia.feature.sport.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.ShareView
import com.bravalia.commponent.module.data.SportData
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.ActivitySportShareBinding
import com.bravalia.feature.sport.framgent.SportShareCardFragment
import com.bravalia.feature.sport.framgent.SportShareLongFragment
import com.bravalia.feature.sport.framgent.SportShareTrailFragment

class SportShareActivity : BaseActivity<BaseViewModel, ActivitySportShareBinding>() {
    /**
     * Defaults to 0 when the extra is absent, and is passed on unchanged to every page's
     * arguments.
     */
    var mapHeight = 0
    /**
     * Set only in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sportData: SportData

    /**
     * Holds one entry per tab, in tab order, so a tab position can index it directly.
     */
    val shareViews = ArrayList<ShareView>()

    override fun initData() {
        super.initData()
        // The !! throws NullPointerException when the intent carries no sportData.
        sportData = intent.getParcelableExtra("sportData")!!
        mapHeight = intent.getIntExtra("mapHeight", 0)
    }

    override fun initViews() {
        super.initViews()

        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                // Taps that come within 500 ms of an accepted tap are ignored, which prevents
                // repeated shares.
                if (DebouncingUtils.isValid(mBinding.titleBar, 500)) {
                    // Uses the selected tab index to pick a page from shareViews, preferring the
                    // attached fragment of the same class. This works only while shareViews,
                    // fragments and titles are filled in the same order.
                    val page = shareViews.get(mBinding.tabLayout.selectedTabPosition)
                    val shown = supportFragmentManager.fragments
                        .firstOrNull { it.javaClass == page.javaClass } as? ShareView ?: page
                    shown.share()
                }
            }
        })

        // CollectionUtils.isNotEmpty is false for both a null list and an empty one, so either
        // case drops the trail tab.
        val isShowTrail = CollectionUtils.isNotEmpty(sportData.mLocationList)
        mBinding.titleBar.tvMenu.text = getString(R.string.sport_generate_preview)
        mBinding.titleBar.tvMenu.setTextColor(
            ContextCompat.getColor(
                context, R.color.color_ff7300
            )
        )
        mBinding.titleBar.tvMenu.textSize = 14f

        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()

        // With locations, the tabs are trail, long graph and card at positions 0 to 2; without
        // them, the long graph is 0 and the card is 1.
        if (isShowTrail) {
            val sportShareTrailFragment = SportShareTrailFragment()
            val bundle = Bundle()
            bundle.putParcelable("sportData", sportData)
            bundle.putInt("mapHeight", mapHeight)
            sportShareTrailFragment.arguments = bundle
            fragments.add(sportShareTrailFragment)
            titles.add(getString(R.string.sport_track))

            shareViews.add(sportShareTrailFragment)
        }


        // Both titles are appended before their fragments, but the relative order still matches:
        // long graph, then card.
        titles.add(getString(R.string.sport_data_long_graph))
        titles.add(getString(R.string.sport_card))

        // Each page gets its own Bundle carrying the same sportData and mapHeight.
        val sportShareLongFragment = SportShareLongFragment()
        val bundle = Bundle()
        bundle.putParcelable("sportData", sportData)
        bundle.putInt("mapHeight", mapHeight)
        sportShareLongFragment.arguments = bundle
        fragments.add(sportShareLongFragment)
        shareViews.add(sportShareLongFragment)

        val sportShareCardFragment = SportShareCardFragment()
        val cardBundle = Bundle()
        cardBundle.putParcelable("sportData", sportData)
        cardBundle.putInt("mapHeight", mapHeight)
        sportShareCardFragment.arguments = cardBundle
        fragments.add(sportShareCardFragment)
        shareViews.add(sportShareCardFragment)

        // A limit of 3 covers the most pages this screen can have, so no page is destroyed when
        // switching tabs.
        mBinding.viewPage.setOffscreenPageLimit(3)
        // Swiping is disabled, so pages change only through tab selection.
        mBinding.viewPage.setUserInputEnabled(false)
        mBinding.viewPage.adapter = object :
            FragmentStateAdapter(this@SportShareActivity) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            // Returns the prebuilt instance, which is the same object held in shareViews.
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        // autoRefresh is true, so tabs are rebuilt when the adapter changes; smoothScroll is
        // false, so selecting a tab jumps straight to its page.
        val tabLayoutMediator = TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPage,
            true,
            false
        ) { tab: TabLayout.Tab, position: Int -> tab.setText(titles[position]) }
        // The adapter must already be set, because attach throws IllegalStateException if the
        // ViewPager2 has no adapter.
        tabLayoutMediator.attach()
    }
}
