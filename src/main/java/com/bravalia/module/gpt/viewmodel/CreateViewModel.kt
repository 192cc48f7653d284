/*
 * Builds the creation-template list for a tab position from two parallel string arrays, where
 * template type n reads entry n-1 of each.
 */
package com.bravalia.module.gpt.viewmodel

import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseViewModel
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.entity.CreateTypeEntity

/**
 * 创作模板：标签 0 全部、1 热门、2 工作、3 娱乐
 */
class CreateViewModel : BaseViewModel() {

    fun getCreateData(position: Int): MutableList<CreateTypeEntity> {
        val types = when (position) {
            // Type 5 appears in tabs 1 and 3, and any position outside 1 to 3 gives all twelve
            // types.
            1 -> listOf(1, 2, 3, 5)
            2 -> listOf(6, 7, 8, 4)
            3 -> listOf(9, 10, 11, 12, 5)
            else -> (1..12).toList()
        }
        val context = BaseApplication.getContext()
        val titles = context.resources.getStringArray(R.array.gpt_create_titles)
        val contents = context.resources.getStringArray(R.array.gpt_create_contents)
        // Both arrays need at least twelve entries, since type 12 reads index 11.
        return types.map { CreateTypeEntity(it, titles[it - 1], contents[it - 1]) }.toMutableList()
    }
}
