/*
 * Overrides BaseSportFragment's values with sport type 256, the outdoor-run icon and the
 * cumulative-run tip string.
 */
package com.bravalia.fit.view.sport

import com.bravalia.fit.R

/**
 * 运动首页：跑步
 */
class RunFragment : BaseSportFragment() {
    override val sportType: Int
        get() = 256
    override val sportGoIcon: Int
        get() = R.drawable.ic_outdoor_run
    override val tipText: Int
        get() = R.string.sport_cumulative_run
    override val textAdId: String
        get() = ""
}
