package com.bravalia.feature.sport.bean

/**
 * One figure of a workout's detail: which figure (its title), its value and its unit.
 */
class SportInfoBean(val type: Int, val value: String, val unit: String = "") {
    companion object {
        const val TYPE_TIME = 0
        const val TYPE_CALORIE = 1
        const val TYPE_AVG_PACE = 2
        const val TYPE_AVG_SPEED = 3
        const val TYPE_STEP = 4
        const val TYPE_AVG_STEP_FREQUENCY = 5
        const val TYPE_AVG_STRIDE = 6
        const val TYPE_AVG_HEART = 7
        const val TYPE_CLIMB = 8
        const val TYPE_DECLINE = 9
    }
}
