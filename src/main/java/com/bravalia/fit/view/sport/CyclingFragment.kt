/*
 * Cycling screen built on BaseSportFragment: it supplies the sport type, icon, tip text and ad id,
 * and it also loads ad data when lazily loaded.
 */
package com.bravalia.fit.view.sport

import com.bravalia.commponent.module.adv.AdvManger
import com.bravalia.fit.R

class CyclingFragment : BaseSportFragment() {
    override fun lazyLoadData() {
        super.lazyLoadData()
        // Runs after the base lazy load has finished.
        AdvManger.instance.loadData(requireContext(), Integer.parseInt("16"))
    }

    override val sportType: Int
        get() = 258
    override val sportGoIcon: Int
        get() = R.drawable.ic_outdoor_run
    override val tipText: Int
        get() = R.string.sport_cumulative_ride
    override val textAdId: String
        get() = "24"
}
