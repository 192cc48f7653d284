/*
 * Overrides BaseSportFragment's values with sport type 259, the walk icon and the cumulative-walk
 * tip string.
 */
package com.bravalia.fit.view.sport

import com.bravalia.fit.R

/**
 * 运动首页：步行
 */
class StepFragment : BaseSportFragment() {
    override val sportType: Int
        get() = 259
    override val sportGoIcon: Int
        get() = R.drawable.ic_sport_walk
    override val tipText: Int
        get() = R.string.sport_cumulative_walk
    override val textAdId: String
        get() = ""
}
