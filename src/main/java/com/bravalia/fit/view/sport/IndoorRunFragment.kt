/*
 * Overrides BaseSportFragment's values with sport type 257, the indoor-run icon and the cumulative
 * indoor-run tip string.
 */
package com.bravalia.fit.view.sport

import com.bravalia.fit.R

/**
 * 运动首页：跑步机
 */
class IndoorRunFragment : BaseSportFragment() {
    override val sportType: Int
        get() = 257
    override val sportGoIcon: Int
        get() = R.drawable.ic_sport_indoor_run
    override val tipText: Int
        get() = R.string.sport_cumulative_indoor_run
    override val textAdId: String
        get() = ""
}
