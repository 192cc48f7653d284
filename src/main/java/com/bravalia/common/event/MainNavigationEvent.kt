package com.bravalia.common.event

import android.content.Intent

/**
 * 发给主页的导航事件：eventType 1 切换到page页，2 启动intent，3 按classify分类处理
 */
class MainNavigationEvent private constructor(
    val eventType: Int,
    val page: Int = 0,
    val intent: Intent = Intent(),
    val classify: Int = 0
) {
    companion object {
        const val TYPE_SELECT_TAB = 1
        const val TYPE_CLASSIFY = 3

        @JvmStatic
        fun createSelectTab(page: Int) = MainNavigationEvent(TYPE_SELECT_TAB, page = page)

        @JvmStatic
        fun createEvent(classify: Int) = MainNavigationEvent(TYPE_CLASSIFY, classify = classify)
    }
}
