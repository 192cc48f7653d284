package com.bravalia.commonui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of fragments for a ViewPager2, in the order they are added.
 */
class ViewPager2Adapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val fragments: MutableList<Fragment> = mutableListOf()

    fun addFragment(fragment: Fragment): ViewPager2Adapter {
        fragments.add(fragment)
        return this
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
