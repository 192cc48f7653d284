/*
 * Keeps a BottomNavigationView and a ViewPager2 in step. The constructor records each menu item's
 * index, and attach runs the optional config first, then wires page changes to the selected item
 * and item selections to the page.
 */
package com.bravalia.commonui.adapter

import android.view.MenuItem
import androidx.core.view.size
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

class BnvVp2Mediator(
    private val bnv: BottomNavigationView,
    private val vp2: ViewPager2,
    private val config: ((bnv: BottomNavigationView, vp2: ViewPager2) -> Unit)? = null
) {
    val map = mutableMapOf<MenuItem, Int>()

    init {
        bnv.menu.run {
            val size = this.size
            var index = 0
            while (index < size) {
                this.getItem(index).let {
                    map[it] = index
                }
                index++
            }
        }
    }

    fun attach() {
        config?.invoke(bnv, vp2)
        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This assumes every page position has a menu item at the same index, so a page
                // beyond the menu's size makes getItem throw.
                bnv.selectedItemId = bnv.menu.getItem(position).itemId
            }
        })
        bnv.setOnItemSelectedListener {
            // Items missing from map raise IllegalStateException through error.
            vp2.currentItem = map[it] ?: error("BottomNavigationView的Item" + it.itemId + "没有对应的元素")
            true
        }
    }
}
