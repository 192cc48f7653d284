/*
 * Binds each AiDialHistoryBean into a history row that shows its icon and name.
 */
package com.bravalia.feature.device.aigc

import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.databinding.ItemAiHistoryBinding

class AiDialHistoryAdapter :
    BaseAdapter<AiDialHistoryBean, ItemAiHistoryBinding>(ItemAiHistoryBinding::inflate) {

    /**
     * The item's style is not read here.
     */
    override fun convert(holder: BaseViewHolder<ItemAiHistoryBinding>, item: AiDialHistoryBean) {
        ImageUtil.load(context, item.icon, holder.binding.itemAiAidlIv)
        holder.binding.itemAiAidlTv.text = item.name
    }
}
