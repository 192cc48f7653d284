/*
 * Binds each template question's content into the text view of an item_chat_template row; the
 * class keeps no state of its own beyond the adapter's list.
 */
package com.bravalia.module.gpt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.entity.ChatGptTemplateBean

/**
 * 模板问题列表
 */
class ChatTemplateAdapter :
    BaseQuickAdapter<ChatGptTemplateBean, BaseViewHolder>(R.layout.item_chat_template) {
    override fun convert(holder: BaseViewHolder, item: ChatGptTemplateBean) {
        holder.setText(R.id.tv_template, item.content)
    }
}
