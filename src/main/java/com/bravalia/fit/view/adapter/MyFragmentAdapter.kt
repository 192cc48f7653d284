/*
 * Pages a fixed list of fragments in a ViewPager2 and returns the listed instance for each
 * position.
 */
package com.bravalia.fit.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyFragmentAdapter(val frg: FragmentActivity, var fragments: List<Fragment>) :
    FragmentStateAdapter(frg) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Ids come from the hash of the fragment's class name, and containsItem checks the same hash
     * so kept fragments are recognised.
     */
    override fun getItemId(position: Int): Long {
        return fragments[position].javaClass.name.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.javaClass.name.hashCode().toLong() == itemId }
    }
}
