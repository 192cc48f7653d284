/*
 * Draws each category tag as a TextView with checked_bg as its background when isSelect is true
 * and normal_bg otherwise; the code that updates the list decides which tag is selected.
 */
package com.bravalia.module.gpt.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.entity.TagItemBean

/**
 * 创作页的分类标签，选中的一个高亮
 */
class CreateTagAdapter : BaseQuickAdapter<TagItemBean, BaseViewHolder>(R.layout.view_tv) {
    override fun convert(holder: BaseViewHolder, item: TagItemBean) {
        // The row's root view must itself be a TextView, because any other root makes this cast
        // throw.
        val tv = holder.itemView as TextView
        tv.text = item.text
        tv.setBackgroundResource(if (item.isSelect) R.drawable.checked_bg else R.drawable.normal_bg)
    }
}
