/*
 * Binds each ChatHistory to a history row, showing its title and its timeStamp formatted by
 * DateUtils.getYearDataFormat; the delete button and the content area are registered as child
 * click targets so the two row actions can be told apart by view id.
 */
package com.bravalia.module.ai.robot

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.ai.R
import com.bravalia.module.ai.databinding.AdapterAiChatHistoryItemBinding
import com.luck.picture.lib.utils.DateUtils

class AiChatHistoryAdapter: BaseAdapter<ChatHistory,AdapterAiChatHistoryItemBinding>(AdapterAiChatHistoryItemBinding::inflate) {
    init {
         addChildClickViewIds(R.id.btn_delete)
         addChildClickViewIds(R.id.cl_content)
    }
    override fun convert(holder: BaseViewHolder<AdapterAiChatHistoryItemBinding>, item: ChatHistory) {
        holder.binding.tvTitle.text = item.title
        holder.binding.tvTime.text = DateUtils.getYearDataFormat(item.timeStamp)
    }


}
