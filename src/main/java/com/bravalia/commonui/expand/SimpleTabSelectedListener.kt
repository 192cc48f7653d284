package com.bravalia.commonui.expand

import com.google.android.material.tabs.TabLayout

/**
 * A tab listener that does nothing, for listeners that need only some of its calls.
 */
open class SimpleTabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
