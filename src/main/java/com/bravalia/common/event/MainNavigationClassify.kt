package com.bravalia.common.event

/**
 * 主页导航事件的分类
 */
object MainNavigationClassify {
    /** 去运动页 */
    const val CLASSIFY_GO_SPORT = 1
    /** 设备发起：户外跑 */
    const val CLASSIFY_GO_OUTDOOR_RUN_FROM_DEVICE = 2
    /** 设备发起：室内跑 */
    const val CLASSIFY_GO_INDOOR_RUN_FROM_DEVICE = 3
    /** 设备发起：户外走 */
    const val CLASSIFY_GO_WALKING_FROM_DEVICE = 4
    /** 设备发起：骑行 */
    const val CLASSIFY_GO_RIDE_FROM_DEVICE = 5
}
