/*
 * Shows two scene pages, PrayerSceneFragment and MySceneFragment, in a ViewPager2 with swiping
 * turned off, so the tabs linked by TabLayoutMediator are the only way to move between them.
 */
package com.bravalia.module.religion.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.NoViewModel
import com.bravalia.module.religion.R
import com.bravalia.module.religion.databinding.FragmentReligionSceneBinding

class ReligionPrayerSceneFragment : BaseFragment<NoViewModel, FragmentReligionSceneBinding>() {

    lateinit var fragments: Array<Fragment>
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        fragments = arrayOf(PrayerSceneFragment(), MySceneFragment())
        // A limit equal to the page count keeps both pages alive once created.
        mBinding.sceneDataViewpager.offscreenPageLimit = fragments.size
        mBinding.sceneDataViewpager.isUserInputEnabled = false
        mBinding.sceneDataViewpager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Returns the stored instances instead of new ones, so positions 0 and 1 match the
                // tab labels set below.
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

        }

        // autoRefresh is true, so tabs are rebuilt when the adapter changes. smoothScroll is
        // false, so tab taps jump straight to the page.
        TabLayoutMediator(
            mBinding.sceneDataTitle, mBinding.sceneDataViewpager, true, false
        ) { tab: TabLayout.Tab, position: Int ->
            tab.view.setLongClickable(false)
            when (position) {
                0 -> tab.setText(R.string.religion_pray_scene)
                1 -> tab.setText(R.string.religion_pray_my)
            }

        }.attach()
        mBinding.sceneDataViewpager.setCurrentItem(0)
    }
}
