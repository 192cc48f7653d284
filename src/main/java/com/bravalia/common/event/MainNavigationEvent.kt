package com.bravalia.common.event

import android.content.Intent

/**
 * 发给主页的导航事件：eventType 1 切换到page页，2 启动intent。A classify (MainNavigationClassify)
 * selects the sport tab; one the device started also starts that sport there (sportType).
 */
class MainNavigationEvent private constructor(
    val eventType: Int,
    val page: Int = 0,
    val intent: Intent = Intent(),
    val classify: Int = 0
) {
    companion object {
        const val TYPE_SELECT_TAB = 1

        /** The sport tab's place among the main tabs. */
        private const val SPORT_TAB = 1

        @JvmStatic
        fun createSelectTab(page: Int) = MainNavigationEvent(TYPE_SELECT_TAB, page = page)

        @JvmStatic
        fun createEvent(classify: Int) = MainNavigationEvent(TYPE_SELECT_TAB, page = SPORT_TAB, classify = classify)
    }

    /** The sport a device-started classify starts, as MainActivity maps the device's codes; 0 for none. */
    val sportType: Int
        get() = when (classify) {
            MainNavigationClassify.CLASSIFY_GO_OUTDOOR_RUN_FROM_DEVICE -> 256
            MainNavigationClassify.CLASSIFY_GO_INDOOR_RUN_FROM_DEVICE -> 257
            MainNavigationClassify.CLASSIFY_GO_WALKING_FROM_DEVICE -> 259
            MainNavigationClassify.CLASSIFY_GO_RIDE_FROM_DEVICE -> 258
            else -> 0
        }
}
